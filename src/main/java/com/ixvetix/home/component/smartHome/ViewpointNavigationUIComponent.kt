/*
 * Wraps the viewpoint navigation screen as a UI component with two entry points. start pushes a
 * brand new navigation fragment as a flow through the navigator. getFragment instead returns a
 * weakly held, cached instance that is bound to this component and its delegate. The instance
 * pushed by start is created separately from the cached one.
 */
package com.ixvetix.home.component.smartHome

import android.content.Context
import androidx.fragment.app.Fragment
import com.ixvetix.core.UIComponentEventDelegate
import com.ixvetix.core.platform.component.BaseUIComponent
import com.ixvetix.home.smarthome.homemonitoring.ViewpointNavigationFragment
import java.lang.ref.WeakReference

class ViewpointNavigationUIComponent(assetIds: ArrayList<String>, payload: String) : BaseUIComponent(assetIds, payload) {
    private var viewpointNavigationFragment: WeakReference<ViewpointNavigationFragment>? = null

    override fun start(context: Context) {
        super.start(context)
        // When no navigator is set, start only runs the base start and opens nothing.
        navigator?.apply {
            startFlow(ViewpointNavigationFragment.newInstance(mAssetId), "WaypointOverflowMenu")
        }

    }

    override fun getFragment(): Fragment? {
        // Built on demand; rebuilt when the weakly held fragment has been collected.
        var fragment = viewpointNavigationFragment?.get()
        if (fragment == null) {
            fragment = ViewpointNavigationFragment.newInstance(mAssetId)
                .apply { setComponent(this@ViewpointNavigationUIComponent, mComponentDelegate) }
            viewpointNavigationFragment = WeakReference(fragment)
        }

        return fragment
    }

    override fun setEventDelegate(delegate: UIComponentEventDelegate?) {
        super.setEventDelegate(delegate)
        // Rebinds only a cached fragment that is still alive; the one pushed by start is not
        // reached here.
        viewpointNavigationFragment?.get()?.setComponent(this, delegate)
    }

    override fun handleBroadcast(componentType: String, eventType: String, receivedPayload: String?) {}

}
