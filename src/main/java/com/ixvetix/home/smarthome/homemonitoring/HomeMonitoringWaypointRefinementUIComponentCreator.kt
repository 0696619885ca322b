/*
 * Builds a HomeMonitoringWaypointRefinementUIComponent only for component type
 * "home-monitoring-new-waypoint-info-screen", passing the asset ids and payload unchanged. Any
 * other type logs an error naming this creator and returns null.
 */
package com.ixvetix.home.smarthome.homemonitoring

import com.ixvetix.common.logging.Log
import com.ixvetix.core.UIComponentCreator
import java.util.ArrayList

class HomeMonitoringWaypointRefinementUIComponentCreator : UIComponentCreator() {
    override fun createComponent(assetIds: ArrayList<String>, componentType: String, jsonPayload: String): HomeMonitoringWaypointRefinementUIComponent? {
        return when (componentType) {
            "home-monitoring-new-waypoint-info-screen" -> HomeMonitoringWaypointRefinementUIComponent(assetIds, jsonPayload)
            else -> {
                Log.e("HomeMonitoringWaypointR", "Wrong component type!? This $componentType component is not supported by ${javaClass.simpleName}")
                null
            }
        }
    }
}
