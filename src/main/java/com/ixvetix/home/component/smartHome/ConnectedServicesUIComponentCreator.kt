/*
 * Creates the connected services component for the key "connected-devices", which is the type its
 * start intent names. It returns null with an error log for any other key.
 */
package com.ixvetix.home.component.smartHome

import com.ixvetix.common.logging.Log
import com.ixvetix.core.UIComponentCreator

import java.util.ArrayList

class ConnectedServicesUIComponentCreator : UIComponentCreator() {
    override fun createComponent(
            assetIds: ArrayList<String>,
            componentType: String,
            jsonPayload: String
    ): ConnectedServicesUIComponent? {
        return if (componentType == "connected-devices") {
            ConnectedServicesUIComponent(assetIds, jsonPayload)
        } else {
            Log.e(
                    "ConnectedServicesUIComp",
                    "Wrong component type!? This $componentType component is not supported by ${javaClass.simpleName}"
            )
            null
        }
    }
}
