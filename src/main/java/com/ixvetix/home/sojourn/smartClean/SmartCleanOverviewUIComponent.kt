/*
 * Wraps a SmartCleanOverviewFragment as a platform UI component and keeps it only through a weak
 * reference, building a new one when none is held. Unlike the details component, it ignores its
 * asset ids for the fragment: every fragment gets the same fixed scope id. Each delegate change is
 * passed on to the fragment. Broadcasts are ignored.
 */
package com.ixvetix.home.sojourn.smartClean

import com.ixvetix.common.logging.LogUtils
import com.ixvetix.core.UIComponentEventDelegate
import com.ixvetix.core.platform.component.BaseUIComponent
import java.lang.ref.WeakReference

class SmartCleanOverviewUIComponent(assetIds: ArrayList<String>,
                                    payload: String
) : BaseUIComponent(assetIds, payload) {

    private var smartCleanOverviewFragment: WeakReference<SmartCleanOverviewFragment>? = null

    override fun getFragment(): SmartCleanOverviewFragment? {
        var fragment = smartCleanOverviewFragment?.get()
        if (fragment == null) {
            fragment = SmartCleanOverviewFragment.newInstance(SCOPE_ID)
            fragment.setComponent(this, mComponentDelegate)
            smartCleanOverviewFragment = WeakReference(fragment)
        }
        return fragment
    }

    override fun setEventDelegate(delegate: UIComponentEventDelegate?) {
        super.setEventDelegate(delegate)
        // Goes through getFragment, so setting a delegate also builds the fragment if it is
        // missing.
        getFragment()?.setComponent(this, delegate)
    }

    override fun handleBroadcast(componentType: String, eventType: String, receivedPayload: String?) {
    }

    companion object {

        /**
         * A fixed scope handed to each fragment, which uses it to create and destroy its view
         * model.
         */
        private const val SCOPE_ID = "SmartCleanOverviewScopeId"
        private val LOG_TAG = LogUtils.generateLogTagName("SmartCleanOverviewUIComponent")
    }
}
