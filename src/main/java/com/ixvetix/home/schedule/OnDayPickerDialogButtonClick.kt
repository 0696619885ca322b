/*
 * Receives the days picked in a day picker when it closes, in row order.
 */
package com.ixvetix.home.schedule

import com.ixvetix.core.DayOfTheWeek

interface OnDayPickerDialogButtonClick {
    fun onBackActionButtonClick(selectedDays: ArrayList<DayOfTheWeek>)
}
