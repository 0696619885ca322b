/*
 * Creates the mission start selector component only for the key
 * "monitoring-checkin-type-selector", so the key and the class name differ. Any other key is
 * logged under a tag derived from this creator's name and yields null.
 */
package com.ixvetix.home.component.smartHome

import com.ixvetix.common.logging.Log
import com.ixvetix.common.logging.LogUtils
import com.ixvetix.core.UIComponentCreator

import java.util.ArrayList

class HomeMonitoringMissionStartSelectorUIComponentCreator : UIComponentCreator() {

    /**
     * The tag is computed once for each creator instance.
     */
    private val LOG_TAG = LogUtils.generateLogTagName("HomeMonitoringMissionStartSelectorUIComponentCreator")

    override fun createComponent(
            assetIds: ArrayList<String>,
            componentType: String,
            jsonPayload: String
    ): HomeMonitoringMissionStartSelectorUIComponent? {
        return if (componentType == "monitoring-checkin-type-selector") {
            HomeMonitoringMissionStartSelectorUIComponent(assetIds, jsonPayload)
        } else {
            Log.e(
                    LOG_TAG,
                    "Wrong component type!? This $componentType component is not supported by ${javaClass.simpleName}"
            )
            null
        }
    }
}
