/*
 * Creates the discovery UI component only for the type "home-monitoring-discovery-screen". Any
 * other type is logged as an error under the discovery tag and yields null.
 */
package com.ixvetix.home.smarthome.homemonitoring

import com.ixvetix.common.logging.Log
import com.ixvetix.core.UIComponent
import com.ixvetix.core.UIComponentCreator

import java.util.ArrayList

class HomeMonitoringDiscoveryUIComponentCreator : UIComponentCreator() {

    override fun createComponent(assetIds: ArrayList<String>, componentType: String, jsonPayload: String): UIComponent? {
        // The type match is an exact, case-sensitive string comparison.
        val component = if (componentType == COMPONENT_KEY)
        {
            HomeMonitoringDiscoveryUIComponent(assetIds, jsonPayload)
        } else {
            Log.getGlobalLogger().e(FLOW_IDENTIFIER, "Wrong component type!? This $componentType component is not supported by ${javaClass.simpleName}")
            null
        }

        return component
    }

    companion object {
        private const val COMPONENT_KEY = "home-monitoring-discovery-screen"
        private const val FLOW_IDENTIFIER = "HomeMonitoringDiscovery"
    }
}
