/*
 * Turns a component type string into a component: the two supported types build their classes from
 * the same asset ids and payload, and any other type is logged and yields null. Matching is exact
 * and case sensitive.
 */
package com.ixvetix.home.robotstatus.airpurifier

import com.ixvetix.common.logging.Log
import com.ixvetix.core.UIComponentCreator
import com.ixvetix.core.platform.component.BaseUIComponent
import com.ixvetix.home.controlsettings.AirPurifierControlSettingsUIComponent

class AirPurifierAssetStatusUIComponentCreator : UIComponentCreator() {

    override fun createComponent(
        assetIds: ArrayList<String>,
        componentType: String,
        jsonPayload: String
    ): BaseUIComponent? {
        val component: BaseUIComponent?

        component = if(componentType == "air-purifier-asset-status") {
            AirPurifierAssetStatusUIComponent(assetIds, jsonPayload, componentType)
        } else if (componentType == "air-purifier-control-settings") {
            AirPurifierControlSettingsUIComponent(assetIds, jsonPayload)
        } else {
            // Log tags are limited to 23 characters.
            Log.e(AirPurifierAssetStatusUIComponentCreator::class.java.simpleName.substring(0, 23), "Wrong component type!? This $componentType component is not supported by ${javaClass.simpleName}")
            // Null tells the caller that this creator does not support the type.
            null
        }

        return component
    }
}
