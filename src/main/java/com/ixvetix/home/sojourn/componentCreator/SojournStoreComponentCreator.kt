/*
 * Maps three store types to their components, each built from the same asset ids and payload:
 * "product-links-shelf" to a shelf, "store-banner" to a banner and "accessories-card-view" to an
 * accessories card.
 */
package com.ixvetix.home.sojourn.componentCreator

import com.ixvetix.common.logging.Log
import com.ixvetix.core.UIComponent
import com.ixvetix.core.UIComponentCreator
import com.ixvetix.home.sojourn.accessories.AccessoriesUIComponent
import com.ixvetix.home.sojourn.store.StoreBannerComponent
import com.ixvetix.home.sojourn.store.StoreShelfUIComponent

class SojournStoreComponentCreator: UIComponentCreator() {

    /**
     * componentType is nullable here. A null type falls to the else branch, appears as "null" in
     * the error message and returns null.
     */
    override fun createComponent(assetIds: ArrayList<String>, componentType: String?, jsonPayload: String): UIComponent? {

        return when (componentType) {
            "product-links-shelf" -> StoreShelfUIComponent(assetIds, jsonPayload)
            "store-banner" -> StoreBannerComponent(assetIds, jsonPayload)
            "accessories-card-view" -> AccessoriesUIComponent(assetIds, jsonPayload)
            else -> {
                Log.e("SojournStoreComponentCr",
                    "Wrong component type!? This $componentType component is not supported by ${javaClass.simpleName}")
                return null
            }
        }
    }
}
