/*
 * Builds a mid-mission component only for the exact type "mid-mission-view". Any other type is
 * logged through the global logger and yields null.
 */
package com.ixvetix.home.robotstatus

import com.ixvetix.common.logging.Log
import com.ixvetix.core.UIComponent
import com.ixvetix.core.UIComponentCreator

class MidMissionUIComponentCreator : UIComponentCreator() {

    /**
     * The payload is handed to the component unchanged.
     */
    override fun createComponent(
        assetIds: ArrayList<String>,
        componentType: String,
        jsonPayload: String
    ): UIComponent? =
        when (componentType) {
            "mid-mission-view" -> MidMissionUIComponent(assetIds, jsonPayload)
            else -> {
                // This name has 28 characters, so the tag becomes its first 23:
                // "MidMissionUIComponentCr".
                val simpleName = MidMissionUIComponentCreator::class.java.simpleName
                // Log tags are capped at 23 characters
                val tag = if (simpleName.length > 23) simpleName.substring(0, 23) else simpleName
                Log.getGlobalLogger().e(
                    tag,
                    "Wrong component type!? This $componentType component is not supported by ${this.javaClass.simpleName}"
                )
                null
            }
        }
}
