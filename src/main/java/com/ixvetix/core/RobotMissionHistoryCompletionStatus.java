/*
 * Fourteen completion states; ordinal and compareTo follow declaration order, DndEnd first,
 * Invalid last.
 */
package com.ixvetix.core;

public enum RobotMissionHistoryCompletionStatus {
    DndEnd,
    ReturnHomeEnd,
    Completed,
    IncompleteCanReturn,
    Canceled,
    None,
    Full,
    Empty,
    Stuck,
    LowBattery,
    ClockError,
    Busy,
    Incomplete,
    Invalid;
}
