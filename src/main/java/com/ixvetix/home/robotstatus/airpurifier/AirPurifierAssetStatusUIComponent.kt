/*
 * Exposes the air purifier status screen as a platform UI component. getFragment builds the
 * fragment for mAssetId on demand and holds it only weakly, so a collected fragment is rebuilt on
 * the next call. Fragment events come back through onEvent and go to mComponentDelegate, which
 * init sets to a no-op. Broadcasts are ignored.
 */
package com.ixvetix.home.robotstatus.airpurifier

import com.ixvetix.core.UIComponent
import com.ixvetix.core.UIComponentEventDelegate
import com.ixvetix.core.platform.component.BaseUIComponent
import java.lang.ref.WeakReference

class AirPurifierAssetStatusUIComponent(assetIds: ArrayList<String>, payload: String, val componentType: String) : BaseUIComponent(assetIds, payload) {
    /**
     * Weak, so this component never keeps the fragment alive on its own; a null get() makes
     * getFragment build a new one.
     */
    private var assetStatusFragment: WeakReference<AirPurifierStatusFragment>? = null

    /**
     * Creates the fragment when none is held. Every call then binds this component and
     * mComponentDelegate to whatever the weak reference still holds.
     */
    override fun getFragment(): AirPurifierStatusFragment? {
        if (assetStatusFragment?.get() == null)
        {
            assetStatusFragment = WeakReference(AirPurifierStatusFragment.newInstance(mAssetId))
        }

        val fragment = assetStatusFragment?.get()

        fragment?.setComponent(this, mComponentDelegate)

        return fragment
    }

    /**
     * getFragment first binds mComponentDelegate, so the second setComponent is what leaves the
     * fragment bound to the passed delegate.
     */
    override fun setEventDelegate(delegate: UIComponentEventDelegate?) {
        super.setEventDelegate(delegate)

        val fragment = getFragment()
        fragment?.setComponent(this, delegate)
    }

    /**
     * Gives onEvent and getFragment a delegate from the start; events reaching it are dropped.
     */
    init {
        mComponentDelegate = object : UIComponentEventDelegate() {
            override fun onEvent(component: UIComponent, didReceiveEvent: String, eventPayload: String) {}
        }
    }

    override fun handleBroadcast(componentType: String, eventType: String, receivedPayload: String?) {
        // Broadcasts are not handled by this component.
    }

    /**
     * Passes this component as the event source so the delegate knows which component raised it.
     */
    override fun onEvent(didReceiveEvent: String, eventPayload: String) {
        mComponentDelegate?.onEvent(this, didReceiveEvent, eventPayload)
    }
}
