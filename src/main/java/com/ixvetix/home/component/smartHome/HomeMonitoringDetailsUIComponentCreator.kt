/*
 * Creates the home monitoring details component only for the key "home-monitoring-details" and
 * passes the asset ids and payload unchanged. Other keys are logged as errors and yield null.
 */
package com.ixvetix.home.component.smartHome

import com.ixvetix.common.logging.Log
import com.ixvetix.core.UIComponentCreator

import java.util.ArrayList

class HomeMonitoringDetailsUIComponentCreator : UIComponentCreator() {

    override fun createComponent(
            assetIds: ArrayList<String>,
            componentType: String,
            jsonPayload: String
    ): HomeMonitoringDetailsUIComponent? {
        return if (componentType == "home-monitoring-details") {
            HomeMonitoringDetailsUIComponent(assetIds, jsonPayload)
        } else {
            Log.e(
                    "HomeMonitoringDetailsUI",
                    "Wrong component type!? This $componentType component is not supported by ${javaClass.simpleName}"
            )
            null
        }
    }
}
