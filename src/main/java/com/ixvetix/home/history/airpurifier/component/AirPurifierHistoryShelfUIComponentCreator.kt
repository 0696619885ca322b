/*
 * Maps a component type string to a new shelf or detailed history component for the given assets
 * and payload. An unknown type is logged and yields null rather than throwing.
 */
package com.ixvetix.home.history.airpurifier.component

import com.ixvetix.common.logging.Log
import com.ixvetix.core.UIComponentCreator
import com.ixvetix.core.platform.component.BaseUIComponent
import com.ixvetix.home.history.airpurifier.AirPurifierHistoryDetailedUIComponent

class AirPurifierHistoryShelfUIComponentCreator : UIComponentCreator() {

    override fun createComponent(assetIds: ArrayList<String>, componentType: String, jsonPayload: String): BaseUIComponent? {
        return when (componentType) {
            "air-purifier-shelf-history" -> {
                AirPurifierHistoryShelfUIComponent(assetIds, jsonPayload)
            }
            "air-purifier-aqi-history" -> {
                AirPurifierHistoryDetailedUIComponent(assetIds, jsonPayload)
            }
            else -> {
                // Returning null leaves the caller to deal with an unsupported type.
                Log.getGlobalLogger().e("AirPurifierHistoryShelf", "Wrong component type!? This $componentType component is not supported by ${this::class.java.simpleName}")
                null
            }
        }
    }
}
