/*
 * Builds a PPFMainUIComponent for the "ppf-main" component type only.
 */
package com.ixvetix.home.component.personalproductfeed

import com.ixvetix.common.logging.Log
import com.ixvetix.core.UIComponentCreator

/**
 *
 * Creates [PPFMainUIComponent] UI components.
 *
 */

class PPFMainUIComponentCreator : UIComponentCreator() {

    override fun createComponent(
        assetIds: ArrayList<String>,
        componentType: String,
        jsonPayload: String
    ): PPFMainUIComponent? {
        // Only the PPF main component type is supported
        var component: PPFMainUIComponent? = null
        // Any other type is logged under a tag trimmed to 23 characters, and null is returned.
        if ("ppf-main" == componentType) {
            component = PPFMainUIComponent(assetIds, jsonPayload)
        }

        else {
            Log.getGlobalLogger().e("PPFMainUIComponentCreat",
                "Wrong component type!? This $componentType component is not supported by" +
                " ${this::class.java.simpleName}")
        }

        return component
    }
}
