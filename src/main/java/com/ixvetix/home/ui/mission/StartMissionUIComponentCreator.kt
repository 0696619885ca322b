/*
 * Builds a StartMissionUIComponent only for the start-mission type. Any other type is logged as an
 * error and returns null, so callers must handle a missing component.
 */
package com.ixvetix.home.ui.mission

import com.ixvetix.common.logging.Log
import com.ixvetix.core.UIComponentCreator
import com.ixvetix.core.platform.component.BaseUIComponent

import java.util.ArrayList

class StartMissionUIComponentCreator : UIComponentCreator() {

    override fun createComponent(
        assetIds: ArrayList<String>,
        componentType: String,
        jsonPayload: String
    ): BaseUIComponent? {
        if (componentType == "start-mission") {
            return StartMissionUIComponent(assetIds, jsonPayload)
        } else {
            Log.e(
                "StartMissionUIComponent",
                "Wrong component type!? This ${componentType} component is not supported by ${this::class.java.simpleName}"
            )
        }
        return null
    }
}
