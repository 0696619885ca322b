/*
 * Gson mapping of a zone recommendation payload: map identifiers, map orientation, the proposed
 * zones and zone groups. The same class also carries the user's answer back in submittedResult,
 * which has no JSON name of its own.
 */
package com.ixvetix.home.notificationcenter.component.koz

import com.google.gson.annotations.SerializedName

/**
 * When zones is absent it defaults to an empty list, while the other fields default to null.
 */
data class KozRecommendationModel(
    @SerializedName("pmap_id") val pmapId: String? = null,
    @SerializedName("active_pmapv_id") val activePmapvId: String? = null,
    @SerializedName("recommendation_type") val recommendationType: String? = null,
    @SerializedName("cumul_orientation_rad") val mapOrientation: Float? = null,
    @SerializedName("zones") val zones: List<Zone> = ArrayList(),
    @SerializedName("zone_groups") val zoneGroups: List<ZoneGroup>? = null,
    @SerializedName("version") val pmapVersion: String? = null,
    var submittedResult: KozResultModel? = null
)
