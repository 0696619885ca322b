package com.ixvetix.core.platform.time

import android.text.format.DateFormat
import com.ixvetix.core.TimeHandler
import com.ixvetix.core.platform.application.AppUtils
import java.util.TimeZone

/**
 * The device's clock and time zone, as the core's time service reads them.
 */
class TimeHandlerImpl : TimeHandler() {

    fun getCurrentTimeMillis(): Long = System.currentTimeMillis()

    fun getTimezoneName(): String = TimeZone.getDefault().id

    /**
     * The time zone's offset from UTC now, in seconds, daylight saving included.
     */
    fun getTimezoneOffsetSeconds(): Int = TimeZone.getDefault().getOffset(getCurrentTimeMillis()) / 1000

    /**
     * Whether the user shows times on a 24-hour clock.
     */
    fun is24HourFormat(): Boolean = AppUtils.getApp()?.let { DateFormat.is24HourFormat(it) } ?: false
}
