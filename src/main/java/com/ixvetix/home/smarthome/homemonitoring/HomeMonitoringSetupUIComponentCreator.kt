/*
 * Builds a HomeMonitoringSetupUIComponent only for component type
 * "home-monitoring-setup-view-screen", passing the asset ids and JSON payload through unchanged.
 * Any other type logs an error and returns null.
 */
package com.ixvetix.home.smarthome.homemonitoring

import com.ixvetix.common.logging.Log
import com.ixvetix.core.UIComponentCreator
import java.util.ArrayList

class HomeMonitoringSetupUIComponentCreator : UIComponentCreator() {
    override fun createComponent(assetIds: ArrayList<String>, componentType: String, jsonPayload: String): HomeMonitoringSetupUIComponent? {
        return when (componentType) {
            "home-monitoring-setup-view-screen" -> HomeMonitoringSetupUIComponent(assetIds, jsonPayload)
            else -> {
                Log.e("HomeMonitoringSetupUICo", "Wrong component type!? This $componentType component is not supported by ${javaClass.simpleName}")
                null
            }
        }
    }
}
