/*
 * Supplies the household editor screen as a fragment for this component. getFragment builds a
 * HouseholdEditorFragment from the payload and caches it weakly. setEventDelegate also passes a
 * new delegate to the cached fragment, so the component and its live fragment report to the same
 * delegate. Broadcasts are ignored.
 */
package com.ixvetix.home.component.household

import com.ixvetix.core.UIComponentEventDelegate
import com.ixvetix.core.platform.base.IRobotBaseFragment
import com.ixvetix.core.platform.component.BaseUIComponent
import com.ixvetix.home.household.HouseholdEditorFragment
import java.lang.ref.WeakReference

class HouseholdEditorUIComponent(
    assetIds: ArrayList<String>,
    payload: String
): BaseUIComponent(assetIds, payload) {

    private var householdEditorFragment: WeakReference<HouseholdEditorFragment>? = null

    /*
    * (non-Javadoc)
    * @see com.ixvetix.core.platform.component.BaseUIComponent
    * #getFragment()
    */
    override fun getFragment(): IRobotBaseFragment? {
        // The fragment is held weakly. Once it is collected, get() returns null and
        // a new fragment is built.
        if (null == householdEditorFragment?.get()) {
            val fragment: HouseholdEditorFragment = HouseholdEditorFragment.newInstance(mUIPayload)
            // Binds the new fragment to this component with the delegate known at this point;
            // later delegate changes reach it through setEventDelegate.
            fragment.setComponent(this, mComponentDelegate)
            householdEditorFragment = WeakReference(fragment)
        }
        return householdEditorFragment?.get()
    }

    /*
    * (non-Javadoc)
    * @see com.ixvetix.core.platform.component.BaseUIComponent
    * #setEventDelegate(com.ixvetix.core.UIComponentEventDelegate)
    */
    override fun setEventDelegate(delegate: UIComponentEventDelegate?) {
        super.setEventDelegate(delegate)
        // When no fragment is held, nothing happens here; a fragment built later is bound in
        // getFragment instead.
        householdEditorFragment?.get()?.setComponent(this, delegate)
    }

    override fun handleBroadcast(componentType: String, eventType: String, receivedPayload: String?) {
        // ignore
    }
}
