/*
 * Turns a server-driven UI component type into a component: "global-message" yields a
 * GlobalMessageUIComponent built from the asset ids and JSON payload, and any other type is logged
 * as an error and gives null.
 */
package com.ixvetix.home.appmain.globalmessaging

import com.ixvetix.common.logging.Log
import com.ixvetix.core.UIComponent
import com.ixvetix.core.UIComponentCreator

/**
 * Factory class for global message SDUI components
 */
class GlobalMessageUIComponentCreator: UIComponentCreator() {

    override fun createComponent(assetIds: ArrayList<String>, componentType: String, jsonPayload: String): UIComponent? {
        return when {
            componentType == "global-message" -> GlobalMessageUIComponent(
                assetIds,
                jsonPayload
            )
            else -> {
                // Log tag is cut to at most 23 characters
                Log.e(GlobalMessageUIComponentCreator::class.java.simpleName.let { if (it.length > 23) it.substring(0, 23) else it }, "Wrong component type!? This $componentType component is not supported by ${this::class.java.simpleName}")
                // Matching is exact and case-sensitive, so "Global-Message" or an empty type also
                // ends up here.
                null
            }
        }
    }
}
