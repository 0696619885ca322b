package com.ixvetix.core;

/**
 * Available status of the robot's display light
 */
public enum DisplayLightStatus {
    /**
     * Declaration order fixes ordinal(), so reordering these constants changes every later
     * ordinal.
     */
    Off,
    Low,
    Standard,
    High,
}
