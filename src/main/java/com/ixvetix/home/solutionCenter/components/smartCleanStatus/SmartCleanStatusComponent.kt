package com.ixvetix.home.solutionCenter.components.smartCleanStatus

import androidx.fragment.app.Fragment

import com.ixvetix.core.platform.component.BaseUIComponent

import java.lang.ref.WeakReference

class SmartCleanStatusComponent(private val assetIds: ArrayList<String>, payload: String) :
    BaseUIComponent(assetIds, payload) {

    private var smartCleanStatusFragment: WeakReference<SmartCleanStatusFragment>? = null

    /**
     * The fragment is built when none is held, for the first asset id; an empty assetIds list
     * throws here. It is held only through a weak reference.
     */
    override fun getFragment(): Fragment? {
        var fragment = smartCleanStatusFragment?.get()
        if (fragment == null) {
            fragment =
                SmartCleanStatusFragment.newInstance(assetIds.first()).apply {
                    setComponent(this@SmartCleanStatusComponent, mComponentDelegate)
                }
            smartCleanStatusFragment = WeakReference(fragment)
        }
        return fragment
    }

    override fun handleBroadcast(componentType: String, eventType: String, receivedPayload: String?) {
    }
}
