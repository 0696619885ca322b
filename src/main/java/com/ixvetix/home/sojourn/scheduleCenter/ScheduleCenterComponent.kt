package com.ixvetix.home.sojourn.scheduleCenter

import androidx.fragment.app.Fragment

import com.ixvetix.core.platform.component.BaseUIComponent

import java.lang.ref.WeakReference

class ScheduleCenterComponent(private val assetIds: ArrayList<String>, payload: String) : BaseUIComponent(assetIds, payload) {

    private var scheduleCentertFragment: WeakReference<ScheduleCenterFragment>? = null

    /**
     * Builds the fragment when none is held and holds it weakly, so this component never
     * keeps it alive; later calls return the held fragment while it is still alive.
     */
    override fun getFragment(): Fragment? {
        var fragment = scheduleCentertFragment?.get()
        if (fragment == null) {
            fragment = ScheduleCenterFragment.newInstance(assetIds)
            fragment.setComponent(this, mComponentDelegate)
            scheduleCentertFragment = WeakReference(fragment)
        }
        return fragment
    }

    override fun handleBroadcast(componentType: String, eventType: String, receivedPayload: String?) {
        //NO-OP
    }

}
