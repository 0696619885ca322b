/*
 * Builds the UI component for a component type, handing it the asset ids and JSON payload; only
 * "robot-health" and "part-health-survey" are recognised.
 */
package com.ixvetix.home.coaching.robothealth

import com.ixvetix.common.logging.Log
import com.ixvetix.core.UIComponentCreator
import com.ixvetix.core.platform.component.BaseUIComponent
import java.util.ArrayList

class RobotHealthUIComponentCreator : UIComponentCreator() {

    override fun createComponent(
        assetIds: ArrayList<String>,
        componentType: String,
        jsonPayload: String
    ): BaseUIComponent? {
        return when (componentType) {
            "robot-health" -> RobotHealthUIComponent(assetIds, jsonPayload)
            "part-health-survey" -> PartHealthSurveyUIComponent(assetIds, jsonPayload)
            else -> {
                // Any other type is logged as an error and yields null, so callers must handle a
                // missing component.
                Log.e("RobotHealthUIComponentC", "Wrong component type!? This $componentType component is not supported by ${this.javaClass.simpleName}")
                null
            }
        }
    }
}
