/*
 * Launches the onboarding activity when the STARTING_FLOW event arrives. It passes along the asset
 * id, plus the SKU and script id read from the JSON payload. Other events go to the base class,
 * and broadcasts are ignored.
 */
package com.ixvetix.home.coaching.scriptednavigation.day1onboarding

import android.content.Context
import android.content.Intent
import com.ixvetix.core.platform.component.BaseUIComponent
import com.ixvetix.home.IRobotApplication_
import org.json.JSONObject

class Day1OnboardingComponent(assetIds: ArrayList<String>, payload: String) : BaseUIComponent(assetIds, payload) {
   override fun onEvent(didReceiveEvent: String, eventPayload: String) {
      when (didReceiveEvent) {
         "STARTING_FLOW" -> {
            // Started with the application context, which has no activity task, so the intent
            // below adds FLAG_ACTIVITY_NEW_TASK.
            start(IRobotApplication_.getInstance().applicationContext)
         }
         else -> super.onEvent(didReceiveEvent, eventPayload)
      }
   }

   override fun start(context: Context) {
      super.start(context)
      val payload = JSONObject(mUIPayload)
      // Get SKU and Script ID
      val sku = payload.optString("sku", "")
      val day1OnboardingScriptId = payload.optString("day1_onboarding_script_id", "")
      val intent = Intent(context, Day1OnboardingActivity::class.java).apply {
         addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
         putExtra("ASSET_ID", mAssetId)
         putExtra("SKU", sku)
         putExtra("DAY1_ONBOARDING_SCRIPT_ID", day1OnboardingScriptId)
      }
      context.startActivity(intent)
   }

    override fun handleBroadcast(componentType: String, eventType: String, receivedPayload: String?) {
        // Broadcasts are ignored
    }
}
