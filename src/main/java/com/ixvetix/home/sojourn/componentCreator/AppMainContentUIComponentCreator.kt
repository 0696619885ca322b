/*
 * Builds an AppMainContentUIComponent only for the "app-main" type and passes the type through to
 * it. Any other type is logged as an error and returns null, so callers must handle a null result.
 */
package com.ixvetix.home.sojourn.componentCreator

import com.ixvetix.common.logging.Log
import com.ixvetix.core.UIComponentCreator

class AppMainContentUIComponentCreator: UIComponentCreator() {

    override fun createComponent(assetIds: ArrayList<String>, componentType: String, jsonPayload: String): AppMainContentUIComponent? {

        return when (componentType) {
            "app-main" -> AppMainContentUIComponent(assetIds, jsonPayload, componentType)
            else -> {
                Log.e("AppMainContentUICompone",
                    "Wrong component type!? This $componentType component is not supported by ${javaClass.simpleName}")
                return null
            }
        }
    }
}
