/*
 * Factory that returns a new GenericMissionInitiationUIComponent for the "generic-mission-init"
 * type, passing the asset ids and JSON payload through unchanged.
 */
package com.ixvetix.home.component.missionInitiation

import com.ixvetix.common.logging.Log
import com.ixvetix.common.logging.LogUtils
import com.ixvetix.core.UIComponentCreator

import java.util.ArrayList

class GenericMissionInitiationUIComponentCreator : UIComponentCreator() {
    private val LOG_TAG = LogUtils.generateLogTagName("GenericMissionInitiationUIComponentCreator")

    override fun createComponent(assetIds: ArrayList<String>, componentType: String, jsonPayload: String): GenericMissionInitiationUIComponent? {
        return when (componentType) {
            "generic-mission-init" ->
                GenericMissionInitiationUIComponent(assetIds, jsonPayload)
            else -> {
                // Any other type is logged as an error and yields null, so callers must handle a
                // missing component.
                Log.e(LOG_TAG, "Wrong component type!? This $componentType component is not supported by ${javaClass.simpleName}")
                null
            }
        }
    }
}
