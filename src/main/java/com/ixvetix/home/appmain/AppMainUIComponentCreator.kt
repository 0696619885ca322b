package com.ixvetix.home.appmain

import com.ixvetix.common.logging.Log
import com.ixvetix.core.UIComponentCreator
import com.ixvetix.core.platform.application.AppUtils
import com.ixvetix.core.platform.component.BaseUIComponent

/**
 *
 *     An implementation of [UIComponentCreator] for getting a custom view according to the component type
 *
 */
class AppMainUIComponentCreator : UIComponentCreator() {
    /**
     * Returns null for any type other than the two handled here.
     */
    override fun createComponent(assetIds: ArrayList<String>, componentType: String, jsonPayload: String): BaseUIComponent? {
        var component: BaseUIComponent? = null

        // create the component according to the component type
        when (componentType) {
            "aspen-app-main", "asset-center" -> {
                // Check if the sojourn app main is enabled.
                val useSojournAppMain = AppUtils.isSojournAppMainEnabled()
                // Create the appropriate component
                component = if (useSojournAppMain) {
                    // The type string is passed through, so the component keeps the name it was
                    // requested under.
                    AppMainUIComponent(assetIds, jsonPayload, componentType)
                } else {
                    AppMainMenuUIComponent(assetIds, jsonPayload, componentType)
                }
            }
            else -> {
                // Unsupported types are logged, and the component stays null.
                Log.e(
                    "AppMainUIComponentCreat",
                    "Wrong component type!? This $componentType"
                        + " component is not supported by " + javaClass.simpleName
                )
            }
        }

        return component
    }
}
