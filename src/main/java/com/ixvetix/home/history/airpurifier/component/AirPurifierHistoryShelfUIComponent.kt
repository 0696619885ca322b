/*
 * Sets up the air purifier history shelf for one asset. start first destroys any view model left
 * under this component's scope id, then creates a fresh list view model, connects it to the
 * component's event delegate, and makes a shelf fragment from the same scope id and the active
 * assets. finish destroys the view model under that same scope id before the base teardown.
 * Broadcasts are received but ignored.
 */
package com.ixvetix.home.history.airpurifier.component

import android.content.Context

import com.ixvetix.core.AirPurifierHistoryListViewModel
import com.ixvetix.core.RegistryService
import com.ixvetix.core.platform.component.BaseUIComponent
import com.ixvetix.home.history.airpurifier.shelf.AirPurifierHistoryShelfFragment

import java.lang.ref.WeakReference

class AirPurifierHistoryShelfUIComponent(assetIds: ArrayList<String>, payload: String)
    : BaseUIComponent(assetIds, payload) {

    companion object {
        private const val VIEW_MODEL_SCOPE = "AirPurifierHistoryShelf"
    }

    private lateinit var historyViewModel: AirPurifierHistoryListViewModel
    /**
     * Computed on each read from mAssetId, so asset "a1" gives "AirPurifierHistoryShelf-a1";
     * start, the fragment and finish must all use this one key to reach the same view model.
     */
    private val finalScopeId: String
        get() = "${VIEW_MODEL_SCOPE}-$mAssetId"

    /**
     * Also held strongly, so getFragment returns the fragment made in start.
     */
    private var historyShelfFragment: WeakReference<AirPurifierHistoryShelfFragment>? = null
    private var retainedFragment: AirPurifierHistoryShelfFragment? = null
    /**
     * Returns null until start has run.
     */
    override fun getFragment(): AirPurifierHistoryShelfFragment? {
        return historyShelfFragment?.get()
    }

    override fun start(context: Context) {
        super.start(context)

        val activeAssets =
            RegistryService.getInstance().applicationUIService.serviceData.activeAssets
        val viewModelFactory = RegistryService.getInstance().viewModelFactory

        // unbind ViewModel if already exists
        viewModelFactory.destroyViewModel(AirPurifierHistoryListViewModel.getTypeName(), finalScopeId)

        // The cast depends on the factory returning this type for this type name; any other type
        // throws a ClassCastException here.
        this.historyViewModel =
            viewModelFactory.createViewModel(
                AirPurifierHistoryListViewModel.getTypeName(),
                finalScopeId, activeAssets, "DEFAULT_VIEW_STATE", null
            ) as AirPurifierHistoryListViewModel
        this.historyViewModel.setComponentEventDelegate(this, this.mComponentDelegate)

        // The fragment gets the scope id rather than the view model, so it must find the view
        // model created just above under that key.
        val fragment = AirPurifierHistoryShelfFragment.newInstance(finalScopeId, activeAssets)
        this.retainedFragment = fragment
        this.historyShelfFragment = WeakReference(fragment)
    }

    override fun finish() {
        RegistryService.getInstance()
            .viewModelFactory
            .destroyViewModel(AirPurifierHistoryListViewModel.getTypeName(), finalScopeId)

        super.finish()
    }

    override fun handleBroadcast(componentType: String, eventType: String, receivedPayload: String?) {
        // nothing is handled at the component level
    }

}
