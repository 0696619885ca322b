/*
 * Opens the native map customization screen for a clean zone recommendation and relays the
 * screen's events to the component delegate. start registers for broadcasts, reads the map ids
 * from the JSON payload and launches the activity with the whole payload and this component's
 * type. handleBroadcast then passes on only events tagged with that type, until finish
 * unregisters.
 */
package com.ixvetix.home.component.cbo

import android.content.Context
import android.content.Intent
import com.google.gson.Gson
import com.ixvetix.common.ui.view.IntentConstants
import com.ixvetix.core.platform.component.BaseUIComponent
import com.ixvetix.home.notificationcenter.component.koz.KozRecommendationModel
import com.ixvetix.home.util.IRUtils
import com.ixvetix.maps.ui.customization.NativeMapCustomizationActivity

/**
 * Shows a recommended clean zone of a message centre notification on its map; the map screen's
 * answer goes back to the delegate as it came.
 */
class CboRecommendationUIComponent(assetIds: ArrayList<String>, payload: String) : BaseUIComponent(assetIds, payload) {

    override fun start(context: Context) {
        super.start(context)
        // Registered before the activity starts so no event from it is missed.
        registerBroadcast()
        // A payload Gson cannot parse throws here, after registration and before the launch.
        val recommendation = Gson().fromJson(mUIPayload, KozRecommendationModel::class.java)
        val intent = Intent(context, NativeMapCustomizationActivity::class.java)
        intent.putExtra("ASSET_ID", mAssetId)
        intent.putExtra("Robot_Name", IRUtils.getAssetName(mAssetId))
        intent.putExtra(IntentConstants.INTENT_EXTRA_KEY_CBO_RECOMMENDATION_PAYLOAD, mUIPayload)
        intent.putExtra("PMAP_ID", recommendation.pmapId)
        intent.putExtra("PMAP_VERSION", recommendation.activePmapvId)
        intent.putExtra("UI_COMPONENT_TYPE", COMPONENT_TYPE)
        context.startActivity(intent)
    }

    override fun finish() {
        unregisterBroadcast()
        super.finish()
    }

    override fun handleBroadcast(componentType: String, eventType: String, receivedPayload: String?) {
        if (componentType == COMPONENT_TYPE) {
            // A null payload is passed on as an empty string.
            mComponentDelegate?.onEvent(this, eventType, receivedPayload.orEmpty())
        }
    }

    companion object {
        const val COMPONENT_TYPE = "rcbo"
    }
}
