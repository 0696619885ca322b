/*
 * The two ways the schedule list can be loaded, as passed to ScheduleListViewModel.load.
 */
package com.ixvetix.core;

public enum SchedulePresentationType {
    List,
    Shelf;
}
