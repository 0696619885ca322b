/*
 * Launches the day-1 onboarding activity for this component's asset with the opt-in-only script.
 * start does this with the context it is given. A "STARTING_FLOW" event repeats it through the
 * application context, and other events and all broadcasts are ignored.
 */
package com.ixvetix.home.environment.component

import android.content.Context
import android.content.Intent

import com.ixvetix.core.PMIApplicationService
import com.ixvetix.core.platform.component.BaseUIComponent
import com.ixvetix.home.IRobotApplication_
import com.ixvetix.home.coaching.scriptednavigation.day1onboarding.Day1OnboardingActivity

import java.util.ArrayList

class AirPurifierLocationEnrollmentUIComponent(
    private val assetIds: ArrayList<String>,
    payload: String
) : BaseUIComponent(assetIds, payload) {
    override fun start(context: Context) {
        super.start(context)

        val intent = Intent(context, Day1OnboardingActivity::class.java)
        // The asset is looked up by mAssetId only to read the SKU for the intent.
        val assetInfo = PMIApplicationService.getInstance().getAsset(mAssetId).assetInfo

        // Needed because the context can be a non-activity one, such as the application context
        // passed from onEvent.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra("ASSET_ID", mAssetId)
        intent.putExtra("SKU", assetInfo.sku)
        intent.putExtra("DAY1_ONBOARDING_SCRIPT_ID", "day1_onboarding_opt_in_only")

        context.startActivity(intent)
    }

    override fun onEvent(didReceiveEvent: String, eventPayload: String) {
        if (didReceiveEvent == "STARTING_FLOW") {
            val context = IRobotApplication_.getInstance().applicationContext
            // This reruns the whole start, including the base class start, each time the event
            // arrives.
            start(context)
        }
    }

    override fun handleBroadcast(componentType: String, eventType: String, receivedPayload: String?) {}
}
