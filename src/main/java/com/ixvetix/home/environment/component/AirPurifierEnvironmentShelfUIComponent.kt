/*
 * Shows the air purifier environment shelf. start rebuilds an environmental air list view model in
 * a scope tied to the asset id, then creates the shelf fragment for that scope and the same asset
 * ids. finish destroys that view model and drops the strong fragment reference. getFragment
 * returns null until start has run, and the completion callback reads the view model assigned in
 * start. Broadcasts are ignored.
 */
package com.ixvetix.home.environment.component

import android.content.Context
import android.util.Log

import com.ixvetix.core.CoreViewModelCompletionCallback
import com.ixvetix.core.CoreViewModelCompletionResult
import com.ixvetix.core.EnvironmentalAirListViewModel
import com.ixvetix.core.RegistryService
import com.ixvetix.core.platform.component.BaseUIComponent
import com.ixvetix.home.environment.shelf.AirPurifierEnvironmentFragment

import java.lang.ref.WeakReference
import java.util.ArrayList

class AirPurifierEnvironmentShelfUIComponent(
    private val assetIds: ArrayList<String>,
    payload: String
) : BaseUIComponent(assetIds, payload) {

    companion object

    /**
     * A single instance is reused as the completion callback on every call to start.
     */
    private val environmentalViewModelCompletion: CoreViewModelCompletionCallback = AirPurifierEnvironmentalListViewModelCompletion()

    /**
     * Recomputed on each read, so asset id "abc" gives "AirPurifierEnvironmentShelf-abc". start,
     * finish and the callback all use it, so they address the same scope.
     */
    private val finalScopeId: String
        get() = "AirPurifierEnvironmentShelf-$mAssetId"

    /**
     * Held weakly, with a strong reference kept from start until finish; after finish, once the
     * fragment is collected getFragment returns null and callers must handle that.
     */
    private var environmentShelfFragment: WeakReference<AirPurifierEnvironmentFragment>? = null
    private var environmentShelfFragmentStrong: AirPurifierEnvironmentFragment? = null
    /**
     * Returns null before the first start, and also once the fragment has been collected after
     * finish.
     */
    override fun getFragment(): AirPurifierEnvironmentFragment? {
        environmentShelfFragment?.let {
            return it.get()
        }
        return null
    }

    private lateinit var environmentalAirListViewModel: EnvironmentalAirListViewModel

    override fun start(context: Context) {
        super.start(context)
        val factory = RegistryService.getInstance().viewModelFactory

        // Destroying any existing view model in this scope first means a repeated start does not
        // leave one from an earlier start behind.
        factory.destroyViewModel(EnvironmentalAirListViewModel.getTypeName(), finalScopeId)
        environmentalAirListViewModel = factory.createViewModel(
            EnvironmentalAirListViewModel.getTypeName(),
            finalScopeId,
            assetIds,
            "DEFAULT_VIEW_STATE",
            environmentalViewModelCompletion
        ) as EnvironmentalAirListViewModel

        // The fragment receives the same scope id and asset ids that were given to the view model.
        environmentShelfFragmentStrong = AirPurifierEnvironmentFragment.newInstance(finalScopeId, assetIds)
        environmentShelfFragment = WeakReference(
            environmentShelfFragmentStrong
        )

    }

    override fun finish() {
        RegistryService.getInstance().viewModelFactory
            .destroyViewModel(EnvironmentalAirListViewModel.getTypeName(), finalScopeId)
        // Only the strong reference is cleared, so getFragment can still return the fragment until
        // it is collected.
        environmentShelfFragmentStrong = null
        super.finish()
    }

    override fun handleBroadcast(componentType: String, eventType: String, receivedPayload: String?) {}

    private inner class AirPurifierEnvironmentalListViewModelCompletion : CoreViewModelCompletionCallback() {
        override fun onComplete(completionResult: CoreViewModelCompletionResult?) {
            completionResult?.let {
                // A non-null result is compared with this scope and view model type, but neither
                // match changes anything.
                if (it.scopeId == finalScopeId) {
                }
                if (it.typeId == environmentalAirListViewModel.type) {
                }
            } ?: run {
                val typeName = this::class.java.simpleName
                // The inner class name has 47 characters, so the tag becomes its first 23.
                val safeTag = if (typeName.length > 23) typeName.substring(0, 23) else typeName
                Log.w(safeTag, "completionResult: Not expecting result to be null. Ignoring!")
            }
        }
    }

}
