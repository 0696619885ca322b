/*
 * Maps the "help-details" component type to a new HelpDetailsUIComponent that carries the given
 * asset ids and payload. Any other type is logged as an error and yields null.
 */
package com.ixvetix.home.coaching.guidedmap

import com.ixvetix.common.logging.Log
import com.ixvetix.core.UIComponent
import com.ixvetix.core.UIComponentCreator

import java.util.ArrayList

class HelpDetailsUIComponentCreator : UIComponentCreator() {
    override fun createComponent(
        assetIds: ArrayList<String>,
        componentType: String,
        jsonPayload: String
    ): UIComponent? {
        // The match is exact and case-sensitive, and each call builds a new component.
        return when (componentType) {
            "help-details" ->
                HelpDetailsUIComponent(assetIds, jsonPayload)

            else -> {
                // Android log tags are limited to 23 characters
                val simpleName = HelpDetailsUIComponentCreator::class.java.simpleName
                // "HelpDetailsUIComponentCreator" has 29 characters and is cut to its first 23.
                val tag = if (simpleName.length > 23) simpleName.substring(0, 23) else simpleName
                Log.e(
                    tag,
                    "Wrong component type!? This " + componentType + " component is not supported by " + javaClass.simpleName
                )
                // Callers get null for an unsupported type and must handle it.
                null
            }
        }
    }
}
