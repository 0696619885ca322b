/*
 * Opens a web page in a modal view. start reads a url from the JSON payload and wraps it in a web
 * view payload. It then creates a webview component from the shared registry and starts it.
 */
package com.ixvetix.home.sojourn.components

import android.content.Context
import com.google.gson.GsonBuilder
import com.ixvetix.core.platform.component.BaseUIComponent
import com.ixvetix.home.component.CommonUIComponentRegistry
import com.ixvetix.home.component.webview.WebViewUtils

class MyIRobotSelectUIComponent(assetIds: ArrayList<String>, payload: String) : BaseUIComponent(assetIds, payload) {
    override fun handleBroadcast(componentType: String, eventType: String, receivedPayload: String?) {}

    override fun start(context: Context) {
        super.start(context)
        // Gson parses the payload into a plain map, and only the url entry is read.
        val jsonPayload = GsonBuilder().create().fromJson(
            payload,
            HashMap<String, Any>().javaClass
        )
        // A missing key, a value that is not a string and an empty string all count as no url, so
        // start logs an error and stops.
        val url = jsonPayload.getOrDefault("url", "") as? String
        if (url.isNullOrEmpty()) {
            // Log tags are limited to 23 characters
            val logTag = MyIRobotSelectUIComponent::class.java.simpleName.let { if (it.length > 23) it.substring(0, 23) else it }
            mLog.e(logTag, "MyIrobotSelect component require the a valid JSON payload, it require to include url")
            return
        }
        // The web view starts only when this component has a non-null context.
        this.context?.let {
            val amazonSelectPayload =
                WebViewUtils.getPayloadForMessageCenter(url, "", "modal_view", mAssetId, null)

            CommonUIComponentRegistry.instance
                .createComponent(mAssetIds, "webview", amazonSelectPayload.toString())
                .start(it)
        }
    }
}
