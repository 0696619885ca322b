/*
 * Builds a HelpNavigationRowUIComponent only for the component type "navigationrow-help". Any
 * other type is logged as an error and yields null.
 */
package com.ixvetix.home.appmain.row.navigation.help

import com.ixvetix.common.logging.Log
import com.ixvetix.core.UIComponentCreator

class HelpNavigationRowUIComponentCreator : UIComponentCreator() {
    override fun createComponent(assetIds: ArrayList<String>, componentType: String, jsonPayload: String): HelpNavigationRowUIComponent? {
        return if(componentType == "navigationrow-help") {
            HelpNavigationRowUIComponent(assetIds, jsonPayload)
        } else {
            // Uses a fixed tag string rather than the class name.
            Log.getGlobalLogger().e("HelpNavigationRowUIComp", "Wrong component type!? This $componentType component is not supported by ${javaClass.simpleName}")
            null
        }
    }
}
