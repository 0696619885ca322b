/*
 * Builds a BlockingUIComponent only when the requested type is exactly "blocking", passing the
 * asset ids and JSON payload straight through. Any other type logs an error and returns null, so
 * callers must handle a missing component.
 */
package com.ixvetix.home.component.blocking

import com.ixvetix.common.logging.Log
import com.ixvetix.core.UIComponentCreator

import java.util.ArrayList

class BlockingUIComponentCreator : UIComponentCreator() {
    override fun createComponent(
        assetIds: ArrayList<String>,
        componentType: String, jsonPayload: String
    ): BlockingUIComponent? {
        var component: BlockingUIComponent? = null
        if (componentType == "blocking") {
            component = BlockingUIComponent(assetIds, jsonPayload)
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
        private val TAG = BlockingUIComponentCreator::class.java.simpleName.let {
            // "BlockingUIComponentCreator" has 26 characters and becomes
            // "BlockingUIComponentCrea".
            if (it.length > 23) it.substring(0, 23) else it
        }
    }
}
