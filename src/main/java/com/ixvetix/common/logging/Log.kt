/*
 * Provides one entry point to logging: a shared global logger, per-asset scoped loggers kept in a
 * synchronized cache, and deprecated static v/d/i/w/e/pii/remotely calls. The static calls do not
 * go through the global logger; each forwards to the private logger field. The overloads that take
 * a format string build the message with String.format first. getAssetLogger and getGlobalLogger
 * return ILogger instances that callers keep and use directly.
 */
package com.ixvetix.common.logging

object Log {
    /**
     * Priority values that rise with severity, from VERBOSE at 2 up to ASSERT at 7; no method in
     * this object reads them.
     */
    const val VERBOSE = 2
    const val DEBUG = 3
    const val INFO = 4
    const val WARN = 5
    const val ERROR = 6
    const val ASSERT = 7

    /**
     * {@hide}
     */
    @JvmStatic
    val globalLogger: ILogger = GlobalLogger()

    /** The getter form that Kotlin callers use. */
    @JvmName("globalLoggerOf")
    fun getGlobalLogger(): ILogger = globalLogger

    /**
     * {@hide}
     */
    private val logger: ILogger = IRobotLogger

    /** {@hide} */
    @JvmStatic      // for the java callers
    @Synchronized
    fun getAssetLogger(assetId: String?): ILogger {
        // Synchronized so that the lookup and the insert into the plain HashMap happen as one
        // step; without it, two threads could each build a ScopedLogger for the same id. A null or
        // empty id falls back to the shared global logger.
        return when {
            // The first call with "a1" creates ScopedLogger("a1") and stores it, and later calls
            // with "a1" get that same instance. Entries are never removed, so the map holds one
            // logger for each distinct id seen.
            !assetId.isNullOrEmpty() -> assetLoggersMap[assetId]
                ?: ScopedLogger(assetId).also { assetLoggersMap[assetId] = it }
            else -> globalLogger
        }
    }

    /**
     * {@hide}
     */
    @Synchronized
    fun getSmartHomeLogger(): ILogger {
        // Unlike getAssetLogger, this builds a fresh ScopedLogger on every call and caches
        // nothing, so two calls return different instances.
        return ScopedLogger("SHome")
    }

    /**
     * @deprecated Use [GlobalLogger] or [ScopedLogger] instead
     */
    @Deprecated("Use GlobalLogger or ScopedLogger instead")
    @JvmStatic
    fun v(tag: String, message: String) {
        logger.v(tag, message)
    }

    /**
     * @see v
     */
    @Deprecated("Use GlobalLogger or ScopedLogger instead")
    @JvmStatic
    fun v(tag: String, format: String, vararg arg: Any) {
        // String.format uses the default locale and throws if the format and the arguments do not
        // match, before anything reaches the logger.
        logger.v(tag, String.format(format, *arg))
    }

    /**
     * @see v
     */
    @Deprecated("Use GlobalLogger or ScopedLogger instead")
    @JvmStatic
    fun v(tag: String, message: String, tr: Throwable) {
        logger.v(tag, message, tr)
    }

    /**
     * @deprecated Use [GlobalLogger] or [ScopedLogger] instead
     */
    @Deprecated("Use GlobalLogger or ScopedLogger instead")
    @JvmStatic
    fun d(tag: String, message: String) {
        logger.d(tag, message)
    }

    /**
     * @see d
     */
    @Deprecated("Use GlobalLogger or ScopedLogger instead")
    @JvmStatic
    fun d(tag: String, format: String, vararg arg: Any) {
        logger.d(tag, String.format(format, *arg))
    }

    /**
     * @see d
     */
    @Deprecated("Use GlobalLogger or ScopedLogger instead")
    @JvmStatic
    fun d(tag: String, message: String, tr: Throwable) {
        logger.d(tag, message, tr)
    }

    /**
     * @deprecated Use [GlobalLogger] or [ScopedLogger] instead
     */
    @Deprecated("Use GlobalLogger or ScopedLogger instead")
    @JvmStatic
    fun i(tag: String, message: String) {
        logger.i(tag, message)
    }

    /**
     * @see i
     */
    @Deprecated("Use GlobalLogger or ScopedLogger instead")
    @JvmStatic
    fun i(tag: String, message: String, vararg args: Any) {
        // When the third argument is a Throwable, Kotlin picks the non-vararg overload below, so
        // the throwable is logged as a throwable rather than fed to the format.
        logger.i(tag, String.format(message, *args))
    }

    /**
     * @see i
     */
    @Deprecated("Use GlobalLogger or ScopedLogger instead")
    @JvmStatic
    fun i(tag: String, message: String, tr: Throwable) {
        logger.i(tag, message, tr)
    }

    /**
     * @deprecated Use [GlobalLogger] or [ScopedLogger] instead
     */
    @Deprecated("Use GlobalLogger or ScopedLogger instead")
    @JvmStatic
    fun w(tag: String, message: String) {
        logger.w(tag, message)
    }

    /**
     * @see w
     */
    @Deprecated("Use GlobalLogger or ScopedLogger instead")
    @JvmStatic
    fun w(tag: String, format: String, vararg arg: Any) {
        logger.w(tag, String.format(format, *arg))
    }

    /**
     * @see w
     */
    @Deprecated("Use GlobalLogger or ScopedLogger instead")
    @JvmStatic
    fun w(tag: String, message: String, tr: Throwable) {
        logger.w(tag, message, tr)
    }

    /**
     * @deprecated Use [GlobalLogger] or [ScopedLogger] instead
     */
    @Deprecated("Use GlobalLogger or ScopedLogger instead")
    @JvmStatic
    fun e(tag: String, message: String) {
        logger.e(tag, message)
    }

    /**
     * @see e
     */
    @Deprecated("Use GlobalLogger or ScopedLogger instead")
    @JvmStatic
    fun e(tag: String, format: String, vararg arg: Any) {
        logger.e(tag, String.format(format, *arg))
    }

    /**
     * @see e
     */
    @Deprecated("Use GlobalLogger or ScopedLogger instead")
    @JvmStatic
    fun e(tag: String, message: String, tr: Throwable) {
        logger.e(tag, message, tr)
    }

    /**
     * @deprecated Use [GlobalLogger] or [ScopedLogger] instead
     */
    @Deprecated("Use GlobalLogger or ScopedLogger instead")
    @JvmStatic
    fun pii(tag: String, message: String, privateMessage: String) {
        logger.pii(tag, message, privateMessage)
    }

    /**
     * @see pii
     */
    @Deprecated("Use GlobalLogger or ScopedLogger instead")
    @JvmStatic
    fun pii(tag: String, format: String, privateMessage: String, vararg arg: Any) {
        // Only the public message is formatted, and privateMessage is passed on unchanged, so
        // pii(t, "id=%s", "secret", 5) logs "id=5" with "secret" as the private part.
        logger.pii(tag, String.format(format, *arg), privateMessage)
    }

    /**
     * @see pii
     */
    @Deprecated("Use GlobalLogger or ScopedLogger instead")
    @JvmStatic
    fun pii(tag: String, message: String, privateMessage: String, tr: Throwable) {
        logger.pii(tag, message, privateMessage, tr)
    }

    @Deprecated("Use GlobalLogger or ScopedLogger instead")
    @JvmStatic
    fun remotely(tag: String, message: String, tr: Throwable?) {
        // Unlike the other throwable overloads, tr is nullable here, and it is forwarded as given.
        logger.remotely(tag, message, tr)
    }

    /**
     * Scoped loggers cached by asset id
     */
    private val assetLoggersMap: MutableMap<String, ScopedLogger> = HashMap()
}
