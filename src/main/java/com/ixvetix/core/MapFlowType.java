/*
 * Enumerates five map flow kinds with no fields or behavior beyond the constants.
 */
package com.ixvetix.core;

public enum MapFlowType {
    MapChangesFound,
    Mission,
    Customization,
    RecommendedKOZ,
    RecommendedCleanZone;
}
