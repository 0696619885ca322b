/*
 * Creates the map area selection component for the "map-area-selection" type; other types are
 * logged and get null.
 */
package com.ixvetix.home.component.teaming

import com.ixvetix.common.logging.Log
import com.ixvetix.core.UIComponentCreator
import com.ixvetix.core.platform.component.BaseUIComponent

class MapAreaSelectionUIComponentCreator : UIComponentCreator() {
    override fun createComponent(assetIds: ArrayList<String>, componentType: String, jsonPayload: String): BaseUIComponent? {
        return if (componentType == "map-area-selection") {
            // Construction throws IllegalArgumentException when the view model cannot be created.
            MapAreaSelectionUIComponent(assetIds, jsonPayload)
        } else {
            Log.getGlobalLogger().e(
                javaClass.simpleName.take(23),
                "Wrong component type!? This $componentType component is not supported by ${javaClass.simpleName}"
            )
            null
        }
    }
}
