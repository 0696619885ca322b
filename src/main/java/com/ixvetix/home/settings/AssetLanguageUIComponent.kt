/*
 * Settings entry that parses its JSON payload and opens the asset language screen with the
 * language version and OTA-support flag read from it. Malformed JSON only logs an error, so no
 * screen opens; broadcasts are ignored.
 */
package com.ixvetix.home.settings

import android.content.Context

import com.ixvetix.common.logging.Log
import com.ixvetix.common.ui.bridge.AppUIComponentBridge
import com.ixvetix.core.platform.component.BaseUIComponent

import java.util.ArrayList

import org.json.JSONException
import org.json.JSONObject

class AssetLanguageUIComponent(
    assetIds: ArrayList<String>,
    payload: String
) : BaseUIComponent(assetIds, payload) {

    override fun start(context: Context) {
        super.start(context)

        // Only the JSONObject constructor throws here. The logged tag uses substring(0, 23), which
        // would itself throw if the class name ever dropped below 23 characters.
        try {
            mUIPayload.let { JSONObject(it) }.let {
                val languageVersion = it.optString("language_version")
                AppUIComponentBridge.getInstance().goToAssetLanguageScreen(
                    context,
                    mAssetId,
                    languageVersion,
                    it.optBoolean("support_language_ota", false)
                )
            }
        } catch (e: JSONException) {
            // Log tags are limited to 23 characters
            Log.getGlobalLogger()
                .e(AssetLanguageUIComponent::class.java.simpleName.substring(0, 23), "Failed to parse jsonPayload: $mUIPayload")
        }
    }

    override fun handleBroadcast(componentType: String, eventType: String, receivedPayload: String?) {
        // Unimplemented
    }

}
