package com.ixvetix.common.logging;

import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * Utility class for logging. Shortens long Class strings for log tags, etc.
 */
public class LogUtils {
  // This is the max length allowed for Android Log TAGS.
  private static final int MAX_LOG_TAG_STRING_LENGTH = 23;

  /**
   * Central place to modify logging tags once and have it applied to all log calls.
   * @param className  Generally provide the class name via MyObject.class.getSimpleName() when
   *                   calling this method.
   * @return The string to be provided for a log TAG.
   */
  public static String generateLogTagName(final String className) {
    // Cuts tags to the 23-character Android limit. A 30-character class name keeps its first 23
    // characters, and shorter names pass through unchanged. A null name throws
    // NullPointerException.
    return className.substring(0, Math.min(className.length(), MAX_LOG_TAG_STRING_LENGTH));
  }

  /**
   * Call this method to create an exception and log a message in crashlytics.
   * @param level One of the Log constants: e.g. Log.DEBUG, Log.INFO, Log.ERROR
   * @param message  The log message
   */
  public static void logToCrashlytics(int level, String message) {
    // The exception is thrown and caught right away; only the message is logged
    try {
      throw new Exception(message);
    } catch (Exception e) {
      String prefix;
      // Maps the level to a logcat-style prefix, so Log.ERROR with "disk full" is recorded as
      // "E/disk full".
      switch (level)
      {
        case Log.DEBUG: prefix = "D/"; break;
        case Log.INFO: prefix =  "I/"; break;
        case Log.WARN: prefix = "W/"; break;
        case Log.ERROR: prefix = "E/"; break;
        case Log.VERBOSE: prefix = "V/"; break;
        // Levels outside the five listed, such as Log.ASSERT, get no prefix at all.
        default: prefix = "";
      }
      FirebaseCrashlytics.getInstance().log(prefix + message);
    }
  }
}
