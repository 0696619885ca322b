/*
 * Builds the custom-name editor component for one component-type string and logs an error for any
 * other type.
 */
package com.ixvetix.home.smarthome.homemonitoring

import com.ixvetix.common.logging.Log
import com.ixvetix.core.UIComponentCreator

import java.util.ArrayList

class ViewpointCustomNameEditorUIComponentCreator: UIComponentCreator() {
    override fun createComponent(
        assetIds: ArrayList<String>,
        componentType: String,
        jsonPayload: String
    ): ViewpointCustomNameEditorUIComponent? {
        // Only this exact type string yields a component, and any other type returns null.
        return if (componentType == "waypoint-refinement-rename-custom") {
            ViewpointCustomNameEditorUIComponent(assetIds, jsonPayload)
        } else {
            // Log tags are limited to 23 characters
            val tag = ViewpointCustomNameEditorUIComponentCreator::class.java.simpleName.substring(0, 23)
            Log.e(tag, "Wrong component type!? This $componentType component is not supported by ${this.javaClass.simpleName}")
            null
        }
    }
}
