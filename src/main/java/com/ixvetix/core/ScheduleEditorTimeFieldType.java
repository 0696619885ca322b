/*
 * Start or End time field; End is declared first, so End has ordinal 0.
 */
package com.ixvetix.core;

public enum ScheduleEditorTimeFieldType {
    End,
    Start;
}
