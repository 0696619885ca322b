/*
 * Fourteen maps service state constants, no fields or methods; ordinals follow declaration order,
 * MapsCapabilities at 0.
 */
package com.ixvetix.core;

public enum MapsServiceState {
    MapsCapabilities,
    MapError,
    MapLoaded,
    MapInfo,
    MapAssociationInfo,
    ChangesDiscarded,
    MapConfiguration,
    CleanMapToSmartMapResult,
    MapReloadNecessary,
    CanBeSmartMap,
    SelectedZoneInfo,
    SelectedWaypointInfo,
    DevToggles,
    KozRecommendationPayload;
}
