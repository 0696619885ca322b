/*
 * Builds a ReturnHomeSetupUIComponent only for the "return-home-setup" type. Any other type
 * returns null with an error log, so callers must handle a null result.
 */
package com.ixvetix.home.component.smartHome

import com.ixvetix.common.logging.Log
import com.ixvetix.core.UIComponentCreator
import java.util.ArrayList

/**
 * Creator component for [ReturnHomeSetupUIComponent]
 */
class ReturnHomeSetupUIComponentCreator : UIComponentCreator() {
    override fun createComponent(
        assetIds: ArrayList<String>,
        componentType: String,
        jsonPayload: String
    ): ReturnHomeSetupUIComponent? {
        val baseUIComponent: ReturnHomeSetupUIComponent?
        if (componentType == "return-home-setup") {
            baseUIComponent = ReturnHomeSetupUIComponent(assetIds, jsonPayload)
        } else {
            // The simple class name is 33 characters long, so cutting it to 23 cannot go out of
            // range.
            baseUIComponent = null
            // Log tags are limited to 23 characters
            Log.e(
                ReturnHomeSetupUIComponentCreator::class.java.simpleName.substring(0, 23),
                "Wrong component type!? This $componentType component is not supported by ${this.javaClass.simpleName}"
            )
        }
        return baseUIComponent
    }
}
