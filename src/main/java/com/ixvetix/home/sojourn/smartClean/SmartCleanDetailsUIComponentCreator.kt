/*
 * Builds a SmartCleanDetailsUIComponent only for the exact type "smart-clean-details". Any other
 * type string is logged as an error and gives null, so callers must handle a missing component.
 */
package com.ixvetix.home.sojourn.smartClean

import com.ixvetix.common.logging.Log
import com.ixvetix.core.UIComponentCreator
import com.ixvetix.core.platform.component.BaseUIComponent

class SmartCleanDetailsUIComponentCreator : UIComponentCreator() {
    override fun createComponent(assetIds: ArrayList<String>, componentType: String, jsonPayload: String): BaseUIComponent? {
        val component: BaseUIComponent?
        if (componentType == "smart-clean-details") {
            component = SmartCleanDetailsUIComponent(assetIds, jsonPayload)
        } else {
            Log.getGlobalLogger().e("SmartCleanDetailsUIComp", "Wrong component type!? This $componentType component is not supported by ${this::class.java.simpleName}")
            component = null
        }
        return component
    }
}
