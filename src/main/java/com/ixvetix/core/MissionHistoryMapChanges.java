/*
 * Enumerates a single constant, AddedSpace, with no fields or methods.
 */
package com.ixvetix.core;

public enum MissionHistoryMapChanges {
    AddedSpace;
}
