/*
 * Builds explore products components and passes the asset ids and JSON payload straight to the
 * component. Only the "explore-view" type is accepted; any other type is logged as an error
 * through the global logger and returns null.
 */
package com.ixvetix.home.component.personalproductfeed

import com.ixvetix.common.logging.Log
import com.ixvetix.core.UIComponentCreator

class ExploreProductsUIComponentCreator : UIComponentCreator() {
    override fun createComponent(
            assetIds: java.util.ArrayList<String>,
            componentType: String,
            jsonPayload: String
    ): ExploreProductsUIComponent? {
        val exploreProductsUIComponent: ExploreProductsUIComponent?

        if (componentType == "explore-view") {
            exploreProductsUIComponent = ExploreProductsUIComponent(assetIds, jsonPayload)
        } else {
            // The tag is a fixed string of exactly 23 characters, the same limit the component
            // applies to its own log tags.
            Log.getGlobalLogger().e("ExploreProductsUICompon", "Wrong component type!? This " + componentType + " component is not supported by " + this::class.java.simpleName)
            exploreProductsUIComponent = null
        }

        return exploreProductsUIComponent
    }
}
