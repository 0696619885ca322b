package com.ixvetix.core;

public enum PushNotificationType {
    Unknown,
    SmartHomeCleaningPause,
    CleaningReport,
    CleaningStopError,
    Ota,
    AdvertisingAndPromotional;
}
