/*
 * Builds a WebViewUIComponent for the webview component type, and rejects every other type with an
 * error log and a null result.
 */
package com.ixvetix.home.component.webview

import com.ixvetix.common.logging.Log
import com.ixvetix.common.logging.LogUtils
import com.ixvetix.core.UIComponentCreator

class WebViewUIComponentCreator : UIComponentCreator() {

    private val LOG_TAG = LogUtils.generateLogTagName("WebViewUIComponentCreator")

    override fun createComponent(
        assetIds: ArrayList<String>,
        componentType: String,
        jsonPayload: String
    ): WebViewUIComponent? {

        // Matching is exact and case-sensitive, so WebView, for example, is logged and returns
        // null.
        return when (componentType) {
            "webview" -> WebViewUIComponent(assetIds, jsonPayload)
            else -> {
                Log.e(
                    LOG_TAG,
                    "Wrong component type!? This $componentType component is not supported by ${this.javaClass.simpleName}"
                )
                return null
            }
        }
    }
}
