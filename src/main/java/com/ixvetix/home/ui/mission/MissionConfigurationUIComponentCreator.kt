/*
 * Builds a MissionConfigurationUIComponent only for the component type "mission-configuration",
 * passing the asset ids and JSON payload through unchanged. Any other type logs an error naming
 * that type and this creator's class, then returns null.
 */
package com.ixvetix.home.ui.mission

import android.util.Log
import com.ixvetix.core.UIComponentCreator
import com.ixvetix.core.platform.component.BaseUIComponent

class MissionConfigurationUIComponentCreator : UIComponentCreator() {

    override fun createComponent(
        assetIds: ArrayList<String>,
        componentType: String,
        jsonPayload: String
    ): BaseUIComponent? {
        return if (componentType == "mission-configuration") {
            MissionConfigurationUIComponent(assetIds, jsonPayload)
        } else {
            Log.e(
                "MissionConfigurationUIC",
                "Wrong component type!? This $componentType component is not supported by ${this::class.java.simpleName}"
            )
            null
        }
    }
}
