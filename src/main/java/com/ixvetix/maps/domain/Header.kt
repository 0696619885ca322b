package com.ixvetix.maps.domain

import com.google.gson.annotations.SerializedName

/**
 * The scene header: which map and map version the scene shows, and the map's grid resolution in
 * metres.
 */
data class Header(
    @SerializedName("map_id") val mapId: String,
    @SerializedName("map_version") val mapVersion: String,
    @SerializedName("resolution") val resolution: Float? = null
)
