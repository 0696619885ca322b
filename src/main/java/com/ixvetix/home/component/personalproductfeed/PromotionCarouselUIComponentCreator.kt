/*
 * Builds a promotion carousel component from asset ids and a JSON payload, and returns null for
 * any other component type.
 */
package com.ixvetix.home.component.personalproductfeed

import com.ixvetix.common.logging.Log
import com.ixvetix.core.UIComponentCreator

class PromotionCarouselUIComponentCreator : UIComponentCreator() {

    override fun createComponent(
            assetIds: ArrayList<String>,
            componentType: String,
            jsonPayload: String
    ): PromotionCarouselUIComponent? {
        val component: PromotionCarouselUIComponent?
        if (componentType == "promotion-carousel") {
            // The JSON payload is handed to the component as-is, without parsing here.
            component = PromotionCarouselUIComponent(assetIds, jsonPayload)
        } else {
            Log.getGlobalLogger().e("PromotionCarouselUIComp", "Wrong component type!? " +
                    "This $componentType component is not supported " +
                    "by ${this::class.java.simpleName}")
            component = null
        }
        return component
    }
}
