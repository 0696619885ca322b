/*
 * Wraps the viewpoint edit screen as a UI component. It hands out a fragment built from mAssetId
 * and the payload, and holds that fragment only weakly so the component does not keep it alive.
 * Each new fragment is bound to this component and the current delegate, and a delegate set later
 * is passed on to whichever fragment is still alive.
 */
package com.ixvetix.home.component.smartHome

import androidx.fragment.app.Fragment
import com.ixvetix.core.UIComponentEventDelegate
import com.ixvetix.core.platform.component.BaseUIComponent
import com.ixvetix.home.smarthome.homemonitoring.ViewpointEditFragment
import java.lang.ref.WeakReference

class ViewpointEditUIComponent constructor(assetIds: ArrayList<String>, payload: String) : BaseUIComponent(assetIds, payload) {
    /**
     * Null until getFragment first runs; the weak hold lets a fragment released by its host be
     * collected.
     */
    private var viewpointEditFragment: WeakReference<ViewpointEditFragment>? = null

    override fun getFragment(): Fragment? {
        // Built on the first call and again whenever the weakly held fragment has been collected;
        // otherwise the existing fragment is returned.
        var fragment = viewpointEditFragment?.get()
        if (fragment == null) {
            fragment = ViewpointEditFragment.newInstance(mAssetId, payload)
                    .apply { setComponent(this@ViewpointEditUIComponent, mComponentDelegate) }
            viewpointEditFragment = WeakReference(fragment)
        }

        return fragment
    }

    override fun setEventDelegate(delegate: UIComponentEventDelegate?) {
        super.setEventDelegate(delegate)
        // A fragment built before this call still holds the old delegate, so it is rebound here;
        // with no live fragment this line does nothing.
        viewpointEditFragment?.get()?.setComponent(this, delegate)
    }

    override fun handleBroadcast(componentType: String, eventType: String, receivedPayload: String?) {}

}
