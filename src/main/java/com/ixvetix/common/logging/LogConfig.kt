/*
 * Builds the logback XML configuration strings for an app: a logcat appender plus a rolling file
 * appender under <logFileDir>/logs. The paths and the process id are fixed at construction. The
 * file appender text is built lazily once and shared by the release and debug configurations,
 * which differ only in logback's debug flag and their root levels.
 */
package com.ixvetix.common.logging

import android.os.Process

/**
 * {@hide}
 */
class LogConfig(val packageName: String, logFileDir: String) {

    /**
     * This field shadows the constructor argument, and every path below is built from the suffixed
     * value, so "/data/x" yields "/data/x/logs/app_home.log".
     */
    private val logFileDir = "$logFileDir/logs";

    /**
     * Process id written into each line of the log file
     */
    private val processId = Process.myPid().toString()

    fun isInitialized() : Boolean {
        return packageName.isNotEmpty() && logFileDir.isNotEmpty()
    }

    val logFileRolloverDir: String
        get() = "$logFileDir/old_logs"

    val logFilePath: String
        get() = "$logFileDir/app_home.log"

    /**
     * Initializers run in declaration order, so this line must stay below logFileDir or it would
     * read null. %d{yyyy-MM-dd_HH} rolls the file every hour, %i numbers the files split by size
     * within an hour, and the .zip suffix makes logback compress them.
     */
    private val logFileRolloverPath = "$logFileRolloverDir/app_home_%d{yyyy-MM-dd_HH}.%i.zip"

    /**
     * %.-1level keeps only the first letter of the level, e.g. D. The 3MB file size and the 3MB
     * total cap, with one history period, bound how much the rolled files can hold.
     */
    private val rollingFileAppenderFormat: String by lazy {
        "<appender name='$ROLLING_FILE_APPENDER_NAME' class ='ch.qos.logback.core.rolling.RollingFileAppender'>" +
                "    <file>$logFilePath</file>" +
                "    <append>true</append>" +
                "    <encoder>" +
                "      <pattern>%d{MM-dd HH:mm:ss.SSS} [$processId]-[%thread] %.-1level %msg%n</pattern>" +
                "    </encoder>" +
                "    <rollingPolicy class='ch.qos.logback.core.rolling.SizeAndTimeBasedRollingPolicy'>" +
                "      <fileNamePattern>$logFileRolloverPath</fileNamePattern>" +
                "      <maxFileSize>3MB</maxFileSize>" +
                "      <maxHistory>1</maxHistory>" +
                "     <totalSizeCap>3MB</totalSizeCap>" +
                "    </rollingPolicy>" +
                "  </appender>"
    };

    val releaseConfiguration: String by lazy {
        "<configuration debug='false'>" +
                "  <appender name='logcat' class='ch.qos.logback.classic.android.LogcatAppender'>" +
                "    <encoder>" +
                "      <pattern>[%thread] %msg</pattern>" +
                "    </encoder>" +
                "  </appender>" +
                rollingFileAppenderFormat +
                "  <root level='DEBUG'>" +
                "    <appender-ref ref='logcat' />" +
                "  </root>" +
                "  <root level='DEBUG'>" +
                "    <appender-ref ref='$ROLLING_FILE_APPENDER_NAME'/>" +
                "  </root>" +
                "</configuration>"
    }

    /**
     * debug='true' makes logback print its own status messages, and the root levels ALL and TRACE
     * let every event through, where release drops events below DEBUG.
     */
    val debugConfiguration: String by lazy {
        "<configuration debug='true'>" +
                "  <appender name='logcat' class='ch.qos.logback.classic.android.LogcatAppender'>" +
                "    <encoder>" +
                "      <pattern>[%thread] %msg</pattern>" +
                "    </encoder>" +
                "  </appender>" +
                rollingFileAppenderFormat +
                "  <root level='ALL'>" +
                "    <appender-ref ref='logcat' />" +
                "  </root>" +
                "  <root level='TRACE'>" +
                "    <appender-ref ref='$ROLLING_FILE_APPENDER_NAME'/>" +
                "  </root>" +
                "</configuration>"
    }

    companion object {
        /**
         * Must match both the appender name and the appender-ref inside the configurations.
         */
        private const val ROLLING_FILE_APPENDER_NAME = "ROLLING_FILE"
    }
}
