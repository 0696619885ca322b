package com.ixvetix.core.platform.logging;

/**
 * The log helpers of {@link com.ixvetix.common.logging.LogUtils}, under this package's name.
 */
public class LogUtils extends com.ixvetix.common.logging.LogUtils {
}
