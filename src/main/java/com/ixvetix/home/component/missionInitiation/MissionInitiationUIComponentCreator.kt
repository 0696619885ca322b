/*
 * Factory that returns a new MissionInitiationUIComponent for the "mission-init" type, passing the
 * asset ids and JSON payload through unchanged.
 */
package com.ixvetix.home.component.missionInitiation

import com.ixvetix.common.logging.Log
import com.ixvetix.common.logging.LogUtils
import com.ixvetix.core.UIComponentCreator

import java.util.ArrayList

class MissionInitiationUIComponentCreator : UIComponentCreator() {
    private val LOG_TAG = LogUtils.generateLogTagName("MissionInitiationUIComponentCreator")

    override fun createComponent(assetIds: ArrayList<String>, componentType: String, jsonPayload: String): MissionInitiationUIComponent? {
        return when (componentType) {
            "mission-init" ->
                MissionInitiationUIComponent(assetIds, jsonPayload)
            else -> {
                // Unknown types are logged as errors and produce null instead of a component.
                Log.e(LOG_TAG, "Wrong component type!? This $componentType component is not supported by ${javaClass.simpleName}")
                null
            }
        }
    }
}
