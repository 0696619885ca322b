/*
 * Opens the automation connection screen in one of two ways: it launches
 * UIComponentFragmentActivity with the type "automations", or it pushes a
 * SelectAutomationConnectionFragment onto the navigator. Callers may set isFromScheduleEditor and
 * navigationFlowId before start. The first forces the activity route, and the second chooses the
 * flow id that route carries.
 */
package com.ixvetix.home.component.smartHome

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.ixvetix.core.RegistryService
import com.ixvetix.core.platform.base.IRobotBaseFragment
import com.ixvetix.core.platform.component.BaseUIComponent
import com.ixvetix.home.UIComponentFragmentActivity
import com.ixvetix.home.smarthome.SelectAutomationConnectionFragment
import java.util.ArrayList

class SelectAutomationConnectionUIComponent (assetIds: ArrayList<String>, payload: String) :
    BaseUIComponent(assetIds, payload) {

    /**
     * When true, start launches the activity even if a flow is active; getFragment does not read
     * it.
     */
    var isFromScheduleEditor = false
    /**
     * Sent as FLOW_ID, and only on the activity route.
     */
    var navigationFlowId = "HomeSettings"

    override fun start(context: Context) {
        super.start(context)
        var assetId = mAssetId
        // Only the local id is replaced; the activity and the pushed fragment receive it. first()
        // throws if there are no active assets.
        if (TextUtils.isEmpty(assetId)) {
            // Fall back to the first active asset
            assetId = RegistryService.getInstance().applicationUIService.serviceData.activeAssets.first()
        }
        if (!isNavControllerActive || isFromScheduleEditor) {
            //do UIComponentFragment
            val intent = Intent(context, UIComponentFragmentActivity::class.java)
            val UICoponentType = "automations"
            intent.putExtra("UI_COMPONENT_TYPE", UICoponentType)
            intent.putExtra("ASSET_ID", assetId)
            intent.putExtra("FLOW_ID", navigationFlowId)
            context.startActivity(intent)
        } else {
            // push to existing navigation controller
            val fragment = SelectAutomationConnectionFragment.newInstance(assetId, mUIPayload)
            navigator?.pushScreen(fragment)
        }
    }

    /**
     * Passes mAssetId as stored, without the active-asset fallback that start applies. It returns
     * null whenever a flow or modal flow is active.
     */
    override fun getFragment(): IRobotBaseFragment? {
        return if (isNavControllerActive) null else SelectAutomationConnectionFragment.newInstance(
            mAssetId, mUIPayload
        )
    }

    override fun handleBroadcast(
        componentType: String,
        eventType: String,
        receivedPayload: String?
    ) {}

    /**
     * True if either flow id is non-empty, and false when the navigator is null.
     */
    private val isNavControllerActive: Boolean
        get() = !navigator?.activeFlowId.isNullOrEmpty() || !navigator?.activeModalFlowId.isNullOrEmpty()
}
