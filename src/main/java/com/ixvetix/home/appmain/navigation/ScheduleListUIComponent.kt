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
    private var scheduleListFragmentHolder: ScheduleSelectorFragment? = null

    override fun getFragment(): ScheduleSelectorFragment? {
        // The fragment is built once, from mAssetId, on the first call. The component also keeps a
        // strong reference to it, so get() keeps returning the same fragment.
        if (scheduleListFragment == null) {
            scheduleListFragmentHolder = ScheduleSelectorFragment.newInstance(mAssetId)
            this.scheduleListFragment = WeakReference(scheduleListFragmentHolder)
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
