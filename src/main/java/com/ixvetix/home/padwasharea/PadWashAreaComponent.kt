/*
 * Supplies the pad wash area fragment, creating it on demand inside getFragment(). Only a weak
 * reference is held, so nothing here keeps the fragment alive. Any caller that needs the same
 * instance across calls must hold it itself.
 */
package com.ixvetix.home.padwasharea

import androidx.fragment.app.Fragment

import com.ixvetix.core.platform.component.BaseUIComponent

import java.lang.ref.WeakReference
import java.util.ArrayList

class PadWashAreaComponent(assetIds: ArrayList<String>, payload: String) : BaseUIComponent(assetIds, payload) {
    companion object {
        private const val SCOPE_ID = "PadWashAreaScopeId"
    }

    private var mPadWashAreaFragmentRef: WeakReference<PadWashAreaFragment>? = null

    override fun getFragment(): Fragment? {
        // The fragment is built when none is held, and rebuilt after the weak reference is cleared.
        var fragment = mPadWashAreaFragmentRef?.get()
        if (fragment == null) {
            // Every fragment built here uses the same fixed scope id.
            fragment = PadWashAreaFragment.newInstance(mAssetId, SCOPE_ID)
            fragment.setComponent(this, mComponentDelegate)
            mPadWashAreaFragmentRef = WeakReference(fragment)
        }
        return fragment
    }

    /**
     * Broadcasts have no effect on this component.
     */
    override fun handleBroadcast(componentType: String, eventType: String, receivedPayload: String?) {
        // Do nothing
    }
}
