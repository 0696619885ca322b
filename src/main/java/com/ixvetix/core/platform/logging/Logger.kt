package com.ixvetix.core.platform.logging

import com.ixvetix.common.logging.IRobotLogger
import com.ixvetix.common.logging.LogConfig
import com.ixvetix.core.platform.application.AppUtils

/**
 * Starts the app's logging: IRobotLogger writes to logcat and to a rolling file in the app's files.
 */
object Logger {

    @JvmStatic
    fun init() {
        val app = AppUtils.getApp() ?: return
        IRobotLogger.enableLogging(LogConfig(app.packageName, app.filesDir.path))
    }
}
