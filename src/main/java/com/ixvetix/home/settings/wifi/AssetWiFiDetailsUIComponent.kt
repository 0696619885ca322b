/*
 * Opens the Wi-Fi details screen for one asset and supplies the fragment shown there. start
 * launches UIComponentFragmentActivity with the component type, asset id and flow id as string
 * extras. getFragment returns the cached details fragment, or builds a new one for mAssetId once
 * the old one has been collected.
 */
package com.ixvetix.home.settings.wifi

import android.content.Context
import android.content.Intent

import com.ixvetix.core.platform.base.IRobotBaseFragment
import com.ixvetix.core.platform.component.BaseUIComponent
import com.ixvetix.home.UIComponentFragmentActivity

import java.lang.ref.WeakReference

class AssetWiFiDetailsUIComponent(assetIds: ArrayList<String>, payload: String) : BaseUIComponent(assetIds, payload) {

    /**
     * Weak, so this component does not keep the fragment alive. After the fragment is collected
     * the getter makes a new one.
     */
    private var wifiDetailsFragment: WeakReference<AssetWiFiDetailsFragment>? = null

    override fun getFragment(): IRobotBaseFragment? =
        run {
            var fragment = wifiDetailsFragment?.get()
            if (fragment == null) {
                // mAssetId!! throws NullPointerException if the component was built without an
                // asset id.
                fragment = AssetWiFiDetailsFragment.newInstance(mAssetId!!)
                wifiDetailsFragment = WeakReference(fragment)
            }
            return fragment
        }

    override fun start(context: Context) {
        super.start(context)
        val intent = Intent(context, UIComponentFragmentActivity::class.java)
        intent.putExtra("UI_COMPONENT_TYPE", "robot-settings-wifi-details")
        intent.putExtra("ASSET_ID", mAssetId)
        intent.putExtra("FLOW_ID", "WiFiDetails")
        context.startActivity(intent)
    }

    /**
     * Left empty, so this component handles no broadcasts.
     */
    override fun handleBroadcast(componentType: String, eventType: String, receivedPayload: String?) {

    }
}
