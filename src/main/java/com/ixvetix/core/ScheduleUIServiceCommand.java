/*
 * Commands that ScheduleUIService.sendCommand accepts; this enum defines exactly one constant.
 */
package com.ixvetix.core;

public enum ScheduleUIServiceCommand {
    DeleteAllSchedulesWithMaps;
}
