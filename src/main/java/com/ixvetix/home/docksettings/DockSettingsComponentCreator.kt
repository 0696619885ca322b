package com.ixvetix.home.docksettings

import com.ixvetix.common.logging.Log
import com.ixvetix.core.UIComponentCreator
import com.ixvetix.core.platform.component.BaseUIComponent

/**
 * This [UIComponentCreator] returns dock settings related UI components.
 */
class DockSettingsComponentCreator : UIComponentCreator() {

    /**
     * Create UIComponent specifically corresponding to dock settings related components & fragments.
     */
    override fun createComponent(assetIds: ArrayList<String>, componentType: String, jsonPayload: String): BaseUIComponent? {
        // Only "dock-settings" yields a component; any other type is logged and null is returned.
        val component: BaseUIComponent?
        if (componentType == "dock-settings") {
            component = DockSettingsComponent(assetIds, jsonPayload)
        } else {
            // Log tags are limited to 23 characters
            val tag = DockSettingsComponentCreator::class.java.simpleName.substring(0, 23)
            // The tag is the first 23 of the 28 characters of this class's name; a class name
            // shorter than 23 characters would make substring throw.
            Log.getGlobalLogger().e(tag, "Wrong component type!? This $componentType component is not supported by ${this@DockSettingsComponentCreator.javaClass.simpleName}")
            component = null
        }
        return component
    }

}
