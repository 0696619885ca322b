/*
 * Maps a component type string to a LoadingUIComponent. Only "loading-screen" yields one, built
 * from the asset ids and JSON payload. Any other type is logged as an error and returns null for
 * the caller to handle.
 */
package com.ixvetix.home.view

import com.ixvetix.common.logging.Log
import com.ixvetix.core.UIComponentCreator

class LoadingUIComponentCreator : UIComponentCreator() {
    override fun createComponent(
        assetIds: ArrayList<String>,
        componentType: String,
        jsonPayload: String
    ): LoadingUIComponent? {
        val component =
            when {
                (componentType == "loading-screen") -> {
                    LoadingUIComponent(assetIds, jsonPayload)
                }
                else -> {
                    Log.e(
                        "LoadingUIComponentCreat",
                        "Wrong component type!? This $componentType component is not supported by ${javaClass.simpleName}"
                    )
                    null
                }
            }
        return component
    }
}
