/*
 * Provides the message center fragment, built on demand and tied to this component. Like the list
 * component it holds the fragment weakly, but it adds no start behavior and ignores broadcasts.
 */
package com.ixvetix.home.sojourn.components

import androidx.fragment.app.Fragment
import com.ixvetix.core.platform.component.BaseUIComponent
import com.ixvetix.home.sojourn.messageCenter.SojournMessageCenterFragment
import java.lang.ref.WeakReference

class SojournMessageCentreUIComponent(
    private val assetIds: ArrayList<String>,
    payload: String
) : BaseUIComponent(assetIds, payload) {

    /**
     * Held weakly, so this component alone does not keep its fragment alive.
     */
    private var messageCenterFragment: WeakReference<SojournMessageCenterFragment>? = null

    override fun getFragment(): Fragment? {
        // The fragment is built and wired to this component, and again once the referent is
        // collected.
        var addControlFragment = messageCenterFragment?.get()
        if (addControlFragment == null) {
            addControlFragment = SojournMessageCenterFragment.newInstance(assetIds, "SOJOURN_MESSAGE_CENTER")
            addControlFragment.setComponent(this, mComponentDelegate)
            messageCenterFragment = WeakReference(addControlFragment)
        }
        return addControlFragment
    }

    override fun handleBroadcast(componentType: String, eventType: String, receivedPayload: String?) {}
}
