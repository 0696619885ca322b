/*
 * Opens the smart-home partner screen with its payload. It uses UIComponentFragmentActivity when
 * no flow is active, and otherwise pushes a SmartHomePartnerFragment onto the navigator. The type
 * string given at construction is forwarded as the activity's UI_COMPONENT_TYPE.
 */
package com.ixvetix.home.component.smartHome

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.ixvetix.core.RegistryService
import com.ixvetix.core.platform.base.IRobotBaseFragment
import com.ixvetix.core.platform.component.BaseUIComponent
import com.ixvetix.home.UIComponentFragmentActivity
import com.ixvetix.home.smarthome.SmartHomePartnerFragment
import java.util.ArrayList

/**
 * componentType is stored so that start sends on the same type the component was created for.
 */
class SmartHomePartnerUIComponent(assetIds: ArrayList<String>, payload: String, val componentType:String) :
    BaseUIComponent(assetIds, payload) {
    override fun start(context: Context) {
        super.start(context)
        val assetId = mAssetId
        if (TextUtils.isEmpty(assetId)) {
            // Fall back to the first active asset
            mAssetIds =
                arrayListOf(RegistryService.getInstance().applicationUIService.serviceData.activeAssets.first())
        }
        if (!isNavControllerActive) {
            //do UIComponentFragment
            val intent = Intent(context, UIComponentFragmentActivity::class.java)
            intent.putExtra("UI_COMPONENT_TYPE", componentType)
            intent.putExtra("ASSET_ID", mAssetId)
            // Among these components, only this one also puts the payload in
            // UI_COMPONENT_DONE_PAYLOAD; the fragment route passes it through newInstance instead.
            intent.putExtra("UI_COMPONENT_DONE_PAYLOAD", mUIPayload)
            intent.putExtra("FLOW_ID", "HomeSettings")
            context.startActivity(intent)
        } else {
            // push to existing navigation controller
            val fragment = SmartHomePartnerFragment.newInstance(mUIPayload)
            navigator?.pushScreen(fragment)
        }
    }

    /**
     * Returns null whenever a flow or modal flow is active, which matches the push route of start.
     */
    override fun getFragment(): IRobotBaseFragment? {
        return if (isNavControllerActive) null else SmartHomePartnerFragment.newInstance(mUIPayload)
    }

    override fun handleBroadcast(
        componentType: String,
        eventType: String,
        receivedPayload: String?
    ) {
    }

    private val isNavControllerActive: Boolean
        get() = !navigator?.activeFlowId.isNullOrEmpty() || !navigator?.activeModalFlowId.isNullOrEmpty()
}
