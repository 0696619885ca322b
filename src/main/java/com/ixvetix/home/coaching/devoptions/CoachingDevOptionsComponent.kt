/*
 * Exposes the coaching developer options screen as a UI component. getFragment creates one
 * CoachingDevOptionsFragment on first use and caches it. start and setEventDelegate both act on
 * that same instance, and start hands it to the navigator as a flow. Broadcasts are ignored.
 */
package com.ixvetix.home.coaching.devoptions

import android.content.Context
import com.ixvetix.core.UIComponentEventDelegate
import com.ixvetix.core.platform.base.IRobotBaseFragment
import com.ixvetix.core.platform.component.BaseUIComponent

class CoachingDevOptionsComponent(assetIds: ArrayList<String>, payload: String) :
    BaseUIComponent(assetIds, payload) {

    /**
     * Null until getFragment first runs; after that it always holds the same fragment.
     */
    private var fragment: CoachingDevOptionsFragment? = null

    /**
     * Starts the flow with the fragment cached by getFragment, creating it there if needed.
     */
    override fun start(context: Context) {
        super.start(context)
        // The scope id doubles as the flow tag
        navigator?.startFlow(getFragment() as CoachingDevOptionsFragment, "CoachingDevOptions")
    }

    override fun getFragment(): IRobotBaseFragment {
        // The first call builds the fragment with mComponentDelegate and caches it, and later
        // calls return the cached one. Without the cache, start would launch a fragment that
        // setEventDelegate never updates.
        return fragment ?: run {
            CoachingDevOptionsFragment.newInstance("CoachingDevOptions").also {
                it.setComponent(this, mComponentDelegate)
                fragment = it
            }
        }
    }

    override fun setEventDelegate(delegate: UIComponentEventDelegate?) {
        super.setEventDelegate(delegate)
        // Reaches the fragment only if it already exists. If it doesn't, the delegate is not
        // forwarded here, and getFragment later wires mComponentDelegate instead.
        fragment?.setComponent(this, delegate)
    }

    /**
     * Empty body: every broadcast is dropped.
     */
    override fun handleBroadcast(
        componentType: String,
        eventType: String,
        receivedPayload: String?
    ) {
    }
}
