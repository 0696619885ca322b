/*
 * Maps both "select-automation-connection" and "automations" to a
 * SelectAutomationConnectionUIComponent; any other type gets null and an error log. The
 * "automations" string is the one the component itself puts in UI_COMPONENT_TYPE when it starts
 * the activity.
 */
package com.ixvetix.home.component.smartHome

import com.ixvetix.common.logging.Log
import com.ixvetix.core.UIComponentCreator
import java.util.ArrayList

class SelectAutomationConnectionUIComponentCreator: UIComponentCreator() {
    override fun createComponent(assetIds: ArrayList<String>, componentType: String, jsonPayload: String): SelectAutomationConnectionUIComponent? {
        val baseUIComponent: SelectAutomationConnectionUIComponent?
        if (componentType == "select-automation-connection" || componentType == "automations") {
            baseUIComponent = SelectAutomationConnectionUIComponent(assetIds, jsonPayload)
        } else {
            baseUIComponent = null
            // Log tags are limited to 23 characters
            Log.e(SelectAutomationConnectionUIComponentCreator::class.java.simpleName.substring(0, 23), "Wrong component type!? This $componentType component is not supported by ${this.javaClass.simpleName}")
        }
        return baseUIComponent
    }
}
