/*
 * Builds an asset status component only for the exact type "asset-status". Any other type is
 * logged as an error and yields null.
 */
package com.ixvetix.home.robotstatus

import com.ixvetix.common.logging.Log
import com.ixvetix.core.UIComponentCreator

class AssetStatusUIComponentCreator : UIComponentCreator() {

    override fun createComponent(
        assetIds: ArrayList<String>,
        componentType: String,
        jsonPayload: String
    ): AssetStatusUIComponent? {
        // Matching is exact and case-sensitive, so "Asset-Status" falls into the error branch.
        return when (componentType) {
            "asset-status" -> AssetStatusUIComponent(assetIds, jsonPayload, componentType)
            else -> {
                // This name has 29 characters, so the tag becomes its first 23:
                // "AssetStatusUIComponentC".
                val simpleName = AssetStatusUIComponentCreator::class.java.simpleName
                // Log tags are capped at 23 characters
                val tag = if (simpleName.length > 23) simpleName.substring(0, 23) else simpleName
                Log.e(
                    tag,
                    "Wrong component type!? This $componentType component is not supported by ${this.javaClass.simpleName}"
                )
                null
            }
        }
    }
}
