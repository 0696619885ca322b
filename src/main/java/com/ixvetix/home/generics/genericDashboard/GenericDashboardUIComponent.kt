/*
 * Wraps a GenericDashboardFragment as a UI component and keeps only a weak reference to the
 * fragment it builds. The fragment is given this component and its event delegate, which it passes
 * to its view model, and a later setEventDelegate forwards the new delegate to a fragment that is
 * still alive.
 */
package com.ixvetix.home.generics.genericDashboard

import com.ixvetix.core.UIComponentEventDelegate
import com.ixvetix.home.generics.GenericUIComponent

import java.lang.ref.WeakReference

class GenericDashboardUIComponent(assetIds: ArrayList<String>, componentType: String, jsonPayload: String): GenericUIComponent(assetIds, componentType, jsonPayload){
    /**
     * Kept as a property so getFragment can pass the asset ids to newInstance.
     */
    val assetIds = assetIds
    private var genericDashboardFragment: WeakReference<GenericDashboardFragment>? = null

    override fun getFragment(): GenericDashboardFragment? {
            // The fragment is built on first access and again once collected; other reads return
            // the same reference.
            var dashboardFragment = genericDashboardFragment?.get()
            if (dashboardFragment == null) {
                dashboardFragment = GenericDashboardFragment.newInstance(
                    assetIds,
                    useCaseType,
                    scopeId,
                )
                dashboardFragment.setComponent(this, mComponentDelegate)
                genericDashboardFragment = WeakReference(dashboardFragment)
            }
            return dashboardFragment
        }

    /**
     * A new delegate only reaches the dashboard's view model if it is set before the fragment's
     * onCreate, because createViewModel reads it once.
     */
    override fun setEventDelegate(eventDelegate: UIComponentEventDelegate?) {
        super.setEventDelegate(eventDelegate)
        genericDashboardFragment?.get()?.setComponent(
            uiComponent = this,
            componentEventDelegate = eventDelegate
        )
    }
}
