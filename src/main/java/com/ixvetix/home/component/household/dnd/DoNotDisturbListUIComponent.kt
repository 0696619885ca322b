/*
 * Shows the do-not-disturb schedule list, which is a schedule selector fragment fixed to the DND
 * feature type for this component's asset. If a navigator flow is already active, start pushes the
 * fragment onto that flow. Otherwise start launches a hosting activity with extras for the
 * component type, asset and flow id. getFragment returns a new fragment only in that second case.
 */
package com.ixvetix.home.component.household.dnd

import android.content.Context
import android.content.Intent

import com.ixvetix.core.ScheduledFeatureType
import com.ixvetix.core.platform.component.BaseUIComponent
import com.ixvetix.home.UIComponentFragmentActivity
import com.ixvetix.home.fragments.ScheduleSelectorFragment

import java.util.ArrayList

class DoNotDisturbListUIComponent(
    assetIds: ArrayList<String>,
    payload: String
) : BaseUIComponent(assetIds, payload) {
    override fun start(context: Context) {
        super.start(context)
        if (isNavControllerActive()) {
            navigator?.startFlow(
                ScheduleSelectorFragment.newInstance(mAssetId, selectedType = ScheduledFeatureType.DND),
                "DoNotDisturbList"
            )
        } else {
            val intent = Intent(context, UIComponentFragmentActivity::class.java)
            intent.putExtra("UI_COMPONENT_TYPE", "do-not-disturb-list")
            intent.putExtra("ASSET_ID", mAssetId)
            intent.putExtra("FLOW_ID", "DoNotDisturbList")
            context.startActivity(intent)
        }
    }

    override fun getFragment(): ScheduleSelectorFragment? =
        if (isNavControllerActive()) null else ScheduleSelectorFragment.newInstance(mAssetId, selectedType = ScheduledFeatureType.DND)

    /**
     * Returns true when either flow id is non-empty. For example, an empty activeFlowId with an
     * activeModalFlowId of "X" gives true. A null navigator makes both reads null, so the result
     * is false.
     */
    private fun isNavControllerActive() =
        !(navigator?.activeFlowId.isNullOrEmpty() && navigator?.activeModalFlowId.isNullOrEmpty())

    override fun handleBroadcast(componentType: String, eventType: String, receivedPayload: String?) {
        // do nothing
    }
}
