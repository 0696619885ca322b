/*
 * Returns a SojournMessageCentreUIComponent for the "message-center-list" type, built from the
 * given asset ids and JSON payload.
 */
package com.ixvetix.home.sojourn.componentCreator

import com.ixvetix.common.logging.Log
import com.ixvetix.core.UIComponentCreator
import com.ixvetix.core.platform.component.BaseUIComponent
import com.ixvetix.home.sojourn.components.SojournMessageCentreUIComponent

class SojournMessageCentreUIComponentCreator: UIComponentCreator() {

    override fun createComponent(assetIds: ArrayList<String>, componentType: String, jsonPayload: String): BaseUIComponent? {

        return when (componentType) {
            "message-center-list" -> SojournMessageCentreUIComponent(assetIds, jsonPayload)
            else -> {
                // Unknown types are logged as errors through the global logger and produce null,
                // which leaves the caller with no component to show.
                Log.getGlobalLogger().e("SojournMessageCentreUIC",
                    "Wrong component type!? This $componentType component is not supported by ${javaClass.simpleName}")
                return null
            }
        }
    }
}
