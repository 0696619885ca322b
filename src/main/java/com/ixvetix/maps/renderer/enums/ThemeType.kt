/*
 * Gives each of the 21 theme constants a fixed `type` string, and each one matches the name and
 * string of a SceneObjectType constant.
 */
package com.ixvetix.maps.renderer.enums

/**
 * Describes the type of object in the renderers.
 */
enum class ThemeType(val type: String) {
    BACKGROUND("Background"),

    EXTERIOR_WALL("ExteriorWall"),
    INTERIOR_WALL("InteriorWall"),

    KEEP_OUT_ZONE("KeepOutZone"),

    LABEL("Label"),
    SELECTED_LABEL("SelectedLabel"),
    PLACEHOLDER_LABEL("PlaceholderLabel"),
    AUTONAMED_LABEL("AutoNamedLabel"),
    KEEP_OUT_ZONE_HANDLE("KeepOutZoneHandle"),
    KEEP_OUT_ZONE_SIZE_LABEL("KeepOutZoneSizeLabel"),

    DOOR("Door"),
    REGION("Region"),

    CLUTTER("Clutter"),

    /**
     * Only the plain "Coverage" string exists here; the vacuuming and mopping coverage variants of
     * SceneObjectType have no entry.
     */
    COVERAGE("Coverage"),

    DIRT_BEHAVIOR("DirtBehavior"),
    DIRT_EVENT("DirtEvent"),

    SPLIT_LINE("SplitLine"),
    DEVICE("Device"),
    DOCK_POSE("DockPose"),
    END_POSE("EndPose"),
    ROBOT_STATUS("RobotStatus")
}
