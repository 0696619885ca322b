package com.ixvetix.home.component.smartHome

import com.ixvetix.core.UIComponentEventDelegate
import com.ixvetix.core.platform.component.BaseUIComponent
import com.ixvetix.home.smarthome.HomeMonitoringMissionTypeSelectorFragment

import java.lang.ref.WeakReference
import java.util.ArrayList

class HomeMonitoringMissionTypeSelectorUIComponent(
        assetIds: ArrayList<String>,
        payload: String
) : BaseUIComponent(assetIds, payload) {

    /**
     * A weak reference, so the component does not keep the fragment alive. It is replaced when
     * the fragment has been collected.
     */
    private var fragment: WeakReference<HomeMonitoringMissionTypeSelectorFragment>? = null

    override fun getFragment(): HomeMonitoringMissionTypeSelectorFragment? {
        // The first call creates and binds the fragment, and so does a call after the fragment has
        // been collected.
        var homeMonitoringMissionTypeSelectorFragment = fragment?.get()
        if (homeMonitoringMissionTypeSelectorFragment == null) {
            homeMonitoringMissionTypeSelectorFragment = HomeMonitoringMissionTypeSelectorFragment.newInstance(mAssetId)
            homeMonitoringMissionTypeSelectorFragment.setComponent(this, mComponentDelegate)
            fragment = WeakReference(homeMonitoringMissionTypeSelectorFragment)
        }
        return homeMonitoringMissionTypeSelectorFragment
    }

    override fun setEventDelegate(delegate: UIComponentEventDelegate?) {
        super.setEventDelegate(delegate)
        // Unlike getFragment, this only updates an existing fragment and never creates one.
        fragment?.get()?.setComponent(this, delegate)
    }

    override fun onEvent(didReceiveEvent: String, eventPayload: String) {
        // Events reach the fragment only while it still exists.
        fragment?.get()?.onEvent(didReceiveEvent, eventPayload)
    }

    override fun handleBroadcast(componentType: String, eventType: String, receivedPayload: String?) { }
}
