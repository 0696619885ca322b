package com.ixvetix.home.robotstatus

import com.ixvetix.core.platform.component.BaseUIComponent
import java.lang.ref.WeakReference

/**
 * Component for the "asset-status" type. It hands out a single RobotStatusFragment, wired to this
 * component and its delegate.
 */
class AssetStatusUIComponent(
    assetIds: ArrayList<String>,
    payload: String,
    val componentType: String
) : BaseUIComponent(assetIds, payload) {
    private var assetStatusFragment: WeakReference<RobotStatusFragment>? = null

    /**
     * Creates and wires a fragment when the weak reference holds none: on the first call, and once
     * the fragment is collected.
     */
    override fun getFragment(): RobotStatusFragment? {
        var fragment = assetStatusFragment?.get()
        if (fragment == null) {
            fragment = RobotStatusFragment.newInstance(mAssetId)
            fragment.setComponent(this, mComponentDelegate)
            assetStatusFragment = WeakReference(fragment)
        }

        return fragment
    }

    override fun handleBroadcast(componentType: String, eventType: String, receivedPayload: String?) {}
}
