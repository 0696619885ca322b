/*
 * Opens the return-home setup screen for one asset. It either starts a UIComponentFragmentActivity
 * or places a ReturnHomeSetupFragment inside the navigator's current flow. start first makes sure
 * an asset id exists, then picks the route from isNavControllerActive. getFragment returns a
 * fragment only in the case where start would launch the activity.
 */
package com.ixvetix.home.component.smartHome

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.ixvetix.common.ui.navigation.stack.FlowTransitionStyle
import com.ixvetix.core.RegistryService
import com.ixvetix.core.platform.base.IRobotBaseFragment
import com.ixvetix.core.platform.component.BaseUIComponent
import com.ixvetix.home.UIComponentFragmentActivity
import com.ixvetix.home.smarthome.ReturnHomeSetupFragment
import java.util.ArrayList

class ReturnHomeSetupUIComponent(assetIds: ArrayList<String>, payload: String) :
    BaseUIComponent(assetIds, payload) {

    override fun start(context: Context) {
        super.start(context)
        val assetId = mAssetId
        // When the current asset id is empty, the asset list is replaced by a one-item list
        // holding the first active asset, and mAssetId is read again for the intent; first()
        // throws if there are no active assets.
        if (TextUtils.isEmpty(assetId)) {
            // Fall back to the first active asset
            mAssetIds =
                arrayListOf(RegistryService.getInstance().applicationUIService.serviceData.activeAssets.first())
        }
        if (!isNavControllerActive) {
            //do UIComponentFragment
            val intent = Intent(context, UIComponentFragmentActivity::class.java)
            val UICoponentType = "return-home-setup"
            intent.putExtra("UI_COMPONENT_TYPE", UICoponentType)
            intent.putExtra("ASSET_ID", mAssetId)
            intent.putExtra("FLOW_ID", "HomeSettings")
            context.startActivity(intent)
        } else {
            //check for flow change, otherwise push to existing navigation controller
            val fragment = ReturnHomeSetupFragment.newInstance(mUIPayload)
            // In the "app-main" flow a new "ReturnHomeSetup" flow is started with a slide-in. In
            // any other flow, or when only a modal flow is active, the fragment is pushed onto the
            // current stack.
            if (!navigator?.activeFlowId.isNullOrEmpty() && navigator?.activeFlowId == "app-main") {
                navigator?.startFlow(
                    fragment,
                    "ReturnHomeSetup",
                    FlowTransitionStyle.SLIDE_IN_RIGHT
                )
            } else {
                navigator?.pushScreen(fragment)
            }
        }

    }

    override fun getFragment(): IRobotBaseFragment? {
        return if (isNavControllerActive) null else ReturnHomeSetupFragment.newInstance(mUIPayload)
    }

    override fun handleBroadcast(
        componentType: String,
        eventType: String,
        receivedPayload: String?
    ) {
    }

    /**
     * True if either flow id is non-empty. With a null navigator both reads are null, so the
     * result is false and start takes the activity route.
     */
    private val isNavControllerActive: Boolean
        get() = !navigator?.activeFlowId.isNullOrEmpty() || !navigator?.activeModalFlowId.isNullOrEmpty()
}
