/*
 * Maps a component type string to a new settings navigation row component built from the given
 * asset ids and payload, and returns null for any type it does not handle.
 */
package com.ixvetix.home.appmain.row.navigation.settings

import com.ixvetix.common.logging.Log
import com.ixvetix.core.UIComponentCreator
import com.ixvetix.core.platform.component.BaseUIComponent

class SettingsNavigationRowUIComponentCreator: UIComponentCreator() {
    override fun createComponent(assetIds: ArrayList<String>, componentType: String, jsonPayload: String): BaseUIComponent? {
        val uiComponent = when (componentType) {
            "navigationrow-settings" -> SettingsNavigationRowUIComponent(assetIds, jsonPayload)
            "navigationrow-braava-jet-240-settings" -> BraavaJet240SettingsNavigationRowUIComponent(assetIds, jsonPayload)
            else -> {
                // Unknown types are logged as errors and yield null rather than throwing.
                Log.getGlobalLogger().e("SettingsNavigationRowUI", "Wrong component type!? This $componentType component is not supported by ${this.javaClass.simpleName}")
                return null
            }
        }

        return uiComponent
    }
}
