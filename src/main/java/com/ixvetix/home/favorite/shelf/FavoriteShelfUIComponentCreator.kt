/*
 * Builds a FavoriteShelfUIComponent only for the "shelf-favorites" type. Any other type is logged
 * as an error and yields null.
 */
package com.ixvetix.home.favorite.shelf

import com.ixvetix.common.logging.Log
import com.ixvetix.core.UIComponentCreator

class FavoriteShelfUIComponentCreator:UIComponentCreator() {
    override fun createComponent(
        assetIds: ArrayList<String>,
        componentType: String,
        jsonPayload: String
    ): FavoriteShelfUIComponent? {
        // Stays null unless the type matches, so callers must handle a null result.
        var component:FavoriteShelfUIComponent? = null
        if (componentType == "shelf-favorites") {
            component = FavoriteShelfUIComponent(assetIds, jsonPayload)
        } else {
            Log.getGlobalLogger().e("FavoriteShelfUIComponen", "Wrong component type!? This $componentType component is not supported by ${this::class.java.simpleName}")
        }
        return component
    }
}
