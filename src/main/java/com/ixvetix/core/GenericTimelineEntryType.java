/*
 * Kinds of timeline entry. Constant order fixes each ordinal() value, so reordering changes
 * ordinals.
 */
package com.ixvetix.core;

public enum GenericTimelineEntryType {
    Primary,
    Secondary,
    Start,
    Finish,
    Tertiary;
}
