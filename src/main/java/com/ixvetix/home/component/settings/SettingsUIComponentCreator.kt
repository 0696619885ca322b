/*
 * Turns a "settings-screen" request into a "generic-form" request. It builds a fresh JSON object
 * that names the asset settings scope and the root settings list use case, then asks the shared
 * registry to create the component. The result is whatever that registry returns for those inputs.
 * Any other type logs an error and returns null.
 */
package com.ixvetix.home.component.settings

import com.ixvetix.common.logging.Log
import com.ixvetix.core.UIComponent
import com.ixvetix.core.UIComponentCreator
import com.ixvetix.home.component.CommonUIComponentRegistry

import java.util.ArrayList

import org.json.JSONObject

/**
 * Component creator for the Settings screen.
 * The settings screen is delegated to a generic form showing the root settings list.
 */
class SettingsUIComponentCreator : UIComponentCreator() {

    override fun createComponent(
            assetIds: ArrayList<String>,
            componentType: String,
            jsonPayload: String
    ): UIComponent? {
        return if (componentType == "settings-screen") {
            val json = JSONObject()
            json.put("scope-id", "AssetSettings")
            json.put("usecase-type", "RootSettingList")
            // The incoming jsonPayload is not forwarded; only the two keys set above reach the
            // generic form, and a null from the registry is returned as is.
            CommonUIComponentRegistry.instance.createComponent(
                    assetIds,
                    "generic-form",
                    json.toString()
            )
        } else {
            Log.e(
                    "SettingsUIComponentCrea",
                    "Wrong component type!? This $componentType component is not supported by ${javaClass.simpleName}"
            )
            null
        }
    }
}
