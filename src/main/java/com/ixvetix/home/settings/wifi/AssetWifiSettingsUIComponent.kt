/*
 * Supplies the Wi-Fi settings fragment and starts it in the navigator's flow. getFragment reuses
 * the weakly held fragment or creates one and links it to this component and its delegate. start
 * hands that fragment to navigator.startFlow under the flow name "WifiSettings", and does nothing
 * if navigator is null.
 */
package com.ixvetix.home.settings.wifi

import android.content.Context

import com.ixvetix.core.platform.base.IRobotBaseFragment
import com.ixvetix.core.platform.component.BaseUIComponent

import java.lang.ref.WeakReference

class AssetWifiSettingsUIComponent(assetIds: ArrayList<String>, payload: String) : BaseUIComponent(assetIds, payload) {

    /**
     * Weak reference. After the fragment is collected the getter makes a new one.
     */
    private var wifiDetailsFragment: WeakReference<AssetWiFiSettingFragment>? = null

    override fun getFragment(): IRobotBaseFragment? =
        run {
            var fragment = wifiDetailsFragment?.get()
            if (fragment == null) {
                // mAssetId!! throws NullPointerException if no asset id is set.
                fragment = AssetWiFiSettingFragment.newInstance(mAssetId!!)
                    .apply { setComponent(this@AssetWifiSettingsUIComponent, mComponentDelegate) }
                wifiDetailsFragment = WeakReference(fragment)
            }
            return fragment
        }

    override fun start(context: Context) {
        super.start(context)
        getFragment()?.let {
            navigator?.startFlow(it, "WifiSettings")
        }
    }

    override fun handleBroadcast(componentType: String, eventType: String, receivedPayload: String?) {

    }
}
