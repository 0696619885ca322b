/*
 * Turns a component type string into a mess maker survey component. Only "mess-maker-survey"
 * yields one, built from the given asset ids and payload. Any other type is logged as an error and
 * yields null.
 */
package com.ixvetix.home.sojourn.messMaker

import com.ixvetix.common.logging.Log
import com.ixvetix.core.UIComponentCreator

class MessMakerSurveyUIComponentCreator : UIComponentCreator() {
    override fun createComponent(
        assetIds: ArrayList<String>,
        componentType: String,
        jsonPayload: String
    ): MessMakerSurveyUIComponent? {
        var component: MessMakerSurveyUIComponent?
        if (componentType == "mess-maker-survey") {
            component = MessMakerSurveyUIComponent(assetIds, jsonPayload)
        } else {
            component = null
            // The tag keeps the first 23 characters of the 33-character class name, while the
            // message still uses the full name.
            Log.getGlobalLogger().e(
                // log tags are limited to 23 characters
                MessMakerSurveyUIComponentCreator::class.java.simpleName.substring(0, 23),
                "Wrong component type!? This $componentType component is not supported by ${javaClass.simpleName}"
            )
        }
        return component
    }
}
