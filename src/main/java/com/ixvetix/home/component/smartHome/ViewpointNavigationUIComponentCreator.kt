/*
 * Factory that maps only the "waypoint-navigation" type to a ViewpointNavigationUIComponent,
 * although the type string differs from the class name. Any other type is logged and returns null.
 */
package com.ixvetix.home.component.smartHome

import com.ixvetix.common.logging.Log
import com.ixvetix.core.UIComponentCreator

class ViewpointNavigationUIComponentCreator : UIComponentCreator() {

    override fun createComponent(
            assetIds: ArrayList<String>,
            componentType: String,
            jsonPayload: String
    ): ViewpointNavigationUIComponent? {
        return when {
            componentType == "waypoint-navigation" -> {
                ViewpointNavigationUIComponent(assetIds, jsonPayload)
            }
            else -> {
                // The tag is a fixed literal rather than a generated one.
                Log.e(
                    "ViewpointNavigationUICo",
                    "Wrong component type!? This $componentType component is not supported by ${javaClass.simpleName}"
                )
                null
            }
        }
    }

}
