package com.ixvetix.core.platform.logging;

/**
 * Logs through the app's global logger.
 */
public class Log {

    public static void d(String tag, String message) {
        com.ixvetix.common.logging.Log.getGlobalLogger().d(tag, message);
    }
}
