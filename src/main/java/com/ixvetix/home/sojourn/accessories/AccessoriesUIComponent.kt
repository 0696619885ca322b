package com.ixvetix.home.sojourn.accessories

import com.ixvetix.core.platform.component.BaseUIComponent
import java.lang.ref.WeakReference

class AccessoriesUIComponent(assetIds: ArrayList<String>, payload: String) :
    BaseUIComponent(assetIds, payload) {

    /**
     * A weak reference means this component does not keep the fragment alive.
     */
    private var accessoriesFragment: WeakReference<AccessoriesFragment>? = null

    override fun getFragment(): AccessoriesFragment? {
        // A fragment is created when none is held. Later calls return the same instance while
        // it is reachable, or a new one once it is collected.
        var fragment = accessoriesFragment?.get()
        if (fragment == null) {
            fragment =
                AccessoriesFragment.newInstance(
                    mAssetIds,
                    payload
                ).apply {
                    setComponent(
                        this@AccessoriesUIComponent,
                        mComponentDelegate
                    )
                }
            accessoriesFragment = WeakReference(fragment)

        }
        return fragment
    }

    override fun handleBroadcast(componentType: String, eventType: String, receivedPayload: String?) {

    }
}
