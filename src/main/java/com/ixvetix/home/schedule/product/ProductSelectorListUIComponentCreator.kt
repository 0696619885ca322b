/*
 * Maps the component type "product-selector-list" to a new ProductSelectorListUIComponent carrying
 * the asset ids and JSON payload. Any other type is logged as an error and yields null.
 */
package com.ixvetix.home.schedule.product

import com.ixvetix.common.logging.Log
import com.ixvetix.core.UIComponentCreator

class ProductSelectorListUIComponentCreator : UIComponentCreator() {
    override fun createComponent(
        assetIds: ArrayList<String>,
        componentType: String,
        jsonPayload: String
    ): ProductSelectorListUIComponent? {
        return when (componentType) {
            "product-selector-list" ->
                ProductSelectorListUIComponent(assetIds, jsonPayload)
            else -> {
                Log.e(
                    "ProductSelectorListUICo",
                    "Wrong component type!? This $componentType component is not supported by ${this::class.java.simpleName}"
                )
                null
            }
        }
    }
}
