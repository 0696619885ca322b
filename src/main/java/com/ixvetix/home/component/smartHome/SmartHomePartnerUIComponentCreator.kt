/*
 * Creates a SmartHomePartnerUIComponent only for "smart-home-partner" and passes that type into
 * the component so start can reuse it. Any other type returns null and is logged as an error under
 * the 34-character class name cut to 23 characters.
 */
package com.ixvetix.home.component.smartHome

import com.ixvetix.common.logging.Log
import com.ixvetix.core.UIComponentCreator
import java.util.ArrayList

class SmartHomePartnerUIComponentCreator :
    UIComponentCreator() {
    override fun createComponent(
        assetIds: ArrayList<String>,
        componentType: String,
        jsonPayload: String
    ): SmartHomePartnerUIComponent? {
        val baseUIComponent: SmartHomePartnerUIComponent?
        if (componentType == "smart-home-partner") {
            baseUIComponent = SmartHomePartnerUIComponent(assetIds, jsonPayload,componentType)
        } else {
            baseUIComponent = null
            // Log tags are limited to 23 characters
            Log.e(
                SmartHomePartnerUIComponentCreator::class.java.simpleName.substring(0, 23),
                "Wrong component type!? This $componentType component is not supported by ${this.javaClass.simpleName}"
            )
        }
        return baseUIComponent
    }
}
