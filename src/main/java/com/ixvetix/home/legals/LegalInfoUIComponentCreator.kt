/*
 * Builds a LegalInfoUIComponent only for the "app-legal-info" component type; any other type is
 * logged as an error and yields null.
 */
package com.ixvetix.home.legals

import com.ixvetix.common.logging.Log
import com.ixvetix.core.UIComponentCreator

class LegalInfoUIComponentCreator : UIComponentCreator() {
    override fun createComponent(
        assetIds: ArrayList<String>,
        componentType: String,
        jsonPayload: String,
    ): LegalInfoUIComponent? {
        return if (componentType == "app-legal-info") {
            LegalInfoUIComponent(assetIds, jsonPayload)
        } else {
            Log.e(TAG, "Wrong component type!? This $componentType component is not supported by ${javaClass.simpleName}")
            null
        }
    }

    /**
     * The class name has 27 characters, so the tag keeps the first 23, giving
     * "LegalInfoUIComponentCre".
     */
    companion object {
        // Log tags are limited to 23 characters
        private val TAG = LegalInfoUIComponentCreator::class.java.simpleName.substring(0, 23)
    }
}
