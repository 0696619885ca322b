/*
 * Carries one time row's heading, body text and click listener.
 */
package com.ixvetix.home.smarthome

import android.view.View

data class TimeWindowListItem(
    val headingText: String,
    val bodyText: String,
    val listener: View.OnClickListener
)
