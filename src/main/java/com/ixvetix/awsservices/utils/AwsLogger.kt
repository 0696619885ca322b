/*
 * Adapts the AWS SDK's Log interface onto the app's ILogger. Each trace, debug, info, warn and
 * error call, with or without a throwable, becomes the matching v, d, i, w or e call with the
 * fixed tag and the message's toString(). All level checks return true and setLevel is ignored, so
 * any filtering is left to the global logger's own setup.
 */
package com.ixvetix.awsservices.utils

import com.amazonaws.logging.Log
import com.amazonaws.logging.LogFactory
import com.ixvetix.common.logging.ILogger

class AwsLogger(var tag: String) : Log {

    override fun trace(message: Any) {
        // Kotlin prefers the non-vararg overload here, so a '%' in the message is not read as a
        // format specifier.
        logger.v(tag, message.toString())
    }

    override fun trace(message: Any, t: Throwable) {
        logger.v(tag, message.toString(), t)
    }

    override fun debug(message: Any) {
        logger.d(tag, message.toString())
    }

    override fun debug(message: Any, t: Throwable) {
        logger.d(tag, message.toString(), t)
    }

    override fun info(message: Any) {
        logger.i(tag, message.toString())
    }

    override fun info(message: Any, t: Throwable) {
        logger.i(tag, message.toString(), t)
    }

    override fun warn(message: Any) {
        logger.w(tag, message.toString())
    }

    override fun warn(message: Any, t: Throwable) {
        logger.w(tag, message.toString(), t)
    }

    override fun error(message: Any) {
        logger.e(tag, message.toString())
    }

    override fun error(message: Any, t: Throwable) {
        logger.e(tag, message.toString(), t)
    }

    /**
     * Answering true keeps the SDK from skipping calls, so every message reaches the global
     * logger.
     */
    override fun isDebugEnabled(): Boolean = true

    override fun isErrorEnabled(): Boolean = true

    override fun isInfoEnabled(): Boolean = true

    override fun isTraceEnabled(): Boolean = true

    override fun isWarnEnabled(): Boolean = true

    /**
     * Initialised on construction, so each instance keeps the global logger that existed when it
     * was created.
     */
    private val logger: ILogger = com.ixvetix.common.logging.Log.getGlobalLogger()

    override fun setLevel(level: LogFactory.Level) {
        // Do nothing
    }
}
