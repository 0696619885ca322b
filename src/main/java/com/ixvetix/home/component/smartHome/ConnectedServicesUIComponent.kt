/*
 * After the base start runs, starting this component opens the fragment-hosting activity with
 * extras that name the "connected-devices" type, the asset id and the "HomeSettings" flow.
 * getFragment returns a new ConnectedServicesFragment on every call, and no asset id is passed to
 * that fragment.
 */
package com.ixvetix.home.component.smartHome

import android.content.Context
import android.content.Intent

import com.ixvetix.core.platform.base.IRobotBaseFragment
import com.ixvetix.core.platform.component.BaseUIComponent
import com.ixvetix.home.UIComponentFragmentActivity
import com.ixvetix.home.smarthome.ConnectedServicesFragment

import java.util.ArrayList

class ConnectedServicesUIComponent(
        assetIds: ArrayList<String>,
        payload: String
) : BaseUIComponent(assetIds, payload) {

    override fun start(context: Context) {
        super.start(context)
        val intent = Intent(context, UIComponentFragmentActivity::class.java)
        // This type key is the same one ConnectedServicesUIComponentCreator accepts.
        intent.putExtra(
                "UI_COMPONENT_TYPE",
                "connected-devices"
        )
        intent.putExtra("ASSET_ID", mAssetId)
        intent.putExtra("FLOW_ID", "HomeSettings")
        context.startActivity(intent)
    }

    override fun getFragment(): IRobotBaseFragment? {
        // No fragment is cached, so each call yields a separate instance.
        return ConnectedServicesFragment.newInstance()
    }

    override fun handleBroadcast(componentType: String, eventType: String, receivedPayload: String?) {

    }
}
