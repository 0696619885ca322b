/*
 * Maps a component type to a component: only "contextual-message" yields a
 * ContextualMessageUIComponent built from the asset ids and JSON payload. Any other type is logged
 * and answered with null, so callers must handle a missing component.
 */
package com.ixvetix.home.coaching.contextualmessage

import com.ixvetix.common.logging.Log
import com.ixvetix.core.UIComponent
import com.ixvetix.core.UIComponentCreator

class ContextualMessageUIComponentCreator : UIComponentCreator() {
    override fun createComponent(
        assetIds: ArrayList<String>,
        componentType: String,
        jsonPayload: String
    ): UIComponent? {
        return when (componentType) {
            "contextual-message" ->
                ContextualMessageUIComponent(assetIds, jsonPayload)

            else -> {
                Log.e(
                    "ContextualMessageUIComp", "Wrong component type!? This $componentType component is not " +
                            "supported by ${this.javaClass.simpleName}"
                )
                null
            }
        }
    }
}
