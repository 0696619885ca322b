/*
 * Supplies the mission initiation fragment for an asset and keeps it only through a weak
 * reference. getFragment creates a fragment and binds it to this component and the current
 * delegate when none is held or the old one was collected. setEventDelegate rebinds a live
 * fragment to the new delegate but never creates one.
 */
package com.ixvetix.home.component.smartHome

import androidx.fragment.app.Fragment

import com.ixvetix.core.UIComponentEventDelegate
import com.ixvetix.core.platform.component.BaseUIComponent
import com.ixvetix.home.smarthome.HomeMonitoringMissionInitiationFragment

import java.lang.ref.WeakReference
import java.util.ArrayList

class HomeMonitoringWaypointSelectionUIComponent(
        assetIds: ArrayList<String>, payload: String
) : BaseUIComponent(assetIds, payload) {

    /**
     * A weak reference to the initiation fragment. It is set on the first getFragment call and
     * replaced once the referenced fragment has been collected.
     */
    private var hmMissionInitiationFragment: WeakReference<HomeMonitoringMissionInitiationFragment>? = null

    override fun getFragment(): Fragment? {
        // This is true both before the first call and after the earlier fragment has been
        // collected.
        if (hmMissionInitiationFragment?.get() == null) {
            val hmMissionInitiationFragment = HomeMonitoringMissionInitiationFragment.newInstance(
                    mAssetId
            )
            hmMissionInitiationFragment.setComponent(this, mComponentDelegate)
            this.hmMissionInitiationFragment = WeakReference(hmMissionInitiationFragment)
            // The local strong reference is returned, so the caller gets the fragment that was
            // just bound.
            return hmMissionInitiationFragment
        }
        // This path is reached only when a fragment was still alive at the check above.
        return hmMissionInitiationFragment?.get()
    }

    override fun setEventDelegate(delegate: UIComponentEventDelegate?) {
        super.setEventDelegate(delegate)
        // When no fragment is alive, nothing is rebound here and no fragment is created.
        hmMissionInitiationFragment?.get()?.setComponent(this, delegate)
    }

    override fun handleBroadcast(componentType: String, eventType: String, receivedPayload: String?) {

    }
}
