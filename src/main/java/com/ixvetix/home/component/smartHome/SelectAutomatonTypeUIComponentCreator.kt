/*
 * Returns a SelectAutomatonTypeUIComponent only for "select-automation-type". Any other type
 * yields null and logs an error under the class name cut to 23 characters, which the 37-character
 * name allows.
 */
package com.ixvetix.home.component.smartHome

import com.ixvetix.common.logging.Log
import com.ixvetix.core.UIComponentCreator
import java.util.ArrayList

class SelectAutomatonTypeUIComponentCreator: UIComponentCreator() {
    override fun createComponent(
        assetIds: ArrayList<String>,
        componentType: String,
        jsonPayload: String
    ): SelectAutomatonTypeUIComponent? {
        val baseUIComponent: SelectAutomatonTypeUIComponent?
        if (componentType == "select-automation-type") {
            baseUIComponent = SelectAutomatonTypeUIComponent(assetIds, jsonPayload)
        } else {
            baseUIComponent = null
            // Log tags are limited to 23 characters
            Log.e(SelectAutomatonTypeUIComponentCreator::class.java.simpleName.substring(0, 23), "Wrong component type!? This $componentType component is not supported by ${this.javaClass.simpleName}")
        }
        return baseUIComponent
    }
}
