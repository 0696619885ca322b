/*
 * Thirteen places an asset image may be shown; values() returns them in this order.
 */
package com.ixvetix.core;

public enum AssetImageLocation {
    CareBin,
    CareCore,
    CareExtractors,
    CareTank,
    CareCleaningPads,
    CareHomeBaseChargingStation,
    CareMain,
    SideMenu,
    Teaming,
    UpdateAvailable,
    UpdateError,
    UpdateUnavailable,
    AlreadyOwned;
}
