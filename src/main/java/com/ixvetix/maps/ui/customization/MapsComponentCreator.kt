/*
 * Implements a maps UIComponentCreator that builds no components: each createComponent call logs
 * an error naming the requested type and returns null.
 */
package com.ixvetix.maps.ui.customization

import com.ixvetix.common.logging.Log
import com.ixvetix.core.UIComponent
import com.ixvetix.core.UIComponentCreator

import java.util.ArrayList

class MapsComponentCreator : UIComponentCreator() {
    override fun createComponent(
        assetIds: ArrayList<String?>,
        componentType: String,
        jsonPayload: String
    ): UIComponent? {
        Log.e(
            "MapsComponentCreator", "Wrong component type!? This $componentType component " +
                    "is not supported by ${this::class.java.simpleName}"
        )
        // Null is returned for every componentType, assetIds and jsonPayload, so callers must
        // handle a missing component.
        return null
    }
}
