/*
 * The two feature kinds a schedule may target: Cleaning and DND.
 */
package com.ixvetix.core;

public enum ScheduledFeatureType {
    Cleaning,
    DND;
}
