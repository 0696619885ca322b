package com.ixvetix.home.generics.genericDashboard

import com.ixvetix.core.platform.base.IRobotBaseFragment
import com.ixvetix.core.platform.component.BaseUIComponent

import java.lang.ref.WeakReference

class ExampleDashboardItemUIComponent(assetIds: ArrayList<String>, payload: String): BaseUIComponent(assetIds, payload) {

    private var dashboardExampleItemFragment: WeakReference<GenericDashboardExampleItemFragment>? = null

    override fun handleBroadcast(componentType: String, eventType: String, receivedPayload: String?) {

    }

    /**
     * Creates the UI representation of this UIComponent.
     * @return An IRobotBaseFragment displaying this UIComponent.
     *
     */
    override fun getFragment(): IRobotBaseFragment? {
        // A fragment is created when none is held. The weak reference does not keep it alive, so
        // the caller must hold the returned fragment.
        var fragment = dashboardExampleItemFragment?.get()
        if (fragment == null) {
            fragment = GenericDashboardExampleItemFragment.newInstance(mUIPayload)
            dashboardExampleItemFragment = WeakReference(fragment)
        }
        return fragment
    }
}
