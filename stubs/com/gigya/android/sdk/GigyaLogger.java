/* Stand-in for the Gigya SDK's GigyaLogger (not served). */
package com.gigya.android.sdk;

public class GigyaLogger {
    private static boolean debugMode;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }
}
