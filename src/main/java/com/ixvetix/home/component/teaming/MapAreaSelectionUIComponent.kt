/*
 * Owns a scoped view model for map area selection and the fragment that shows it. Creating the
 * component swaps in a fresh view model under the scope id. getFragment passes that id to the
 * fragment, and finish destroys the view model. The fragment sits behind a weak reference and is
 * rebuilt once collected.
 */
package com.ixvetix.home.component.teaming

import com.ixvetix.core.MapAreaSelectionViewModel
import com.ixvetix.core.RegistryService
import com.ixvetix.core.UIComponentEventDelegate
import com.ixvetix.core.platform.component.BaseUIComponent
import com.ixvetix.home.fragments.MapAreaSelectionFragment
import java.lang.ref.WeakReference

/**
 * Creates the view model that [MapAreaSelectionFragment] finds under this component's scope, and the
 * fragment that shows it.
 */
class MapAreaSelectionUIComponent(assetIds: ArrayList<String>, payload: String) : BaseUIComponent(assetIds, payload) {

    /**
     * Built from the asset list's toString, e.g. [a1] gives "MapAreaSelection_[a1]"; two
     * components for the same assets use the same scope.
     */
    private val scopeId = "MapAreaSelection_$assetIds"
    private var fragment: WeakReference<MapAreaSelectionFragment>? = null

    init {
        val viewModelFactory = RegistryService.getInstance().viewModelFactory
        // Clears any view model already under the scope before creating one.
        viewModelFactory.destroyViewModel(MapAreaSelectionViewModel.getTypeName(), scopeId)
        viewModelFactory.createViewModel(MapAreaSelectionViewModel.getTypeName(), scopeId, mAssetIds, "DEFAULT_VIEW_STATE", null)
            // A null or wrongly typed result throws, so construction fails without a view model.
            as? MapAreaSelectionViewModel ?: throw IllegalArgumentException("Cannot create MapAreaSelectionViewModel.")
    }

    override fun getFragment(): MapAreaSelectionFragment? {
        var newFragment = fragment?.get()
        // Null when no fragment was made yet or the previous one was garbage collected; the new
        // one is given the current delegate.
        if (newFragment == null) {
            newFragment = MapAreaSelectionFragment.newInstance(mAssetId, scopeId)
            newFragment.setComponent(this, mComponentDelegate)
            fragment = WeakReference(newFragment)
        }
        return newFragment
    }

    override fun setEventDelegate(delegate: UIComponentEventDelegate?) {
        super.setEventDelegate(delegate)
        // Forwards the delegate to the fragment only while it is still alive.
        fragment?.get()?.setComponent(this, delegate)
    }

    override fun finish() {
        // The view model goes before super.finish, closing the scope.
        RegistryService.getInstance().viewModelFactory.destroyViewModel(MapAreaSelectionViewModel.getTypeName(), scopeId)
        super.finish()
    }

    override fun handleBroadcast(componentType: String, eventType: String, receivedPayload: String?) {
    }
}
