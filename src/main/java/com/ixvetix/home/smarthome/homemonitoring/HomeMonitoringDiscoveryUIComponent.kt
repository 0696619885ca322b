/*
 * Starts the discovery pop-up as its own flow. start() creates the fragment for the asset, wires
 * up its events, and asks the navigator to present it sliding up under a fixed flow identifier.
 * Any event from the fragment, whether start setup or dismiss, finishes that same flow. The
 * fragment is held only through a weak reference, so getFragment() returns null once it has been
 * collected.
 */
package com.ixvetix.home.smarthome.homemonitoring

import android.content.Context

import com.ixvetix.common.ui.navigation.stack.FlowTransitionStyle
import com.ixvetix.core.UIComponent
import com.ixvetix.core.UIComponentEventDelegate
import com.ixvetix.core.platform.component.BaseUIComponent

import java.lang.ref.WeakReference
import java.util.ArrayList

class HomeMonitoringDiscoveryUIComponent(val assetIds: ArrayList<String>, payload: String) :
        BaseUIComponent(assetIds, payload) {

    private var homeMonitoringDiscoveryFragment: WeakReference<HomeMonitoringDiscoveryFragment>? =
            null

    override fun start(context: Context) {
        super.start(context)
        val fragment = HomeMonitoringDiscoveryFragment.newInstance(mAssetId)
        fragment.setComponent(this, object : UIComponentEventDelegate() {
            // The event name is not checked, so START_SETUP and DISMISS both end the flow.
            override fun onEvent(component: UIComponent, didReceiveEvent: String, eventPayload: String?) {
                navigator?.finishFlow(FLOW_IDENTIFIER)
            }
        })
        homeMonitoringDiscoveryFragment = WeakReference(fragment)
        // The local fragment variable keeps the object reachable for the rest of start(), so this
        // read returns it here.
        getFragment()?.let { safeFragment ->
            navigator?.startFlow(
                    safeFragment,
                    FLOW_IDENTIFIER,
                    FlowTransitionStyle.SLIDE_UP
            )
        }
    }

    override fun getFragment(): HomeMonitoringDiscoveryFragment? {
        return homeMonitoringDiscoveryFragment?.get()
    }

    /**
     * Broadcasts are ignored by this component.
     */
    override fun handleBroadcast(componentType: String, eventType: String, receivedPayload: String?) {}

    companion object {
        private const val FLOW_IDENTIFIER = "HomeMonitoringDiscovery"
    }
}
