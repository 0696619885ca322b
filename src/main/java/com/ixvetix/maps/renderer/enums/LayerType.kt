/*
 * Gives each layer constant a fixed `type` string.
 */
package com.ixvetix.maps.renderer.enums

enum class LayerType(val type: String) {
    WALLS("Walls"),
    REGIONS("Regions"),
    EXTERIOR_WALL("ExteriorWall"),
    DOORS("Doors"),
    REGION_INFO("Region_Info"),
    DOCK("Dock"),
    KOZ("KeepOutZones"),
    KOZ_HANDLE("KeepOutZoneHandles"),
    COVERAGE("Coverage"),
    CLUTTER("Clutter"),
    /**
     * Its string is "Dirt", not "DirtEvent" as in SceneObjectType.DIRT_EVENT.
     */
    DIRT_EVENT("Dirt"),
}
