package com.ixvetix.awsservices.utils;

/**
 * Constants to control runtime behaviors.
 */
public class RuntimeConstants {
  /**
   * Used to control whether logging is enabled.
   * If true, logging is enabled. If false, all logging is disabled.
   */
  public static final boolean LOGGING_ENABLED  = true;
}
