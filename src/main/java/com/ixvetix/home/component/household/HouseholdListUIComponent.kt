/*
 * Serves the household list in two ways. start launches UIComponentFragmentActivity with component
 * type "home-setup-dev-only" and flow id "HomeSetup", the same type that
 * HouseholdListUIComponentCreator maps to this class. getFragment builds a HouseholdListFragment,
 * binds it to this component and its delegate, and caches it weakly. setEventDelegate forwards a
 * new delegate to the cached fragment, so both share one delegate. Broadcasts are ignored.
 */
package com.ixvetix.home.component.household

import android.content.Context
import android.content.Intent
import com.ixvetix.core.UIComponentEventDelegate
import com.ixvetix.core.platform.base.IRobotBaseFragment
import com.ixvetix.core.platform.component.BaseUIComponent
import com.ixvetix.home.UIComponentFragmentActivity
import com.ixvetix.home.generics.genericForm.GenericFormFragment
import com.ixvetix.home.household.HouseholdListFragment
import java.lang.ref.WeakReference

class HouseholdListUIComponent(
    assetIds: ArrayList<String>,
    payload: String
): BaseUIComponent(assetIds, payload) {

    /**
     * Typed as GenericFormFragment, so the HouseholdListFragment stored here is held and bound
     * through that base type.
     */
    private var householdListFragment: WeakReference<GenericFormFragment>? = null

    /*
    * (non-Javadoc)
    * @see com.ixvetix.core.platform.component.BaseUIComponent
    * #start(android.content.Context)
    */
    override fun start(context: Context) {
        super.start(context)

        val componentFragmentIntent = Intent(context, UIComponentFragmentActivity::class.java)
        componentFragmentIntent.putExtra("UI_COMPONENT_TYPE", "home-setup-dev-only")
        componentFragmentIntent.putExtra("ASSET_ID", "")
        componentFragmentIntent.putExtra("FLOW_ID", "HomeSetup")
        context.startActivity(componentFragmentIntent)
    }

    /*
    * (non-Javadoc)
    * @see com.ixvetix.core.platform.component.BaseUIComponent
    * #getFragment()
    */
    override fun getFragment(): IRobotBaseFragment? {
        // Held weakly. After collection, get() returns null and a new fragment is
        // built.
        if (null == householdListFragment?.get()) {
            val fragment: HouseholdListFragment = HouseholdListFragment.newInstance()
            fragment.setComponent(this, mComponentDelegate)
            householdListFragment = WeakReference(fragment)
        }
        return householdListFragment?.get()
    }

    /*
    * (non-Javadoc)
    * @see com.ixvetix.core.platform.component.BaseUIComponent
    * #setEventDelegate(com.ixvetix.core.UIComponentEventDelegate)
    */
    override fun setEventDelegate(delegate: UIComponentEventDelegate?) {
        super.setEventDelegate(delegate)
        // Does nothing when no fragment is held; a fragment built later receives its delegate in
        // getFragment.
        householdListFragment?.get()?.setComponent(this, delegate)
    }

    // ======================================================================================
    // region Broadcast
    // ======================================================================================
    override fun handleBroadcast(componentType: String, eventType: String, receivedPayload: String?) {
        // ignore
    }
    // endregion Broadcast
}
