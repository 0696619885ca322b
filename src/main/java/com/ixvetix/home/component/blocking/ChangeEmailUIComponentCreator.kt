/*
 * Builds a ChangeEmailUIComponent only for the exact type "change-email", handing over the asset
 * ids and JSON payload unchanged. Any other type is logged as an error and yields null, so callers
 * must cope with getting no component.
 */
package com.ixvetix.home.component.blocking

import com.ixvetix.common.logging.Log
import com.ixvetix.core.UIComponentCreator

import java.util.ArrayList

class ChangeEmailUIComponentCreator : UIComponentCreator() {
    override fun createComponent(
        assetIds: ArrayList<String>,
        componentType: String, jsonPayload: String
    ): ChangeEmailUIComponent? {
        var component: ChangeEmailUIComponent? = null
        if (componentType == "change-email") {
            component = ChangeEmailUIComponent(assetIds, jsonPayload)
        } else {
            Log.getGlobalLogger().e(
                TAG,
                "Wrong component type!? This " + componentType + " component is not supported by " + this.javaClass.simpleName
            )
        }
        return component
    }

    companion object {
        // Log tag: the class's simple name cut to 23 characters
        private val TAG = ChangeEmailUIComponentCreator::class.java.simpleName.let {
            // "ChangeEmailUIComponentCreator" has 29 characters and is cut to
            // "ChangeEmailUIComponentC".
            if (it.length > 23) it.substring(0, 23) else it
        }
    }
}
