/*
 * Builds a ProductFeedUIComponent only for the "product-feed-list" component type. Any other type
 * gets null and an error log, so callers must handle a null result.
 */
package com.ixvetix.home.component.personalproductfeed

import com.ixvetix.common.logging.Log
import com.ixvetix.core.UIComponentCreator

import java.util.ArrayList

class ProductFeedUIComponentCreator : UIComponentCreator() {
    override fun createComponent(assetIds: ArrayList<String>, componentType: String, jsonPayload: String): ProductFeedUIComponent? {
        val component: ProductFeedUIComponent?
        when  {
            componentType == "product-feed-list" -> {
                component = ProductFeedUIComponent(assetIds, jsonPayload)
            }
            else -> {
                // The message names both the rejected type and this creator's class, which makes a
                // misrouted request easy to trace.
                component = null
                // Log tags are limited to 23 characters
                Log.getGlobalLogger().e(
                    ProductFeedUIComponentCreator::class.java.simpleName.let { if (it.length > 23) it.substring(0, 23) else it },
                    "Wrong component type!? " +
                            "This $componentType component is not supported by ${this::class.java.simpleName}")
            }
        }

        return component
    }
}
