package com.ixvetix.home.solutionCenter.components.smartCleanMap

import androidx.fragment.app.Fragment
import com.ixvetix.core.platform.component.BaseUIComponent
import java.lang.ref.WeakReference

class SmartCleanMapUIComponent(assetIds: ArrayList<String>, payload: String) :
    BaseUIComponent(assetIds, payload) {

    /**
     * Held weakly so the component does not keep the fragment alive. It is created on the first
     * call and again once collected.
     */
    private var smartCleanMapFragment: WeakReference<SmartCleanMapFragment>? = null
    private val assetIds: ArrayList<String> = assetIds

    override fun getFragment(): Fragment? {
        var fragment = smartCleanMapFragment?.get()
        if (fragment == null) {
            fragment = SmartCleanMapFragment.newInstance(assetIds)
            fragment.setComponent(this, mComponentDelegate)
            smartCleanMapFragment = WeakReference(fragment)
        }
        return fragment
    }

    override fun handleBroadcast(componentType: String, eventType: String, receivedPayload: String?) {
        //no-op
    }
}
