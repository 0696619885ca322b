/*
 * Opens the automation type selection screen, either in UIComponentFragmentActivity or by pushing
 * a SelectAutomationTypeFragment onto the active navigator flow. The fragment is built with no
 * arguments, so neither the payload nor the asset id reaches it that way. The activity intent
 * carries only the type, the asset id and the flow id.
 */
package com.ixvetix.home.component.smartHome

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.ixvetix.core.RegistryService
import com.ixvetix.core.platform.base.IRobotBaseFragment
import com.ixvetix.core.platform.component.BaseUIComponent
import com.ixvetix.home.UIComponentFragmentActivity
import com.ixvetix.home.smarthome.SelectAutomationTypeFragment
import java.util.ArrayList

class SelectAutomatonTypeUIComponent(assetIds: ArrayList<String>, payload: String): BaseUIComponent(assetIds, payload) {
    override fun start(context: Context) {
        super.start(context)
        val assetId = mAssetId
        // An empty id is replaced by a one-item list holding the first active asset, and mAssetId
        // is read again for the intent; first() throws if no asset is active.
        if (TextUtils.isEmpty(assetId)) {
            // Fall back to the first active asset
            mAssetIds = arrayListOf(RegistryService.getInstance().applicationUIService.serviceData.activeAssets.first())
        }
        if (!isNavControllerActive) {
            //do UIComponentFragment
            val intent = Intent(context, UIComponentFragmentActivity::class.java)
            val UICoponentType = "select-automation-type"
            intent.putExtra("UI_COMPONENT_TYPE", UICoponentType)
            intent.putExtra("ASSET_ID", mAssetId)
            intent.putExtra("FLOW_ID", "HomeSettings")
            context.startActivity(intent)
        } else {
            // push to existing navigation controller
            val fragment = SelectAutomationTypeFragment.newInstance()
            navigator?.pushScreen(fragment)
        }
    }

    override fun getFragment(): IRobotBaseFragment? {
        return if (isNavControllerActive) null else SelectAutomationTypeFragment.newInstance()
    }

    override fun handleBroadcast(
        componentType: String,
        eventType: String,
        receivedPayload: String?
    ) {
    }

    /**
     * False when the navigator is null or both of its flow ids are null or empty.
     */
    private val isNavControllerActive: Boolean
    get() = !navigator?.activeFlowId.isNullOrEmpty() || !navigator?.activeModalFlowId.isNullOrEmpty()
}
