/*
 * After the base start runs, starting the component opens the fragment-hosting activity with the
 * "home-monitoring-details" type, the asset id and the "HomeMonitoringDetails" flow. That type
 * matches the key its creator accepts. getFragment builds a fresh details fragment for the asset
 * on every call and keeps no reference to earlier ones.
 */
package com.ixvetix.home.component.smartHome

import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment

import com.ixvetix.core.platform.component.BaseUIComponent
import com.ixvetix.home.HomeMonitoringDetailsFragment
import com.ixvetix.home.UIComponentFragmentActivity

import java.util.ArrayList

class HomeMonitoringDetailsUIComponent(
        assetIds: ArrayList<String>,
        payload: String
): BaseUIComponent(assetIds, payload) {

    override fun getFragment(): Fragment? {
        // A new fragment is made for each call, and the asset id is passed straight through.
        return HomeMonitoringDetailsFragment.newInstance(mAssetId)
    }

    override fun start(context: Context) {
        super.start(context)
        val intent = Intent(context, UIComponentFragmentActivity::class.java)
        intent.putExtra(
                "UI_COMPONENT_TYPE",
                "home-monitoring-details"
        )
        intent.putExtra("ASSET_ID", mAssetId)
        intent.putExtra("FLOW_ID", "HomeMonitoringDetails")
        context.startActivity(intent)
    }

    override fun handleBroadcast(componentType: String, eventType: String, receivedPayload: String?) { }
}
