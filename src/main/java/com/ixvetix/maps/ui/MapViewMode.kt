/*
 * Describes which kind of map screen is open and the data it needs: a plain mission, a mission
 * tied to a known map, map editing, or viewing a KOZ or CBO payload. Each subclass passes its
 * showUnknownLocalizedDevices flag up as showDevices. The query methods switch on the subclass to
 * derive the map version choice, the recommendation status, a MapId, the mission id and the flow
 * type.
 */
package com.ixvetix.maps.ui

import com.ixvetix.core.MapFlowType
import com.ixvetix.core.MapId
import com.ixvetix.core.MapType

sealed class MapViewMode(
    val showDevices: Boolean,
    val assetId: String,
) {

    /**
     * These when expressions list every subclass without an else, so adding a subclass will not
     * compile until each of them is updated.
     */
    fun useActiveMapVersion() = when (this) {
        is Mission -> false
        is MissionWithMapInfo -> false
        is Edit -> true
        is KOZView -> true
        is CBOView -> true
    }

    fun isRecommendationFlow() = when (this) {
        is Mission -> false
        is MissionWithMapInfo -> false
        is Edit -> false
        is KOZView -> true
        is CBOView -> true
    }

    /**
     * Mission carries no map data, so it yields null; the others pass mapVersion into both version
     * slots of MapId.
     */
    fun mapIdObject(): MapId? = when (this) {
        is Mission -> null
        is MissionWithMapInfo -> MapId(
            mapId,
            mapVersion,
            mapVersion,
            mapType,
        )
        is Edit -> MapId(
            mapId,
            mapVersion,
            mapVersion,
            mapType,
        )
        is KOZView -> MapId(
            mapId,
            mapVersion,
            mapVersion,
            mapType,
        )
        is CBOView -> MapId(
            mapId,
            mapVersion,
            mapVersion,
            mapType,
        )
    }

    /**
     * Only the mission modes can carry a mission id, and that id may still be null.
     */
    fun missionId(): Int? = when (this) {
        is Mission -> missionId
        is MissionWithMapInfo -> missionId
        else -> null
    }

    /**
     * Only the mission modes read uiComponentType: a Mission given cl-space-changed maps to
     * MapChangesFound, and any other value or null maps to Mission. Edit, KOZView and CBOView
     * ignore it.
     */
    fun flowType(uiComponentType: String?): MapFlowType {
        // Mission modes switch to the map-changes flow when the space has changed
        val missionFlowType = if (uiComponentType == "cl-space-changed") {
            MapFlowType.MapChangesFound
        } else {
            MapFlowType.Mission
        }
        return when (this) {
            is Mission -> missionFlowType
            is MissionWithMapInfo -> missionFlowType
            is Edit -> MapFlowType.Customization
            is KOZView -> MapFlowType.RecommendedKOZ
            is CBOView -> MapFlowType.RecommendedCleanZone
        }
    }

    class Mission(
        assetId: String,
        val missionId: Int? = null,
        showUnknownLocalizedDevices: Boolean,
    ) : MapViewMode(showUnknownLocalizedDevices, assetId)

    class MissionWithMapInfo(
        assetId: String,
        val missionId: Int? = null,
        val mapId: String,
        val mapVersion: String,
        val mapType: MapType = MapType.PersistentMap,
        showUnknownLocalizedDevices: Boolean,
    ) : MapViewMode(showUnknownLocalizedDevices, assetId)

    class Edit(
        assetId: String,
        val mapId: String,
        val mapVersion: String,
        val mapType: MapType = MapType.PersistentMap,
        showUnknownLocalizedDevices: Boolean,
    ) : MapViewMode(showUnknownLocalizedDevices, assetId)

    /**
     * mapType defaults to PersistentMap, as it does in the other modes that carry a map.
     */
    class KOZView(
        assetId: String,
        val mapId: String,
        val mapVersion: String,
        val mapType: MapType = MapType.PersistentMap,
        val kozPayload: String,
        val mapOrientation: Float,
        showUnknownLocalizedDevices: Boolean,
    ) : MapViewMode(showUnknownLocalizedDevices, assetId)

    class CBOView(
        assetId: String,
        val mapId: String,
        val mapVersion: String,
        val mapType: MapType = MapType.PersistentMap,
        val cboPayload: String,
        showUnknownLocalizedDevices: Boolean,
    ) : MapViewMode(showUnknownLocalizedDevices, assetId)
}
