/*
 * Four progress stages; Failed is separate from Completed, so a finished item is not assumed to
 * have succeeded.
 */
package com.ixvetix.core;

public enum ProgressInfoItemState {
    InProgress,
    NotStarted,
    Completed,
    Failed;
}
