package com.ixvetix.core.platform.threading

/**
 * Error for when something goes wrong during a timed runner
 *
 */
class ThreadTaskError(msg: String, cause: Throwable) : Error(msg, cause)
