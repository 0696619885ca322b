/*
 * Declares the UIComponentEvent name "InfoPressed" for mission initiation info presses.
 */
package com.ixvetix.core;

public abstract class MonitoringMissionInitiationComponentEvent extends UIComponentEvent {
    public static final String INFO_PRESSED = "InfoPressed";
}
