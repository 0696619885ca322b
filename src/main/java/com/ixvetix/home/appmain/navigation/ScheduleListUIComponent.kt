package com.ixvetix.home.appmain.navigation

import android.content.Context

import com.ixvetix.core.UIComponentEventDelegate
import com.ixvetix.core.platform.component.BaseUIComponent
import com.ixvetix.home.fragments.ScheduleSelectorFragment

import java.lang.ref.WeakReference

/**
 * An SDUI component representing a ScheduleSelectorFragment.
 */
class ScheduleListUIComponent(assetIds: ArrayList<String>, payload: String) : BaseUIComponent(assetIds, payload) {
    private var scheduleListFragment: WeakReference<ScheduleSelectorFragment>? = null

    override fun getFragment(): ScheduleSelectorFragment? {
        // The fragment is built once, from mAssetId, on the first call. The reference is weak, so
        // get() returns null once nothing else holds the fragment.
        if (scheduleListFragment == null) {
            this.scheduleListFragment = WeakReference(ScheduleSelectorFragment.newInstance(mAssetId))
        }
        return scheduleListFragment?.get()
    }

    /**
     * super.start runs first. The fragment is then handed to the navigator as the "ScheduleList"
     * flow; nothing happens if either is null.
     */
    override fun start(context: Context) {
        super.start(context)
        getFragment()?.let {
            navigator?.startFlow(it,"ScheduleList")
        }
    }

    override fun setEventDelegate(delegate: UIComponentEventDelegate?) {
        super.setEventDelegate(delegate)
        // The fragment receives this component together with the delegate.
        getFragment()?.setComponent(this, delegate)
    }

    override fun handleBroadcast(
        componentType: String,
        eventType: String,
        receivedPayload: String?
    ) {
        TODO("Not yet implemented")
    }
}
