/*
 * Shows mission details either inside an active flow navigation or in a separate activity.
 * isNavControllerActive decides both paths: while a normal or modal flow is active, getFragment
 * returns null and start pushes a new fragment into the navigator with a slide-up transition.
 * Otherwise getFragment builds a new fragment on each call and start launches
 * UIComponentFragmentActivity with extras naming the "home-monitoring-mission-image-list" type,
 * the asset id, the payload and the flow id.
 */
package com.ixvetix.home.history.component

import android.content.Context
import android.content.Intent

import com.ixvetix.common.ui.navigation.stack.FlowNavigationController
import com.ixvetix.common.ui.navigation.stack.FlowTransitionStyle
import com.ixvetix.core.platform.component.BaseUIComponent
import com.ixvetix.home.R
import com.ixvetix.home.UIComponentFragmentActivity
import com.ixvetix.home.history.fragment.MonitoringMissionDetailsFragment

import java.util.ArrayList

class MonitoringMissionDetailsUIComponent(val assetIds: ArrayList<String>, payload: String) :
    BaseUIComponent(assetIds, payload) {

    override fun getFragment(): MonitoringMissionDetailsFragment? {
        // No fragment is offered while a flow is active, because start hands one to the navigator
        // itself.
        return if (isNavControllerActive) {
            null
        } else {
            MonitoringMissionDetailsFragment.newInstance(mAssetId, payload)
        }
    }

    override fun start(context: Context) {
        super.start(context)
        if (isNavControllerActive) { // Flow Navigation Approach
            // This runs whenever the flow check passed, since a null navigator makes both flow ids
            // null and the check false.
            navigator?.let { navigator: FlowNavigationController ->
                val fragment = MonitoringMissionDetailsFragment.newInstance(mAssetId, this.payload)
                val flowId = "MonitoringMissionDetails"
                navigator.startFlow(
                    fragment,
                    flowId,
                    FlowTransitionStyle.SLIDE_UP,
                    null,
                    R.color.white_highlighted
                )
            }
        } else { // default activity to activity approach
            // The type named in the extras is the one MonitoringMissionDetailsUIComponentCreator
            // maps to this class.
            val intent = Intent(this.context, UIComponentFragmentActivity::class.java).apply {
                putExtra(
                    "UI_COMPONENT_TYPE",
                    "home-monitoring-mission-image-list"
                )
                putExtra("ASSET_ID", mAssetId)
                putExtra("UI_COMPONENT_DONE_PAYLOAD", this@MonitoringMissionDetailsUIComponent.payload)
                putExtra("FLOW_ID", "MonitoringMissionDetails")
            }
            context.startActivity(intent)
        }
    }

    override fun handleBroadcast(componentType: String, eventType: String, receivedPayload: String?) {
        // no implementation needed here
    }

    private val isNavControllerActive: Boolean
        /**
         * True when either the flow id or the modal flow id is non-empty; a null navigator counts
         * as inactive.
         */
        private get() = !navigator?.activeFlowId.isNullOrEmpty() || !navigator?.activeModalFlowId.isNullOrEmpty()
}
