/*
 * Returns a SmartCleanOverviewUIComponent only for the type "smart-clean-overview". Any other type
 * string is logged as an error and gives null.
 */
package com.ixvetix.home.sojourn.smartClean

import com.ixvetix.common.logging.Log
import com.ixvetix.core.UIComponentCreator

class SmartCleanOverviewUIComponentCreator: UIComponentCreator() {
    override fun createComponent(assetIds: ArrayList<String>, componentType: String, jsonPayload: String): SmartCleanOverviewUIComponent? {
        return if (componentType == "smart-clean-overview") {
            SmartCleanOverviewUIComponent(assetIds, jsonPayload)
        } else {
            Log.e("SmartCleanOverviewUICom", "Wrong component type!? This $componentType component is not supported by ${this::class.java.simpleName}")
            null
        }
    }
}
