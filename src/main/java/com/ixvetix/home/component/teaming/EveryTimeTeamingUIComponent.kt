/*
 * Owns a scoped view model for the every-time-teaming screen and the fragment that shows it. The
 * constructor replaces any view model under the scope with a fresh one. getFragment hands the
 * scope id to the fragment so it can find that view model, and finish destroys it. The fragment is
 * held weakly and rebuilt after it has been collected.
 */
package com.ixvetix.home.component.teaming

import com.ixvetix.core.EveryTimeTeamingViewModel
import com.ixvetix.core.RegistryService
import com.ixvetix.core.UIComponentEventDelegate
import com.ixvetix.core.platform.component.BaseUIComponent
import com.ixvetix.home.fragments.EveryTimeTeamingFragment
import java.lang.ref.WeakReference

/**
 * Creates the view model that [EveryTimeTeamingFragment] finds under this component's scope, and the
 * fragment that shows it.
 */
class EveryTimeTeamingUIComponent(assetIds: ArrayList<String>, payload: String) : BaseUIComponent(assetIds, payload) {

    /**
     * ArrayList.toString forms the scope: assets [a1] give "EveryTimeTeaming_[a1]", so components
     * for the same asset list share a scope.
     */
    private val scopeId = "EveryTimeTeaming_$assetIds"
    private var fragment: WeakReference<EveryTimeTeamingFragment>? = null

    init {
        val viewModelFactory = RegistryService.getInstance().viewModelFactory
        // Destroyed first so a view model left under this scope is not reused.
        viewModelFactory.destroyViewModel(EveryTimeTeamingViewModel.getTypeName(), scopeId)
        viewModelFactory.createViewModel(EveryTimeTeamingViewModel.getTypeName(), scopeId, mAssetIds, "DEFAULT_VIEW_STATE", null)
            // Throws if the factory returns nothing or another type, so no component exists
            // without its view model.
            as? EveryTimeTeamingViewModel ?: throw IllegalArgumentException("Cannot create EveryTimeTeamingViewModel.")
    }

    override fun getFragment(): EveryTimeTeamingFragment? {
        // A new fragment is made when none exists yet or the old one was collected, and it
        // receives the current delegate.
        if (fragment?.get() == null) {
            val newFragment = EveryTimeTeamingFragment.newInstance(mAssetId, scopeId)
            newFragment.setComponent(this, mComponentDelegate)
            fragment = WeakReference(newFragment)
            return newFragment
        }
        return fragment?.get()
    }

    override fun setEventDelegate(delegate: UIComponentEventDelegate?) {
        super.setEventDelegate(delegate)
        // A fragment that is still alive gets the new delegate too.
        fragment?.get()?.setComponent(this, delegate)
    }

    override fun finish() {
        // Destroyed before super.finish, ending the scope the fragment used.
        RegistryService.getInstance().viewModelFactory.destroyViewModel(EveryTimeTeamingViewModel.getTypeName(), scopeId)
        super.finish()
    }

    override fun handleBroadcast(componentType: String, eventType: String, receivedPayload: String?) {
    }
}
