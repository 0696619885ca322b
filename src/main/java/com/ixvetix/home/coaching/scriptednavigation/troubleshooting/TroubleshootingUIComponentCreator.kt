/*
 * Turns a component type into a component: "troubleshooting" gets a TroubleshootingUIComponent
 * built from the asset ids and the JSON payload.
 */
package com.ixvetix.home.coaching.scriptednavigation.troubleshooting

import com.ixvetix.common.logging.Log
import com.ixvetix.core.UIComponentCreator

/**
 * Implementation Creator for creating Troubleshooting module
 */
class TroubleshootingUIComponentCreator : UIComponentCreator() {

    override fun createComponent(assetIds: ArrayList<String>, componentType: String, jsonPayload: String): TroubleshootingUIComponent? {
        return when (componentType) {
            "troubleshooting" -> TroubleshootingUIComponent(assetIds, jsonPayload)
            else -> {
                // Log tags are limited to 23 characters
                Log.e(TroubleshootingUIComponentCreator::class.java.simpleName.take(23), "Wrong component type!? This $componentType component is not supported by ${javaClass.simpleName}")
                // Any other type is logged as an error and returns null, so the caller must handle
                // a missing component.
                null
            }
        }
    }
}
