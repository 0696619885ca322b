/*
 * Builds the air purifier environment shelf component only for type "shelf-environmental-air". Any
 * other type logs an error and yields null.
 */
package com.ixvetix.home.environment.component

import com.ixvetix.common.logging.Log
import com.ixvetix.core.UIComponent
import com.ixvetix.core.UIComponentCreator

import java.util.ArrayList

class AirPurifierEnvironmentShelfUIComponentCreator : UIComponentCreator() {
    override fun createComponent(
        assetIds: ArrayList<String>,
        componentType: String,
        jsonPayload: String
    ): UIComponent? {
        // Asset ids and the JSON payload are passed to the component unchanged.
        when (componentType) {
            "shelf-environmental-air" -> {
                return AirPurifierEnvironmentShelfUIComponent(assetIds, jsonPayload)
            }
            else -> Log.getGlobalLogger().e(
                AirPurifierEnvironmentShelfUIComponentCreator::class.java.simpleName.substring(0, 23),
                "Wrong component type!? This $componentType component is not supported by ${this::class.java.simpleName}"
            )
        }
        // Reached only for unsupported types, because the matching branch returns.
        return null
    }
}
