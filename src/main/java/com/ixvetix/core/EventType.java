package com.ixvetix.core;

public enum EventType {
    RemoveRobotEvent,
    NetworkDiagnosticEvent,
    BadAssetPasswordEvent,
    AssetUpdateAvailabilityEvent,
    AssetOtaUpdateStatusEvent,
    ConnectionStateEvent;
}
