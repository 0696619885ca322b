/*
 * Builds a RobotMidMissionTimelineUIComponent from the asset ids and payload, but only for the
 * exact type "time-line". Any other type logs an error naming this creator and returns null.
 */
package com.ixvetix.home.component.timeline

import com.ixvetix.common.logging.Log
import com.ixvetix.core.UIComponent
import com.ixvetix.core.UIComponentCreator

class RobotMidMissionTimelineUIComponentCreator : UIComponentCreator() {
    override fun createComponent(assetIds: ArrayList<String>, componentType: String, jsonPayload: String): UIComponent? {
        return if (componentType == "time-line") {
            RobotMidMissionTimelineUIComponent(assetIds, jsonPayload)
        } else {
            Log.getGlobalLogger().e("RobotMidMissionTimeline", "Wrong component type!? This " + componentType + " component is not supported by " + this::class.java.simpleName)
            null
        }
    }
}
