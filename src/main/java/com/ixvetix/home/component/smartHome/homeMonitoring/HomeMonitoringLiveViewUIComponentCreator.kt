/*
 * Factory for the live view component that accepts two types. "home-monitoring-live-view-screen"
 * builds it with the map-flow flag false, and "waypoint-refinement-smart-home" builds it with the
 * flag true. Anything else is logged as an error and returns null.
 */
package com.ixvetix.home.component.smartHome.homeMonitoring

import com.ixvetix.common.logging.Log
import com.ixvetix.core.UIComponentCreator

class HomeMonitoringLiveViewUIComponentCreator : UIComponentCreator() {

    override fun createComponent(
        assetIds: ArrayList<String>,
        componentType: String,
        jsonPayload: String
    ): HomeMonitoringLiveViewUIComponent? {
        return when {
            componentType == "home-monitoring-live-view-screen" -> {
                HomeMonitoringLiveViewUIComponent(assetIds, jsonPayload, false)
            }

            // Waypoint refinement reuses the live view component, flagged as coming from the map flow.
            componentType == "waypoint-refinement-smart-home" -> {
                HomeMonitoringLiveViewUIComponent(
                    assetIds = assetIds,
                    payload = jsonPayload,
                    true)
            }
            else -> {
                Log.e(
                    "HomeMonitoringLiveViewU",
                    "Wrong component type!? This $componentType component is not supported by ${javaClass.simpleName}"
                )
                null
            }
        }
    }
}
