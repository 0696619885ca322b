/*
 * Lists the notification categories that notifications, settings and the service use to tag or
 * select a notification.
 */
package com.ixvetix.core;

public enum PushNotificationType {
    /**
     * Declared first, so its ordinal is 0.
     */
    Unknown,
    SmartHomeCleaningPause,
    CleaningReport,
    CleaningStopError,
    Ota,
    AdvertisingAndPromotional,
    AutoEvacError,
    BinFull,
    ChargingError,
    CleaningReportAutoEvacError,
    CleaningReportBinFullError,
    HomeMonitoringLiveView,
    ImageReview,
    MessageCenterAlert,
    PersistentMaps,
    ProductHealth,
    SmartHomeAutomationRun,
    SmartHomeAutomationSkipped,
    TankEmpty,
    Teaming,
    Training;
}
