/*
 * Cycle type returned by ScheduleDay.getCycle; None is its only constant.
 */
package com.ixvetix.core;

public enum ScheduleCycleType {
    None;
}
