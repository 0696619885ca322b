/*
 * Wraps the legal-information screen as a UI component. getFragment supplies a LegalInfoFragment
 * in the "LegalInfo" scope. start launches UIComponentFragmentActivity with extras naming the
 * component type, the asset and the flow.
 */
package com.ixvetix.home.legals

import android.content.Context
import android.content.Intent
import com.ixvetix.core.platform.base.IRobotBaseFragment
import com.ixvetix.core.platform.component.BaseUIComponent
import com.ixvetix.home.UIComponentFragmentActivity

class LegalInfoUIComponent(assetIds: ArrayList<String>, payload: String) :
    BaseUIComponent(assetIds, payload) {

    override fun getFragment(): IRobotBaseFragment {
        return LegalInfoFragment.newInstance("LegalInfo")
    }

    override fun start(context: Context) {
        super.start(context)
        val intent = Intent(context, UIComponentFragmentActivity::class.java)
        // This type string is the same one LegalInfoUIComponentCreator accepts.
        intent.putExtra("UI_COMPONENT_TYPE", "app-legal-info")
        intent.putExtra("ASSET_ID", mAssetId)
        intent.putExtra("FLOW_ID", "AppLegalInfo")
        context.startActivity(intent)
    }

    override fun handleBroadcast(
        componentType: String,
        eventType: String,
        receivedPayload: String?,
    ) {
        // ignore broadcast
    }
}
