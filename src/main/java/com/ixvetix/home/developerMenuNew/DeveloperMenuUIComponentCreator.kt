/*
 * Supplies a UIComponentCreator for builds where the developer menu is not applicable: each
 * request only logs an error and yields no component.
 */
package com.ixvetix.home.developerMenuNew

import com.ixvetix.common.logging.Log
import com.ixvetix.core.UIComponent
import com.ixvetix.core.UIComponentCreator

/** no-op component creator when config is not applicable */
class DeveloperMenuUIComponentCreator : UIComponentCreator() {
    companion object {
        private const val TAG = "DeveloperMenuUIComponen"
    }
    override fun createComponent(
        assetIds: ArrayList<String>,
        componentType: String,
        jsonPayload: String
    ): UIComponent? {
        // no-op impl
        Log.e(TAG, "Developer Menu Components not available in this build config")
        // Callers get null for every asset list, type and payload, so they must cope with a
        // missing component.
        return null
    }
}
