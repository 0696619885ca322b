/*
 * Builds a MonitoringMissionDetailsUIComponent only for "home-monitoring-mission-image-list", the
 * type used by the history shelf and the details activity; any other type is logged as an error
 * and returns null.
 */
package com.ixvetix.home.history.component

import com.ixvetix.common.logging.Log
import com.ixvetix.core.UIComponent
import com.ixvetix.core.UIComponentCreator

import java.util.ArrayList

class MonitoringMissionDetailsUIComponentCreator : UIComponentCreator {
    constructor() {}
    public override fun createComponent(assetIds: ArrayList<String>, componentType: String, jsonPayload: String): UIComponent? {
        // The type string must match exactly, since the comparison is case-sensitive.
        return if ("home-monitoring-mission-image-list" == componentType) {
            MonitoringMissionDetailsUIComponent(assetIds, jsonPayload)
        } else {
            Log.getGlobalLogger().e(
                "MonitoringMissionDetail",
                "Wrong component type!? This $componentType component is not supported by ${javaClass.simpleName}"
            )
            null
        }
    }
}
