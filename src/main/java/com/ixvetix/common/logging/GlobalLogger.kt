package com.ixvetix.common.logging

/**
 * The app-wide logger: every call goes to [IRobotLogger] as it is.
 */
class GlobalLogger : ILogger by IRobotLogger
