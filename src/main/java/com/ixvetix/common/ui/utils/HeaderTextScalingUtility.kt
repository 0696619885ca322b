package com.ixvetix.common.ui.utils

import android.app.Activity
import android.content.Context
import android.widget.TextView
import androidx.core.widget.TextViewCompat

/**
 * Shows a header title on one line, shrinking its text until it fits the header's width.
 */
object HeaderTextScalingUtility {
    @JvmStatic
    fun setHeaderTitleUtil(context: Context?, activity: Activity?, headerView: TextView, text: String) {
        headerView.maxLines = 1
        TextViewCompat.setAutoSizeTextTypeWithDefaults(headerView, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM)
        headerView.text = text
    }
}
