package com.ixvetix.home.sojourn.store

import com.ixvetix.core.platform.component.BaseUIComponent
import java.lang.ref.WeakReference

class StoreShelfUIComponent(assetIds: ArrayList<String>, payload: String) : BaseUIComponent(assetIds, payload) {

    /**
     * The fragment is built when none is held and held weakly, so later calls return that instance
     * only while it is still reachable.
     */
    private var storeShelfFragment: WeakReference<StoreShelfFragment>? = null

    override fun getFragment(): StoreShelfFragment? {
        var fragment = storeShelfFragment?.get()
        if (fragment == null) {
            fragment = StoreShelfFragment.newInstance(mAssetIds, payload)
            fragment.setComponent(this, mComponentDelegate)
            storeShelfFragment = WeakReference(fragment)
        }
        return fragment
    }

    override fun handleBroadcast(componentType: String, eventType: String, receivedPayload: String?) {
        // Not in use currently.
    }
}
