/*
 * Node kinds reported by getNodeType. Constant order fixes each ordinal() value.
 */
package com.ixvetix.core;

public enum GenericTimelineNodeType {
    Upcoming,
    Complete,
    Error,
    InProgress,
    Custom;
}
