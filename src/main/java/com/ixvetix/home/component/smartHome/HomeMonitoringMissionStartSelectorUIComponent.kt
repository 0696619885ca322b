package com.ixvetix.home.component.smartHome

import android.content.Context

import com.ixvetix.core.UIComponentEventDelegate
import com.ixvetix.core.platform.component.BaseUIComponent
import com.ixvetix.home.smarthome.HomeMonitoringMissionStartSelectorFragment

import java.lang.ref.WeakReference
import java.util.ArrayList

class HomeMonitoringMissionStartSelectorUIComponent(
        assetIds: ArrayList<String>,
        payload: String
) : BaseUIComponent(assetIds, payload) {

    /**
     * A weak reference, so this component does not keep the fragment alive. Once set, it is never
     * replaced.
     */
    private var fragment: WeakReference<HomeMonitoringMissionStartSelectorFragment>? = null

    override fun start(context: Context) {
        super.start(context)
        // Creates the fragment if needed, then binds it again to the current delegate.
        getFragment()?.setComponent(this, mComponentDelegate)
    }

    override fun getFragment(): HomeMonitoringMissionStartSelectorFragment? {
        // The fragment is created and bound only once. Later calls return that fragment, or null
        // after it has been collected.
        if (fragment == null) {
            val homeMonitoringMissionStartSelectorFragment = HomeMonitoringMissionStartSelectorFragment.newInstance(mAssetId)
            homeMonitoringMissionStartSelectorFragment.setComponent(this, mComponentDelegate)
            fragment = WeakReference(homeMonitoringMissionStartSelectorFragment)
        }
        return fragment?.get()
    }

    override fun setEventDelegate(delegate: UIComponentEventDelegate?) {
        super.setEventDelegate(delegate)
        // Keeps the fragment's delegate in step. This also creates the fragment if none exists
        // yet.
        getFragment()?.setComponent(this, delegate)
    }

    override fun onEvent(didReceiveEvent: String, eventPayload: String) {
        // Events are forwarded to the fragment and dropped if it is gone.
        getFragment()?.onEvent(didReceiveEvent, eventPayload)
    }

    override fun handleBroadcast(componentType: String, eventType: String, receivedPayload: String?) { }
}
