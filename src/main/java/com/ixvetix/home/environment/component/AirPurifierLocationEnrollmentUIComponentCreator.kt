/*
 * Builds the air purifier location enrollment component only for type "location-enrollment-air"
 * and passes the asset ids and payload through. Other types log an error and return null.
 */
package com.ixvetix.home.environment.component

import com.ixvetix.common.logging.Log
import com.ixvetix.core.UIComponent
import com.ixvetix.core.UIComponentCreator

import java.util.ArrayList

class AirPurifierLocationEnrollmentUIComponentCreator : UIComponentCreator() {
    override fun createComponent(
        assetIds: ArrayList<String>,
        componentType: String,
        jsonPayload: String
    ): UIComponent? {
        when (componentType) {
            "location-enrollment-air" -> return AirPurifierLocationEnrollmentUIComponent(
                assetIds,
                jsonPayload
            )
            else -> Log.getGlobalLogger().e(
                AirPurifierLocationEnrollmentUIComponentCreator::class.java.simpleName.substring(0, 23),
                "Wrong component type!? This $componentType component is not supported by ${this::class.java.simpleName}"
            )
        }
        // Reached only when the type did not match.
        return null
    }
}
