/*
 * Builds bin-full settings components for the registry: only the type string "bin-full-settings"
 * yields a component, and any other type logs an error and returns null.
 */
package com.ixvetix.home.component.binFullSettings

import com.ixvetix.common.logging.Log
import com.ixvetix.core.UIComponentCreator

class BinFullSettingsUIComponentCreator : UIComponentCreator() {

    override fun createComponent(assetIds: ArrayList<String>, componentType: String, jsonPayload: String):BinFullSettingsUIComponent? {
        var component = when(componentType) {
            "bin-full-settings" -> {
                BinFullSettingsUIComponent(assetIds, jsonPayload)
            }
            else -> {
                // Log tag trimmed to 23 characters
                Log.e(BinFullSettingsUIComponentCreator::class.java.simpleName.substring(0, 23), "Wrong component type!? " +
                        "This $componentType component is not supported by ${this.javaClass.simpleName}")
                null
            }
        }
        return component
    }
}
