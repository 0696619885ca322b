package com.ixvetix.home.mapfeatures.devmenu

/**
 * Data class for Dev Map Features.
 */
public data class DevMapFeaturesData(
    public var mapId: String,
    public var mapOrientation: Double,
    public var borderGeometry: String,
    public var isLoading: Boolean = false,
)
