/*
 * Shows one recommended zone for the user to review, then turns the answer into a result event.
 * start parses the stored payload and registers for broadcasts. It then opens the map
 * customization screen with the first zone as JSON, plus the map id, orientation and asset data.
 * handleBroadcast receives the screen's reply, parses the payload again and compares the returned
 * zone with the first recommended zone. It then passes the delegate a model that holds only the
 * result.
 */
package com.ixvetix.home.notificationcenter.component.koz

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.google.gson.Gson
import com.ixvetix.core.platform.component.BaseUIComponent
import com.ixvetix.home.util.IRUtils
import com.ixvetix.maps.ui.customization.NativeMapCustomizationActivity

class KozRecommendationUIComponent(assetIds: ArrayList<String>, payload: String) : BaseUIComponent(assetIds, payload) {
    override fun start(context: Context) {
        super.start(context)
        // Registering before the activity starts lets its reply reach handleBroadcast.
        registerBroadcast()
        val intent = Intent(context, NativeMapCustomizationActivity::class.java)
        val gson = Gson()
        val recommendationModel: KozRecommendationModel =
            gson.fromJson(mUIPayload, KozRecommendationModel::class.java)
        //Always display 1 KOZ
        val zonePayload = gson.toJson(recommendationModel.zones[0])
        intent.putExtra("ASSET_ID", mAssetId)
        intent.putExtra("Robot_Name", IRUtils.getAssetName(mAssetId))
        intent.putExtra("KOZ_REC_PAYLOAD", zonePayload)
        intent.putExtra("MAP_REC_ORIENTATION", recommendationModel.mapOrientation)
        intent.putExtra("PMAP_ID", recommendationModel.pmapId)
        intent.putExtra("PMAP_VERSION", recommendationModel.activePmapvId)
        // handleBroadcast accepts only this type string and logs any other.
        intent.putExtra("UI_COMPONENT_TYPE", "rkoz")
        context.startActivity(intent)
    }

    override fun finish() {
        unregisterBroadcast()
        super.finish()
    }

    override fun handleBroadcast(componentType: String, eventType: String, receivedPayload: String?) {
        when {
            componentType == "rkoz" -> {
                val gson = Gson()
                val recommendationModel = gson.fromJson(mUIPayload, KozRecommendationModel::class.java)
                // Only submittedResult is filled in, so Gson's default settings drop the null
                // fields from the outgoing JSON.
                val kozRecModel = KozRecommendationModel()
                val submittedResult = KozResultModel()
                if (!TextUtils.isEmpty(receivedPayload)) {
                    val receivedZone = gson.fromJson(receivedPayload, Zone::class.java)
                    // Zone equality ignores id, so a returned zone with the same geometry and
                    // suggestion id counts as accepted. A moved zone counts as changed.
                    if (receivedZone == recommendationModel.zones[0]) {
                        submittedResult.acceptedZones = listOf(receivedZone)
                    } else {
                        submittedResult.changedZones = listOf(receivedZone)
                    }
                } else {
                    //The zones that were rejected are the actual KOZ that we were asking the user about
                    submittedResult.rejectedZones = recommendationModel.zones
                }
                // Any eventType other than "error" leaves the failed flag false.
                submittedResult.hasMapError = "error" == eventType
                kozRecModel.submittedResult = submittedResult
                mComponentDelegate?.onEvent(this, eventType, gson.toJson(kozRecModel))
            }
            else -> mLog.e("KozRecommendationUIComponent", "Received UI component type not supported $componentType! Ignoring")
        }
    }
}
