/*
 * Wraps a SmartCleanDetailsFragment as a platform UI component and builds that fragment from the
 * first asset id. The fragment is held only through a weak reference, so getFragment may build a
 * new one at any call. Each delegate change is passed on to the fragment. Broadcasts are ignored.
 */
package com.ixvetix.home.sojourn.smartClean

import com.ixvetix.core.UIComponentEventDelegate
import com.ixvetix.core.platform.component.BaseUIComponent
import java.lang.ref.WeakReference

class SmartCleanDetailsUIComponent(private val assetIds: ArrayList<String>, payload: String)
    : BaseUIComponent(assetIds, payload) {

    private var smartCleanDetailsFragment: WeakReference<SmartCleanDetailsFragment>? = null

    override fun getFragment(): SmartCleanDetailsFragment? {
        // The fragment is built whenever the weak reference holds none.
        var fragment = smartCleanDetailsFragment?.get()
        if (fragment == null) {
            // assetIds must not be empty, because first() throws NoSuchElementException on an
            // empty list.
            fragment = SmartCleanDetailsFragment.newInstance(assetIds.first()).apply {
                setComponent(this@SmartCleanDetailsUIComponent, mComponentDelegate)
            }

            smartCleanDetailsFragment = WeakReference(fragment)
        }

        return fragment
    }

    override fun setEventDelegate(delegate: UIComponentEventDelegate?) {
        super.setEventDelegate(delegate)
        // Because this goes through getFragment, setting a delegate also builds the fragment if
        // none is held.
        getFragment()?.setComponent(this, delegate)
    }

    override fun handleBroadcast(componentType: String, eventType: String, receivedPayload: String?) {
    }
}
