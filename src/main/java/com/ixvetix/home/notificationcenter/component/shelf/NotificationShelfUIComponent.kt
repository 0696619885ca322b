/*
 * Builds the message center fragment for a notification shelf when start() runs, then hands it out
 * through getFragment(). The weak reference that getFragment() reads is kept filled by a second,
 * strong field. That strong field is never cleared here, so the same fragment stays alive for as
 * long as this component does.
 */
package com.ixvetix.home.notificationcenter.component.shelf

import android.content.Context

import com.ixvetix.core.platform.component.BaseUIComponent
import com.ixvetix.home.sojourn.messageCenter.SojournMessageCenterFragment

import java.lang.ref.WeakReference
import java.util.ArrayList

class NotificationShelfUIComponent(assetIds: ArrayList<String>, payload: String) : BaseUIComponent(assetIds, payload) {
    private var notificationShelfFragment: WeakReference<SojournMessageCenterFragment>? = null
    private var retainedFragment: SojournMessageCenterFragment? = null

    /**
     * Null before start() runs; the fragment is also held strongly from then on.
     */
    override fun getFragment(): SojournMessageCenterFragment? = notificationShelfFragment?.get()

    override fun start(context: Context) {
        super.start(context)
        // The scope id takes the first asset id. For example, ["A7", "B2"] gives
        // "SOJOURN_MESSAGE_CENTER_SHELF_A7", and an empty list gives
        // "SOJOURN_MESSAGE_CENTER_SHELF".
        val scopeId = "SOJOURN_MESSAGE_CENTER" + if (mAssetIds.isNotEmpty()) {
            "_SHELF_${mAssetIds.first()}"
        } else {
            "_SHELF"
        }

        val f = SojournMessageCenterFragment.newInstance(mAssetIds, scopeId, true)
        f.setComponent(this, mComponentDelegate)
        // This strong reference stops the fragment from being collected, so the weak reference
        // below never comes back empty after start().
        retainedFragment = f
        notificationShelfFragment = WeakReference(f)
    }

    /**
     * This component ignores broadcasts.
     */
    override fun handleBroadcast(componentType: String, eventType: String, receivedPayload: String?) {
    }
}
