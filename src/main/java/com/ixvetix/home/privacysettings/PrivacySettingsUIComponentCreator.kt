/*
 * Builds a `PrivacySettingsUIComponent` only for the "privacy-settings" type that the component
 * sends in its launch intent. Any other type is logged as an error and returns null.
 */
package com.ixvetix.home.privacysettings

import com.ixvetix.common.logging.Log
import com.ixvetix.core.UIComponentCreator

import java.util.ArrayList

class PrivacySettingsUIComponentCreator: UIComponentCreator() {

    override fun createComponent(assetIds: ArrayList<String>, componentType: String, jsonPayload: String): PrivacySettingsUIComponent? {
        return if (componentType == "privacy-settings") {
            PrivacySettingsUIComponent(assetIds, jsonPayload)
        } else {
            val logger = Log.getGlobalLogger()
            logger.e( "PrivacySettingsUICompon", "Wrong component type!? This $componentType component is not supported by ${javaClass.simpleName}")
            // Null tells the caller that no component was created for this type.
            null
        }
    }
}
