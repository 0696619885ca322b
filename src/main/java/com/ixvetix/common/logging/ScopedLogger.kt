/*
 * Prefixes a fixed scope onto the tag of every logging call and forwards the call to IRobotLogger.
 * Format strings, messages, private parts and throwables pass through unchanged, and each overload
 * maps to the IRobotLogger overload with the same parameters. The scope is fixed at construction,
 * so one instance serves one scope.
 */
package com.ixvetix.common.logging

/**
 * A logger for one scope (an asset id, or a feature such as "SHome"): the scope goes in front of
 * each tag, then the call goes to [IRobotLogger].
 */
class ScopedLogger(private val scope: String) : ILogger {
    /**
     * Example: scope "SHome" with tag "Map" gives "[SHome] Map"; an empty scope still leaves the
     * brackets and the space.
     */
    private fun scoped(tag: String) = "[$scope] $tag"

    /**
     * The spread operator passes the varargs on as separate values; without it, IRobotLogger would
     * get the whole array as a single argument.
     */
    override fun v(tag: String, format: String, vararg arg: Any) = IRobotLogger.v(scoped(tag), format, *arg)
    override fun d(tag: String, format: String, vararg arg: Any) = IRobotLogger.d(scoped(tag), format, *arg)
    override fun i(tag: String, format: String, vararg arg: Any) = IRobotLogger.i(scoped(tag), format, *arg)
    override fun w(tag: String, format: String, vararg arg: Any) = IRobotLogger.w(scoped(tag), format, *arg)
    override fun e(tag: String, format: String, vararg arg: Any) = IRobotLogger.e(scoped(tag), format, *arg)
    override fun pii(tag: String, message: String, privateMessage: String) =
        IRobotLogger.pii(scoped(tag), message, privateMessage)
    override fun pii(tag: String, message: String, privateMessage: String, throwable: Throwable) =
        IRobotLogger.pii(scoped(tag), message, privateMessage, throwable)
    override fun ppi(tag: String, format: String, privateFormat: String, vararg arg: Any) =
        IRobotLogger.ppi(scoped(tag), format, privateFormat, *arg)
    override fun remotely(tag: String, message: String, throwable: Throwable?) =
        IRobotLogger.remotely(scoped(tag), message, throwable)
    override fun v(tag: String, message: String) = IRobotLogger.v(scoped(tag), message)
    override fun d(tag: String, message: String) = IRobotLogger.d(scoped(tag), message)
    override fun i(tag: String, message: String) = IRobotLogger.i(scoped(tag), message)
    override fun w(tag: String, message: String) = IRobotLogger.w(scoped(tag), message)
    override fun e(tag: String, message: String) = IRobotLogger.e(scoped(tag), message)
    override fun v(tag: String, message: String, throwable: Throwable) = IRobotLogger.v(scoped(tag), message, throwable)
    override fun d(tag: String, message: String, throwable: Throwable) = IRobotLogger.d(scoped(tag), message, throwable)
    override fun i(tag: String, message: String, throwable: Throwable) = IRobotLogger.i(scoped(tag), message, throwable)
    override fun w(tag: String, message: String, throwable: Throwable) = IRobotLogger.w(scoped(tag), message, throwable)
    override fun e(tag: String, message: String, throwable: Throwable) = IRobotLogger.e(scoped(tag), message, throwable)
}
