/*
 * Builds a MissionSurveyUIComponent from the asset ids and JSON payload only for the
 * "mission-survey" type; any other type is logged as an error and returns null, so callers must
 * handle a missing component.
 */
package com.ixvetix.home.coaching.missionsurvey

import com.ixvetix.common.logging.Log
import com.ixvetix.core.UIComponentCreator

class MissionSurveyUIComponentCreator : UIComponentCreator() {

    override fun createComponent(
        assetIds: ArrayList<String>,
        componentType: String,
        jsonPayload: String
    ): MissionSurveyUIComponent? =
        if (componentType == "mission-survey") {
            MissionSurveyUIComponent(assetIds, jsonPayload)
        } else {
            Log.e("MissionSurveyUIComponen","Wrong component type!? This $componentType component is not supported by ${this::class.java.simpleName}")
            null
        }
}
