/*
 * Builds a `MapPrivacySettingsUIComponent` only for the "map-privacy-settings" type, the same
 * string the component puts in its launch intent. Any other type is logged as an error and yields
 * null.
 */
package com.ixvetix.home.privacysettings

import com.ixvetix.common.logging.Log
import com.ixvetix.core.UIComponentCreator

import java.util.ArrayList

class MapPrivacySettingsUIComponentCreator: UIComponentCreator() {

    override fun createComponent(assetIds: ArrayList<String>, componentType: String, jsonPayload: String): MapPrivacySettingsUIComponent? {
        return if (componentType == "map-privacy-settings") {
            MapPrivacySettingsUIComponent(assetIds, jsonPayload)
        } else {
            val logger = Log.getGlobalLogger()
            logger.e( "MapPrivacySettingsUICom", "Wrong component type!? This $componentType component is not supported by ${javaClass.simpleName}")
            // Null tells the caller that no component was created for this type.
            null
        }
    }
}
