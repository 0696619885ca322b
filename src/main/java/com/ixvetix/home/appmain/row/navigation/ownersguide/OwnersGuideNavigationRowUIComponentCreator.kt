/*
 * Builds an OwnersGuideNavigationRowUIComponent only for the type "navigationrow-owners-guide",
 * passing the asset ids and JSON payload through. Any other type is logged as an error and returns
 * null.
 */
package com.ixvetix.home.appmain.row.navigation.ownersguide

import com.ixvetix.common.logging.Log
import com.ixvetix.core.UIComponentCreator

class OwnersGuideNavigationRowUIComponentCreator : UIComponentCreator() {

    override fun createComponent(assetIds: ArrayList<String>, componentType: String, jsonPayload: String): OwnersGuideNavigationRowUIComponent? {
        var component : OwnersGuideNavigationRowUIComponent? = null

        if (componentType == "navigationrow-owners-guide") {
            component = OwnersGuideNavigationRowUIComponent(assetIds, jsonPayload)
        } else {
            Log.getGlobalLogger().e("OwnersGuideNavigationRo", "Wrong component type!? This $componentType component is not supported by ${this.javaClass.simpleName}")
        }

        return component
    }
}
