/*
 * Supplies the message center list fragment. getFragment builds the fragment on demand and ties it
 * to this component. start hands that fragment to the navigator as a flow.
 */
package com.ixvetix.home.sojourn.components

import android.content.Context
import androidx.fragment.app.Fragment
import com.ixvetix.core.platform.component.BaseUIComponent
import com.ixvetix.home.sojourn.messageCenter.MessageCenterListFragment
import java.lang.ref.WeakReference

class MessageCenterListUIComponent(
    private val assetIds: ArrayList<String>,
    payload: String
) : BaseUIComponent(assetIds, payload) {

    /**
     * Held weakly, so this component alone does not keep the fragment alive.
     */
    private var messageCenterFragment: WeakReference<MessageCenterListFragment>? = null

    override fun getFragment(): Fragment? {
        // The fragment is built on the first call, and again after the referent is collected.
        var addControlFragment = messageCenterFragment?.get()
        if(addControlFragment == null){
            addControlFragment = MessageCenterListFragment.newInstance(assetIds,"SOJOURN_MESSAGE_CENTER_LIST")
            addControlFragment.setComponent(this, mComponentDelegate)
            messageCenterFragment = WeakReference(addControlFragment)
        }
        return addControlFragment
    }

    override fun handleBroadcast(componentType: String, eventType: String, receivedPayload: String?) {}

    override fun start(context: Context) {
        super.start(context)
        val fragment = getFragment() ?: return
        // Nothing is launched when navigator is null.
        navigator?.startFlow(fragment, "NotificationCenter")
    }
}
