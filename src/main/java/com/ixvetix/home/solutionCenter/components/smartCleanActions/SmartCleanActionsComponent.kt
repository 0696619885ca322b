/*
 * Wraps the smart-clean actions screen as a UI component that hands out one cached fragment,
 * creating it lazily for the first asset ID.
 */
package com.ixvetix.home.solutionCenter.components.smartCleanActions

import androidx.fragment.app.Fragment

import com.ixvetix.core.platform.component.BaseUIComponent

import java.lang.ref.WeakReference

internal class SmartCleanActionsComponent(
    private val assetIds: ArrayList<String>,
    payload: String
) : BaseUIComponent(assetIds, payload) {

    /**
     * Held weakly so the component does not keep a discarded fragment alive; once it is collected,
     * getFragment builds a new one.
     */
    private var smartCleanActionsFragment: WeakReference<SmartCleanActionsFragment>? = null

    override fun getFragment(): Fragment? {
        var fragment = smartCleanActionsFragment?.get()
        if (fragment == null) {
            fragment =
                SmartCleanActionsFragment.newInstance(assetIds.first()).apply {
                    setComponent(
                        this@SmartCleanActionsComponent,
                        mComponentDelegate
                    )
                }
            smartCleanActionsFragment = WeakReference(fragment)
        }
        return fragment
    }

    override fun handleBroadcast(componentType: String, eventType: String, receivedPayload: String?) {}
}
