/*
 * Creates the mission type selector component only for the key "monitoring-mission-type-selector"
 * and passes the asset ids and payload unchanged. Any other key is logged as an error under a tag
 * derived from this creator's name and yields null.
 */
package com.ixvetix.home.component.smartHome

import com.ixvetix.common.logging.Log
import com.ixvetix.common.logging.LogUtils
import com.ixvetix.core.UIComponentCreator

import java.util.ArrayList

class HomeMonitoringMissionTypeSelectorUIComponentCreator : UIComponentCreator() {

    /**
     * The tag is derived once for each creator instance and reused for every error log.
     */
    private val LOG_TAG = LogUtils.generateLogTagName("HomeMonitoringMissionTypeSelectorUIComponentCreator")

    override fun createComponent(
            assetIds: ArrayList<String>,
            componentType: String,
            jsonPayload: String
    ): HomeMonitoringMissionTypeSelectorUIComponent? {
        return if (componentType == "monitoring-mission-type-selector") {
            HomeMonitoringMissionTypeSelectorUIComponent(assetIds, jsonPayload)
        } else {
            Log.e(
                    LOG_TAG,
                    "Wrong component type!? This $componentType component is not supported by ${javaClass.simpleName}"
            )
            null
        }
    }
}
