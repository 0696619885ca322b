/*
 * Drives the home monitoring live view. start launches a separate activity carrying the asset id,
 * the payload and the map-flow flag, and a STARTING_FLOW event triggers that same start. Every
 * event, STARTING_FLOW included, is also forwarded to the live view fragment. That fragment is
 * cached weakly and rebuilt after it is collected. It is bound to this component and its delegate
 * when built, and again whenever the delegate changes.
 */
package com.ixvetix.home.component.smartHome.homeMonitoring

import android.content.Context
import com.ixvetix.core.UIComponentEventDelegate
import com.ixvetix.core.platform.component.BaseUIComponent
import com.ixvetix.home.IRobotApplication_
import com.ixvetix.home.smarthome.homemonitoring.liveView.ui.LiveViewActivity
import com.ixvetix.home.smarthome.homemonitoring.liveView.ui.LiveViewFragment
import java.lang.ref.WeakReference

class HomeMonitoringLiveViewUIComponent(assetIds: ArrayList<String>,
                                        payload: String,
                                        private val isFromMapFlow: Boolean) : BaseUIComponent(assetIds, payload) {

    private var liveViewFragment: WeakReference<LiveViewFragment>? = null

    override fun start(context: Context) {
        super.start(context)
        LiveViewActivity.start(
            context = context,
            assetId = mAssetId,
            payload = payload,
            isFromMapFlow = isFromMapFlow
        )
    }

    override fun onEvent(didReceiveEvent: String, eventPayload: String) {
        super.onEvent(didReceiveEvent, eventPayload)
        if (didReceiveEvent == "STARTING_FLOW") {
            // onEvent receives no context, so the application instance's context is used.
            start(IRobotApplication_.getInstance().applicationContext)
        }
        // getFragment builds a fragment when none is alive, so forwarding an event can create one.
        getFragment()?.onEvent(didReceiveEvent, eventPayload)
    }

    override fun setEventDelegate(delegate: UIComponentEventDelegate?) {
        super.setEventDelegate(delegate)
        liveViewFragment?.get()?.setComponent(this, delegate)
    }

    override fun getFragment(): LiveViewFragment? {
        // Built when none is held; rebuilt after the weakly held fragment is collected.
        var fragment = liveViewFragment?.get()
        if (fragment == null) {
            fragment = LiveViewFragment.newInstance(mAssetId, payload)
                    .apply { setComponent(this@HomeMonitoringLiveViewUIComponent, mComponentDelegate) }
            liveViewFragment = WeakReference(fragment)
        }
        return fragment
    }

    override fun handleBroadcast(componentType: String, eventType: String, receivedPayload: String?) {}
}
