/*
 * Wraps the dock settings list screen as a UI component. getFragment lazily creates a
 * DockSettingsListFragment, gives it this component and its delegate, and reuses it for as long as
 * it is still reachable.
 */
package com.ixvetix.home.docksettings

import androidx.fragment.app.Fragment
import com.ixvetix.core.platform.component.BaseUIComponent
import java.lang.ref.WeakReference

class DockSettingsComponent(assetIds: ArrayList<String>, payload: String) : BaseUIComponent(assetIds, payload) {

    companion object {
        private const val SCOPE_ID = "DockSettingsListScopeId"
    }

    /**
     * Held weakly, so this component does not keep the fragment alive. Once the fragment is
     * collected, the next getFragment call builds and wires a fresh one.
     */
    private var mDockSettingsListFragmentRef: WeakReference<DockSettingsListFragment>? = null

    override fun getFragment(): Fragment? {
        // Builds and wires the fragment whenever the weak reference holds none.
        var fragment = mDockSettingsListFragmentRef?.get()
        if (fragment == null) {
            fragment = DockSettingsListFragment.newInstance(mAssetId, SCOPE_ID)
            fragment.setComponent(this, mComponentDelegate)
            mDockSettingsListFragmentRef = WeakReference(fragment)
        }

        return fragment
    }

    override fun handleBroadcast(componentType: String, eventType: String, receivedPayload: String?) {
        // No operation
    }
}
