/*
 * Exposes a dev-menu map features fragment as a UI component, building it on first use from the
 * asset ids and payload and linking it to this component and its event delegate.
 */
package com.ixvetix.home.mapfeatures.devmenu

import android.content.Context
import com.ixvetix.core.UIComponentEventDelegate
import com.ixvetix.core.platform.component.BaseUIComponent
import java.util.ArrayList

class DevMenuMapFeaturesUIComponent(assetIds: ArrayList<String>, payload: String) : BaseUIComponent(assetIds, payload) {

    private var fragment: DevMenuMapFeaturesFragment? = null

    override fun getFragment(): DevMenuMapFeaturesFragment? {
        if (fragment == null) {
            fragment = DevMenuMapFeaturesFragment.newInstance(mAssetIds, payload)
        }
        return fragment
    }

    override fun handleBroadcast(componentType: String, eventType: String, receivedPayload: String?) {
        // Stub function
    }

    override fun start(context: Context) {
        super.start(context)
        // If no fragment has been built yet, start does not create one, and the link is made later
        // by setEventDelegate.
        fragment?.setComponent(this, mComponentDelegate)
    }

    override fun setEventDelegate(delegate: UIComponentEventDelegate?) {
        super.setEventDelegate(delegate)
        // This goes through getFragment, so setting a delegate builds the fragment when it is
        // missing.
        getFragment()?.setComponent(this, delegate)
    }
}
