/*
 * Supplies the air purifier history details fragment for this component, building it on first
 * request or after the cached one has been collected, and linking each new fragment back to this
 * component and its delegate.
 */
package com.ixvetix.home.history.airpurifier

import com.ixvetix.core.platform.component.BaseUIComponent
import java.lang.ref.WeakReference

class AirPurifierHistoryDetailedUIComponent(assetIds: ArrayList<String>, payload: String) : BaseUIComponent(assetIds, payload) {

    /**
     * Null until the first getFragment call.
     */
    private var historyDetailsFragment: WeakReference<AirPurifierHistoryDetailsFragment>? = null

    override fun getFragment(): AirPurifierHistoryDetailsFragment? {
        var newFragment = historyDetailsFragment?.get()
        // Only a new fragment gets setComponent, so a reused one keeps its earlier link.
        if (newFragment == null) {
            newFragment = AirPurifierHistoryDetailsFragment.newInstance(mAssetId)
            newFragment.setComponent(this, mComponentDelegate)
            historyDetailsFragment = WeakReference(newFragment)
        }
        return newFragment
    }

    override fun handleBroadcast(componentType: String, eventType: String, receivedPayload: String?) {

    }
}
