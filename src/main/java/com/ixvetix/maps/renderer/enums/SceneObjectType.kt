/*
 * Gives each of the 40 scene object constants a fixed `type` string, with blank lines grouping
 * related kinds such as walls, zones with their handles and labels, coverage variants and dirt.
 * Every string in ThemeType also appears here, but entries such as ZONE, THRESHOLD, MONITOR_ZONE,
 * NO_MOP_ZONE or WAYPOINT have no ThemeType counterpart.
 */
package com.ixvetix.maps.renderer.enums

/**
 * Describes the type of object in the renderers.
 */
enum class SceneObjectType(val type: String) {
    BACKGROUND("Background"),

    EXTERIOR_WALL("ExteriorWall"),
    INTERIOR_WALL("InteriorWall"),

    KEEP_OUT_ZONE("KeepOutZone"),
    ZONE("Zone"),
    THRESHOLD("Threshold"),

    LABEL("Label"),
    SELECTED_LABEL("SelectedLabel"),
    PLACEHOLDER_LABEL("PlaceholderLabel"),
    AUTONAMED_LABEL("AutoNamedLabel"),
    KEEP_OUT_ZONE_HANDLE("KeepOutZoneHandle"),
    RECOMMENDED_KEEP_OUT_ZONE("RecommendedKeepOutZone"),
    KEEP_OUT_ZONE_SIZE_LABEL("KeepOutZoneSizeLabel"),
    ZONE_HANDLE("ZoneHandle"),
    RECOMMENDED_ZONE("RecommendedZone"),
    ZONE_SIZE_LABEL("ZoneSizeLabel"),
    ZONE_LABEL("ZoneLabel"),
    MONITOR_ZONE("MonitorZone"),
    MONITOR_ZONE_LABEL("MonitorZoneLabel"),

    NO_MOP_ZONE("NoMopZone"),

    DOOR("Door"),
    REGION("Region"),

    CLUTTER("Clutter"),

    COVERAGE("Coverage"),
    COVERAGE_VACUUMING("CoverageVacuuming"),
    COVERAGE_MOPPING("CoverageMopping"),
    COVERAGE_VACUUMING_MOPPING("CoverageVacuumingMopping"),

    DIRT_BEHAVIOR("DirtBehavior"),
    DIRT_EVENT("DirtEvent"),

    SPLIT_LINE("SplitLine"),
    DEVICE("Device"),
    UNKNOWN_DEVICE("UnknownDevice"),
    DOCK_POSE("DockPose"),
    END_POSE("EndPose"),
    ROBOT_STATUS("RobotStatus"),
    ADDED_SPACE("AddedSpace"),
    HAZARD("Hazard"),
    /**
     * CARPET's string is "FloorType", so a lookup by string must use that value rather than the
     * constant name.
     */
    CARPET("FloorType"),
    WAYPOINT("Waypoint"),
    INFERRED_OBJECT("InferredObject")
}
