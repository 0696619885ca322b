/*
 * Logs through one slf4j logger that stays null until a logback XML configuration succeeds, and
 * every log method does nothing while it is null. enableLogging stores the LogConfig, chooses its
 * release or debug XML by build type, resets the logback context, applies the XML and then fetches
 * the logger named by the config's package name. Vararg methods run String.format and pass the
 * result to the plain overloads. The plain overloads hand tag and message to slf4j as
 * placeholders, while the throwable overloads prebuild the text. The pii variants choose between
 * two messages by build type and always log at debug.
 */
package com.ixvetix.common.logging

import ch.qos.logback.classic.LoggerContext
import ch.qos.logback.classic.joran.JoranConfigurator
import ch.qos.logback.core.joran.spi.JoranException
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ixvetix.home.BuildConfig
import java.io.ByteArrayInputStream
import kotlin.jvm.JvmStatic
import kotlin.text.Charsets
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Logger backed by logback that logs either the public or the private variant of a message.
 */
object IRobotLogger : ILogger {

    /**
     * Used only by format(): tag "Net" and message "down" give "Net: down" followed by a newline.
     */
    private const val LOG_FORMAT = "%s: %s\n"
    /**
     * slf4j fills these placeholders only when the level is enabled, so disabled calls build no
     * string.
     */
    private const val LOG_FORMAT_SLF4J = "{}: {}"
    /**
     * Every log call uses a safe call on this field, so output is dropped until configureLogging
     * assigns it.
     */
    private var logger: Logger? = null
    @JvmStatic
    var logConfig: LogConfig? = null
        /**
         * Only enableLogging assigns it.
         */
        private set

    /**
     * Configures logback with the release or debug configuration of the given config.
     *
     * @param logConfig holds the information for the debug & release modes and the log significance
     */
    @JvmStatic
    fun enableLogging(logConfig: LogConfig) {
        logConfig.isInitialized()
        this.logConfig = logConfig

        // The comparison ignores case, so "Release" also selects the release XML.
        val isReleaseMode = BuildConfig.BUILD_TYPE.equals("release", ignoreCase = true)
        val configuration = if (isReleaseMode) logConfig.releaseConfiguration else logConfig.debugConfiguration
        // A null or empty XML changes nothing, and the logger keeps its earlier value.
        configureLogging(configuration, logConfig.packageName)
    }

    /**
     *  @return whether a logger is provided by logback
     */
    @JvmStatic
    fun hasLoggers(): Boolean {
        // The cast throws ClassCastException if slf4j is bound to a backend other than logback.
        val lc = LoggerFactory.getILoggerFactory() as LoggerContext
        return !lc.loggerList.isEmpty()
    }

    override fun v(tag: String, format: String, vararg arg: Any) {
        // Uses the default locale. A format that does not match the arguments throws here, even
        // when no logger is set.
        val message = String.format(format, *arg)
        v(tag, message)
    }

    override fun d(tag: String, format: String, vararg arg: Any) {
        val message = String.format(format, *arg)
        d(tag, message)
    }

    override fun i(tag: String, format: String, vararg arg: Any) {
        val message = String.format(format, *arg)
        i(tag, message)
    }

    override fun w(tag: String, format: String, vararg arg: Any) {
        val message = String.format(format, *arg)
        w(tag, message)
    }

    override fun e(tag: String, format: String, vararg arg: Any) {
        val message = String.format(format, *arg)
        e(tag, message)
    }

    override fun ppi(tag: String, format: String, privateFormat: String, vararg arg: Any) {
        val message = String.format(format, *arg)
        pii(tag, message, privateFormat)
    }

    override fun v(tag: String, message: String, throwable: Throwable) {
        // The text is built eagerly with a trailing newline, whether or not trace is enabled.
        logger?.trace(format(tag, message), throwable)
    }

    override fun d(tag: String, message: String, throwable: Throwable) {
        logger?.debug(format(tag, message), throwable)
    }

    override fun i(tag: String, message: String, throwable: Throwable) {
        logger?.info(format(tag, message), throwable)
    }

    override fun w(tag: String, message: String, throwable: Throwable) {
        logger?.warn(format(tag, message), throwable)
    }

    override fun e(tag: String, message: String, throwable: Throwable) {
        logger?.error(format(tag, message), throwable)
    }

    override fun pii(tag: String, message: String, privateMessage: String, throwable: Throwable) {
        val isReleaseMode = BuildConfig.BUILD_TYPE.equals("release", ignoreCase = true)
        if (isReleaseMode) {
            logger?.debug(format(tag, privateMessage), throwable)
        } else {
            logger?.debug(format(tag, message), throwable)
        }
    }

    override fun v(tag: String, message: String) {
        logger?.trace(LOG_FORMAT_SLF4J, tag, message)
    }

    override fun d(tag: String, message: String) {
        logger?.debug(LOG_FORMAT_SLF4J, tag, message)
    }

    override fun i(tag: String, message: String) {
        logger?.info(LOG_FORMAT_SLF4J, tag, message)
    }

    override fun w(tag: String, message: String) {
        logger?.warn(LOG_FORMAT_SLF4J, tag, message)
    }

    override fun e(tag: String, message: String) {
        logger?.error(LOG_FORMAT_SLF4J, tag, message)
    }

    override fun pii(tag: String, message: String, privateMessage: String) {
        val isReleaseMode = BuildConfig.BUILD_TYPE.equals("release", ignoreCase = true)
        if (isReleaseMode) {
            logger?.debug(LOG_FORMAT_SLF4J, tag, privateMessage)
        } else {
            logger?.debug(LOG_FORMAT_SLF4J, tag, message)
        }
    }

    override fun remotely(tag: String, message: String, throwable: Throwable?) {
        // Logs locally at error level first, even when the logger is null, then sends the
        // breadcrumb and the exception to Crashlytics.
        if (throwable != null) e(tag, message, throwable) else e(tag, message)
        FirebaseCrashlytics.getInstance().log("E/$tag: $message")
        // Only a non-null throwable is recorded in Crashlytics, as a non-fatal exception.
        throwable?.let { FirebaseCrashlytics.getInstance().recordException(it) }
    }

    private fun format(tag: String, message: String): String {
        return String.format(LOG_FORMAT, tag, message)
    }

    private fun configureLogging(logConfigXml: String?, packageName: String) {
        if (!logConfigXml.isNullOrEmpty()) {
            val context = LoggerFactory.getILoggerFactory() as LoggerContext
            // Clears appenders and loggers from any earlier configuration, so the new XML starts
            // from scratch.
            context.reset()
            val configurator = JoranConfigurator()
            configurator.context = context
            try {
                // The XML string is parsed from its UTF-8 bytes.
                configurator.doConfigure(ByteArrayInputStream(logConfigXml.toByteArray(Charsets.UTF_8)))
                // Reached only if parsing succeeds, so a bad XML never replaces the current
                // logger.
                logger = LoggerFactory.getLogger(packageName)
            } catch (je: JoranException) {
                // A parse failure is only printed. The logger field stays as it was, but the
                // context has already been reset.
                je.printStackTrace()
            }
        }
    }
}
