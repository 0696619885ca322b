/*
 * Priorities returned by SoftwareUpdatePriorityUtil.getSoftwarePriority; Regular is the only one.
 */
package com.ixvetix.core;

public enum SoftwareUpdatePriority {
    Regular;
}
