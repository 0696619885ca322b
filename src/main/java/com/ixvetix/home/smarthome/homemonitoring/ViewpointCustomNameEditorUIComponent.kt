/*
 * Wraps the custom-name editor fragment as a UI component and creates that fragment only when
 * needed. It keeps the fragment through a weak reference and forwards its event delegate to it, at
 * creation and on later delegate changes.
 */
package com.ixvetix.home.smarthome.homemonitoring

import com.ixvetix.core.UIComponentEventDelegate
import com.ixvetix.core.platform.component.BaseUIComponent

import java.lang.ref.WeakReference
import java.util.ArrayList

class ViewpointCustomNameEditorUIComponent(assetIds: ArrayList<String>, payload: String): BaseUIComponent(assetIds, payload) {
    /**
     * Being weak, the reference does not keep the fragment alive, and once it is cleared
     * getFragment builds a new one.
     */
    private var customEditorFragment: WeakReference<ViewpointCustomNameEditorFragment>? = null

    override fun getFragment(): ViewpointCustomNameEditorFragment? {
        // A fragment is created whenever the reference holds none.
        var fragment = customEditorFragment?.get()
        if (fragment == null) {
            fragment =
                ViewpointCustomNameEditorFragment.newInstance(mAssetId).apply {
                // The delegate is passed only when one is already set. Otherwise setEventDelegate
                // later reaches the fragment through the reference.
                mComponentDelegate?.let { this.setComponent(this@ViewpointCustomNameEditorUIComponent, it) }
            }
            customEditorFragment = WeakReference(fragment)
        }

        return fragment
    }

    override fun setEventDelegate(componentEventDelegate: UIComponentEventDelegate?) {
        super.setEventDelegate(componentEventDelegate)
        // Does nothing when no fragment exists yet or it has been collected.
        customEditorFragment?.get()?.setComponent(this, componentEventDelegate)
    }

    // This component does not react to broadcasts.
    override fun handleBroadcast(componentType: String, eventType: String, receivedPayload: String?) {}
}
