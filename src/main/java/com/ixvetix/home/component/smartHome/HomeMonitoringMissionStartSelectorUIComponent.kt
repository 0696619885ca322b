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
     * A weak reference, so this component does not keep the fragment alive. It is replaced when
     * the fragment has been collected.
     */
    private var fragment: WeakReference<HomeMonitoringMissionStartSelectorFragment>? = null

    override fun start(context: Context) {
        super.start(context)
        // Creates the fragment if needed, then binds it again to the current delegate.
        getFragment()?.setComponent(this, mComponentDelegate)
    }

    override fun getFragment(): HomeMonitoringMissionStartSelectorFragment? {
        // The fragment is created and bound when none is held, and created again after it has
        // been collected. Later calls return that fragment.
        var homeMonitoringMissionStartSelectorFragment = fragment?.get()
        if (homeMonitoringMissionStartSelectorFragment == null) {
            homeMonitoringMissionStartSelectorFragment = HomeMonitoringMissionStartSelectorFragment.newInstance(mAssetId)
            homeMonitoringMissionStartSelectorFragment.setComponent(this, mComponentDelegate)
            fragment = WeakReference(homeMonitoringMissionStartSelectorFragment)
        }
        return homeMonitoringMissionStartSelectorFragment
    }

    override fun setEventDelegate(delegate: UIComponentEventDelegate?) {
        super.setEventDelegate(delegate)
        // Keeps the fragment's delegate in step. This also creates the fragment if none exists
        // yet.
        getFragment()?.setComponent(this, delegate)
    }

    override fun onEvent(didReceiveEvent: String, eventPayload: String) {
        // Events are forwarded to the fragment, which is built again if it has been collected.
        getFragment()?.onEvent(didReceiveEvent, eventPayload)
    }

    override fun handleBroadcast(componentType: String, eventType: String, receivedPayload: String?) { }
}
