package com.ixvetix.common.ui.utils

import android.content.Context
import kotlin.math.abs

object ViewUtils {
    @JvmStatic
    fun getDisplayHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

    @JvmStatic
    fun getDisplayWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    /**
     * A press counts as a click when it moved less than 200 px on each axis.
     */
    @JvmStatic
    fun isAClick(startX: Float, startY: Float, endX: Float, endY: Float): Boolean =
        abs(startX - endX) < CLICK_DELTA_THRESHOLD && abs(startY - endY) < CLICK_DELTA_THRESHOLD

    private const val CLICK_DELTA_THRESHOLD = 200
}
