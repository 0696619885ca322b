/*
 * One picker row: its day string id, selection and enabled state.
 */
package com.ixvetix.home.schedule

data class DayItem(
    val dayResourceId: String,
    var isSelected: Boolean = false,
    var isEnabled: Boolean = true
)
