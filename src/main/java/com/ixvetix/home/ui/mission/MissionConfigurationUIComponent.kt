/*
 * Wraps a MissionConfigurationFragment as a UI component. getFragment creates the fragment from
 * the component's asset ids and payload, links it back to this component and its delegate, and
 * holds it only weakly. Events reach the base class first, then the held fragment if it still
 * exists. Broadcasts are ignored.
 */
package com.ixvetix.home.ui.mission

import androidx.fragment.app.Fragment
import com.ixvetix.core.platform.component.BaseUIComponent
import java.lang.ref.WeakReference

class MissionConfigurationUIComponent(assetIds: ArrayList<String>, uiPayload: String) : BaseUIComponent(assetIds, uiPayload) {

    private var missionConfigurationFragment: WeakReference<MissionConfigurationFragment>? = null

    override fun onEvent(didReceiveEvent: String, eventPayload: String) {
        super.onEvent(didReceiveEvent, eventPayload)

        missionConfigurationFragment?.get()?.onEvent(didReceiveEvent, eventPayload)
    }

    override fun getFragment(): Fragment? {
        // The fragment is built when none is held; later calls reuse the held reference.
        var fragment = missionConfigurationFragment?.get()
        if (fragment == null) {
            fragment = MissionConfigurationFragment.newInstance(mAssetIds, payload)
            fragment.setComponent(this, mComponentDelegate)
            missionConfigurationFragment = WeakReference(fragment)
        }
        return fragment
    }

    override fun handleBroadcast(componentType: String, eventType: String, receivedPayload: String?) = Unit
}
