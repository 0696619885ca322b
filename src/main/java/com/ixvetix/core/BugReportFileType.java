/*
 * Kinds of bug report file: Screenshot (ordinal 0) and OldLog (ordinal 1).
 */
package com.ixvetix.core;

public enum BugReportFileType {
    Screenshot,
    OldLog;
}
