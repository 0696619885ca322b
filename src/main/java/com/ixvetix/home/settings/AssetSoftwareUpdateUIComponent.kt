/*
 * Settings entry that parses its JSON payload for the software update status and passes it, with
 * the asset id, to the UI bridge to open the software update screen. If the payload is not valid
 * JSON, an error with the raw payload is logged and no screen opens; broadcasts are ignored.
 */
package com.ixvetix.home.settings

import android.content.Context

import com.ixvetix.common.logging.Log
import com.ixvetix.common.ui.bridge.AppUIComponentBridge
import com.ixvetix.core.platform.component.BaseUIComponent

import java.util.ArrayList

import org.json.JSONException
import org.json.JSONObject

class AssetSoftwareUpdateUIComponent(
    assetIds: ArrayList<String>,
    payload: String
) : BaseUIComponent(assetIds, payload) {

    override fun start(context: Context) {
        super.start(context)

        try {
            val jObject = JSONObject(mUIPayload)
            // A missing key gives an empty status rather than an error.
            val softwareUpdateStatus = jObject.optString("software_update_status")
            AppUIComponentBridge.getInstance().goToSoftwareUpdateScreen(
                context,
                mAssetId,
                softwareUpdateStatus
            )
        } catch (e: JSONException) {
            // Log tags are limited to 23 characters
            Log.getGlobalLogger()
                .e(AssetSoftwareUpdateUIComponent::class.java.simpleName.substring(0, 23), "Failed to parse jsonPayload: $mUIPayload")
        }
    }

    override fun handleBroadcast(componentType: String, eventType: String, receivedPayload: String?) {
        // Unimplemented
    }

}
