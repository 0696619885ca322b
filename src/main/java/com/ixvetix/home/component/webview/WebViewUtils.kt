/*
 * Builds JSON payloads with the url, title and display_type keys that WebViewUIComponent reads,
 * optionally adding an irobotDataBundle object of asset attributes.
 */
package com.ixvetix.home.component.webview

import com.ixvetix.core.WebClientUtils

import org.json.JSONObject

object WebViewUtils {
    fun getPayloadForMessageCenter(
        url: String,
        title: String? = null,
        displayType: String,
        assetId: String? = null,
        assetSpecificData: HashMap<String, String>? = null
    ): JSONObject {
        val payload = JSONObject()

        // Populate bundle with asset specific attributes
        val irobotDataBundle = JSONObject()
        val assetSpecificInfo = WebClientUtils.getAssetSpecificInfo(assetId)
        assetSpecificInfo.forEach { irobotDataBundle.put(it.key, it.value) }

        // Caller entries are put after the ones from WebClientUtils, so on a shared key the
        // caller's value replaces the looked-up one.
        assetSpecificData?.forEach { irobotDataBundle.put(it.key, it.value) }

        payload.put("irobotDataBundle", irobotDataBundle)

        payload.put("url", url)
        // org.json drops the key when title is null, and WebViewUIComponent then falls back to
        // content_text for the header.
        payload.put("title", title)
        payload.put("display_type", displayType)
        return payload
    }

    fun getSimplePayload(
        url: String,
        title: String? = null,
        displayType: String
    ): JSONObject {
        val payload = JSONObject()

        payload.put("url", url)
        payload.put("title", title)
        payload.put("display_type", displayType)

        return payload
    }
}
