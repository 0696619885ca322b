/*
 * The six kinds of event that Event.eventType can report.
 */
package com.ixvetix.core;

public enum EventType {
    RemoveRobotEvent,
    NetworkDiagnosticEvent,
    BadAssetPasswordEvent,
    AssetOtaUpdateStatusEvent,
    ConnectionStateEvent,
    AssetUpdateAvailabilityEvent;
}
