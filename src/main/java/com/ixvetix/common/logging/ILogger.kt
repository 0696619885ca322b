package com.ixvetix.common.logging

/**
 * A set of logging methods with separate public and private variants of a message.
 */
interface ILogger {

    /**
     * @param tag of the origin of the log message
     * @param format of the message to be logged, eg via String.format
     * @param arg to be used in the format string
     */
    fun v(tag: String, format: String, vararg arg: Any)

    /**
     * @param tag of the origin of the log message
     * @param format of the message to be logged, eg via String.format
     * @param arg to be used in the format string
     */
    fun d(tag: String, format: String, vararg arg: Any)

    /**
     * @param tag of the origin of the log message
     * @param format of the message to be logged, eg via String.format
     * @param arg to be used in the format string
     */
    fun i(tag: String, format: String, vararg arg: Any)

    /**
     * @param tag of the origin of the log message
     * @param format of the message to be logged, eg via String.format
     * @param arg to be used in the format string
     */
    fun w(tag: String, format: String, vararg arg: Any)

    /**
     * @param tag of the origin of the log message
     * @param format of the message to be logged, eg via String.format
     * @param arg to be used in the format string
     */
    fun e(tag: String, format: String, vararg arg: Any)

    /**
     * Prefer to use {@link #ppi(String, String, String, Object...)} whenever possible.
     *
     * @param tag of the origin of the log message
     * @param message of the message to be logged
     * @param privateMessage of the message to be logged if private information is allowed to be logged
     */
    fun pii(tag: String, message: String, privateMessage: String)

    /**
     * Prefer to use {@link #ppi(String, String, String, Object...)} whenever possible.
     *
     * @param tag of the origin of the log message
     * @param message of the message to be logged
     * @param privateMessage of the message to be logged if private information is allowed to be logged
     * @param throwable to be logged
     */
    fun pii(tag: String, message: String, privateMessage: String, throwable: Throwable)

    /**
     * @param tag of the origin of the log message
     * @param format of the message to be logged
     * @param privateFormat of the message to be logged if private information is allowed to be logged
     * @param arg to be used in the format string
     */
    fun ppi(tag: String, format: String, privateFormat: String, vararg arg: Any)

    /**
     * Logs the message both locally and remotely.
     *
     * @param tag of the origin of the log message
     * @param message of the message to be logged
     * @param throwable to be logged
     */
    fun remotely(tag: String, message: String, throwable: Throwable?)

    /**
     * @param tag of the origin of the log message
     * @param message of the message to be logged
     */
    fun v(tag: String, message: String)

    /**
     * @param tag of the origin of the log message
     * @param message of the message to be logged
     */
    fun d(tag: String, message: String)

    /**
     * @param tag of the origin of the log message
     * @param message of the message to be logged
     */
    fun i(tag: String, message: String)

    /**
     * @param tag of the origin of the log message
     * @param message of the message to be logged
     */
    fun w(tag: String, message: String)

    /**
     * @param tag of the origin of the log message
     * @param message of the message to be logged
     */
    fun e(tag: String, message: String)

    /**
     * @param tag of the origin of the log message
     * @param message of the message to be logged
     * @param throwable to be logged
     */
    fun v(tag: String, message: String, throwable: Throwable)

    /**
     * @param tag of the origin of the log message
     * @param message of the message to be logged
     * @param throwable to be logged
     */
    fun d(tag: String, message: String, throwable: Throwable)

    /**
     * @param tag of the origin of the log message
     * @param message of the message to be logged
     * @param throwable to be logged
     */
    fun i(tag: String, message: String, throwable: Throwable)

    /**
     * @param tag of the origin of the log message
     * @param message of the message to be logged
     * @param throwable to be logged
     */
    fun w(tag: String, message: String, throwable: Throwable)

    /**
     * @param tag of the origin of the log message
     * @param message of the message to be logged
     * @param throwable to be logged
     */
    fun e(tag: String, message: String, throwable: Throwable)
}
