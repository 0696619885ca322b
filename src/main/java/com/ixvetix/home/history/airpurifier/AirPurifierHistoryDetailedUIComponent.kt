package com.ixvetix.home.history.airpurifier

import com.ixvetix.core.platform.component.BaseUIComponent
import java.lang.ref.WeakReference

class AirPurifierHistoryDetailedUIComponent(assetIds: ArrayList<String>, payload: String) : BaseUIComponent(assetIds, payload) {

    private var historyDetailsFragment: WeakReference<AirPurifierHistoryDetailsFragment>? = null

    override fun getFragment(): AirPurifierHistoryDetailsFragment? {
        if (historyDetailsFragment?.get() == null) {
            val newFragment = WeakReference(AirPurifierHistoryDetailsFragment.newInstance(mAssetId))
            // The fragment is wired to this component and delegate before it is cached or
            // returned.
            newFragment.get()?.setComponent(this, mComponentDelegate)
            historyDetailsFragment = newFragment
        }
        return historyDetailsFragment?.get()
    }

    /**
     * This component ignores all broadcasts.
     */
    override fun handleBroadcast(componentType: String, eventType: String, receivedPayload: String?) {

    }
}
