package com.ixvetix.maps.ui.customization

import com.ixvetix.core.MapConfiguration
import com.ixvetix.core.MapsUIServiceData

/**
 * The map configuration the core reports for the shown map, Unset while it reports none.
 */
fun MapsUIServiceData.currentMapViewConfig(): MapConfiguration = mapConfiguration?.configuration ?: MapConfiguration.Unset

@JvmName("currentMapViewConfigOf")
fun currentMapViewConfig(serviceData: MapsUIServiceData): MapConfiguration = serviceData.currentMapViewConfig()
