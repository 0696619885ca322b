// Stand-in for the AWS Android SDK's com.amazonaws.logging.LogFactory: hands out the loggers of the
// external factory that the app sets (none: logging is dropped).
package com.amazonaws.logging;

public class LogFactory {
    public enum Level { ALL, TRACE, DEBUG, INFO, WARN, ERROR, OFF }

    private static volatile Level level = Level.WARN;
    private static volatile ExternalLogFactory externalLogFactory;

    public static void setExternalLogFactory(ExternalLogFactory factory) {
        externalLogFactory = factory;
    }

    public static Log getLog(String tag) {
        ExternalLogFactory factory = externalLogFactory;
        return factory != null ? factory.getLogger(tag) : null;
    }

    public static Level getLevel() {
        return level;
    }

    public static void setLevel(Level newLevel) {
        level = newLevel;
    }
}
