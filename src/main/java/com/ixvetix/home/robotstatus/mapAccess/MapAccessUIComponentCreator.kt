/*
 * Maps a component type string to a UI component: only "map-access" yields a MapAccessUIComponent
 * built from the asset ids and JSON payload, and any other type is logged as an error and yields
 * null.
 */
package com.ixvetix.home.robotstatus.mapAccess

import com.ixvetix.common.logging.Log
import com.ixvetix.core.UIComponent
import com.ixvetix.core.UIComponentCreator

class MapAccessUIComponentCreator : UIComponentCreator() {
    override fun createComponent(assetIds: ArrayList<String>, componentType: String, jsonPayload: String): UIComponent? {
        return when(componentType) {
            "map-access"
                -> MapAccessUIComponent(assetIds, jsonPayload)
            else -> {
                Log.globalLogger.e(CONTEXT,"Wrong component type!? This $componentType component is not supported by ${javaClass.simpleName}")
                null
            }
        }
    }

    companion object {
        private const val CONTEXT = "MapAccessUIComponentCre"
    }
}
