package com.ixvetix.home.component.smartHome

import com.ixvetix.common.logging.Log
import com.ixvetix.core.UIComponentCreator
import java.util.ArrayList

/**
 * UI component creator to create home monitoring waypoint ui component
 */
class HomeMonitoringWaypointSelectionUIComponentCreator : UIComponentCreator() {
    /**
     * Override createComponent to support creation of specific
     * instances of [HomeMonitoringWaypointSelectionUIComponent]
     */
    override fun createComponent(
        assetIds: ArrayList<String>,
        componentType: String,
        jsonPayload: String
    ): HomeMonitoringWaypointSelectionUIComponent? {
        // Only "monitoring-mission-init" yields a component, and any other type returns null after
        // an error log. The log tag keeps the first 23 characters of the class name,
        // "HomeMonitoringWaypointS", and substring would throw if the name were shorter.
        val baseUIComponent: HomeMonitoringWaypointSelectionUIComponent?
        if (componentType == "monitoring-mission-init") {
            baseUIComponent = HomeMonitoringWaypointSelectionUIComponent(assetIds,jsonPayload)
        } else {
            baseUIComponent = null
            // Log tags are limited to 23 characters
            Log.e(
                HomeMonitoringWaypointSelectionUIComponentCreator::class.java.simpleName.substring(0, 23),
                "Wrong component type!? This $componentType component is not supported by ${this.javaClass.simpleName}"
            )
        }
        return baseUIComponent
    }
}
