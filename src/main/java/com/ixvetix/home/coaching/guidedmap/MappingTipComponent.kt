/*
 * Opens the mapping-tip screen for the component's asset. If the navigator has an active flow,
 * start pushes a MappingTipFragment as a sliding "MappingTipFlow". Otherwise it launches
 * UIComponentFragmentActivity with extras naming the component type, asset and flow id.
 */
package com.ixvetix.home.coaching.guidedmap

import android.content.Context
import android.content.Intent

import com.ixvetix.common.ui.navigation.stack.FlowTransitionStyle
import com.ixvetix.core.platform.base.IRobotBaseFragment
import com.ixvetix.core.platform.component.BaseUIComponent
import com.ixvetix.home.UIComponentFragmentActivity

import java.util.ArrayList

class MappingTipComponent(assetIds: ArrayList<String>, payload: String) :
    BaseUIComponent(assetIds, payload) {

    override fun handleBroadcast(componentType: String, eventType: String, receivedPayload: String?) {
    }

    override fun getFragment(): IRobotBaseFragment? {
        // Always a new fragment for mAssetId, whether or not a flow is active.
        return MappingTipFragment.newInstance(mAssetId)
    }

    override fun start(context: Context) {
        super.start(context)

        // The navigator path is used only when a flow or modal flow id is non-empty.
        if (isNavControllerActive) {
            val component = MappingTipFragment.newInstance(mAssetId)
            navigator?.startFlow(component, "MappingTipFlow",
                FlowTransitionStyle.SLIDE_IN)
        } else {
            val intent = Intent(context, UIComponentFragmentActivity::class.java)
            // This flag is required when startActivity is called from a context that is not an
            // Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // These extras repeat the "mapping-tip" type, the asset id and the flow id that the
            // navigator path uses.
            intent.putExtra("UI_COMPONENT_TYPE", "mapping-tip")
            intent.putExtra("ASSET_ID", mAssetId)
            intent.putExtra("FLOW_ID", "MappingTipFlow")
            context.startActivity(intent)
        }
    }

    /**
     * A null navigator makes both ids null-or-empty, so the result is false and start uses the
     * activity path.
     */
    private val isNavControllerActive: Boolean
        get() = !(navigator?.activeFlowId.isNullOrEmpty()
            && navigator?.activeModalFlowId.isNullOrEmpty())
}
