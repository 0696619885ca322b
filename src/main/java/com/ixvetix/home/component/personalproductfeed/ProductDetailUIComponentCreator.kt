/*
 * Builds a ProductDetailUIComponent only when asked for the "product-detail" type. Any other type
 * returns null and logs an error through the global logger.
 */
package com.ixvetix.home.component.personalproductfeed

import com.ixvetix.common.logging.Log
import com.ixvetix.core.UIComponentCreator

class ProductDetailUIComponentCreator : UIComponentCreator() {
    override fun createComponent(assetIds: ArrayList<String>,
                                 componentType: String,
                                 jsonPayload: String): ProductDetailUIComponent? {
        var component: ProductDetailUIComponent? = null
        if (componentType == "product-detail") {
            component = ProductDetailUIComponent(assetIds, jsonPayload)
        } else {
            // Android log tags are limited to 23 characters
            val simpleName = ProductDetailUIComponentCreator::class.java.simpleName
            // For example, "ProductDetailUIComponentCreator" has 31 characters and is cut to
            // "ProductDetailUIComponen".
            val tag = if (simpleName.length > 23) simpleName.substring(0, 23) else simpleName
            // javaClass gives the runtime class, so a subclass would show its own name in the
            // message, while the tag stays fixed.
            Log.getGlobalLogger().e(tag, "Wrong component type!? This " + componentType + " component is not supported by " + javaClass.simpleName)
        }
        return component
    }
}
