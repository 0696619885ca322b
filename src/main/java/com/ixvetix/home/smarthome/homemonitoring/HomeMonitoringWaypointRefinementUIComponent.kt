/*
 * Wraps HomeMonitoringWaypointRefinementInfoScreen as a UI component. If a navigator is present,
 * start pushes a new screen under the tag "HomeMonitoringLiveView". getFragment returns a weakly
 * cached instance and rebuilds it after collection. setEventDelegate rebinds only that cached
 * instance, not the one pushed by start. Broadcasts are ignored.
 */
package com.ixvetix.home.smarthome.homemonitoring

import android.content.Context
import com.ixvetix.core.UIComponentEventDelegate
import com.ixvetix.core.platform.component.BaseUIComponent
import java.lang.ref.WeakReference
import java.util.ArrayList

class HomeMonitoringWaypointRefinementUIComponent(assetIds: ArrayList<String>, payload: String) : BaseUIComponent(assetIds, payload) {
    private var fragment: WeakReference<HomeMonitoringWaypointRefinementInfoScreen>? = null

    override fun start(context: Context) {
        super.start(context)
        navigator?.let { navigator ->
            val f = HomeMonitoringWaypointRefinementInfoScreen.newInstance(mAssetId, payload)
            // The delegate is bound only when it already exists. A later setEventDelegate reaches
            // only the fragment held by getFragment's cache.
            if (mComponentDelegate != null) {
                f.setComponent(this, mComponentDelegate)
            }
            navigator.pushScreen(f, "HomeMonitoringLiveView")
        }
    }

    /**
     * Cached weakly, and rebuilt after collection.
     */
    override fun getFragment(): HomeMonitoringWaypointRefinementInfoScreen? {
        var f = fragment?.get()
        if (f == null) {
            f = HomeMonitoringWaypointRefinementInfoScreen.newInstance(mAssetId, payload)
            // A null delegate leaves the new fragment unbound until setEventDelegate runs.
            if (mComponentDelegate != null) {
                f.setComponent(this, mComponentDelegate)
            }
            fragment = WeakReference(f)
        }
        return f
    }

    override fun setEventDelegate(delegate: UIComponentEventDelegate?) {
        super.setEventDelegate(delegate)
        val fragment = fragment?.get()
        if (fragment != null) {
            fragment.setComponent(this, delegate)
        }
    }

    override fun handleBroadcast(componentType: String, eventType: String, receivedPayload: String?) {}
}
