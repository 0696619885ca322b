/*
 * Sets up one owners-guide navigation row. start discards any view model under this asset's scope,
 * creates a fresh OwnersGuideNavRowViewModel there with the active assets and a completion
 * callback, wires the event delegate, and builds the fragment on the same scope key. getFragment
 * returns null until start has run. After the first getFragment call, only a weak reference to the
 * fragment remains.
 */
package com.ixvetix.home.appmain.row.navigation.ownersguide

import android.content.Context
import android.util.Log
import com.ixvetix.core.CoreViewModelCompletionCallback
import com.ixvetix.core.CoreViewModelCompletionResult
import com.ixvetix.core.OwnersGuideNavRowViewModel
import com.ixvetix.core.RegistryService
import com.ixvetix.core.platform.component.BaseUIComponent
import java.lang.ref.WeakReference

class OwnersGuideNavigationRowUIComponent(assetIds: ArrayList<String>, payload: String) : BaseUIComponent(assetIds, payload) {

    companion object {
        private const val VIEW_MODEL_SCOPE = "OwnersGuideNavigationRow"
    }

    /**
     * This is recomputed on each read. For an asset id "A1" it yields
     * "OwnersGuideNavigationRow-A1", which is the key given to both the view model factory and the
     * fragment.
     */
    private val finalScopeId: String
        get() = "$VIEW_MODEL_SCOPE-$mAssetId"

    private val ownersGuideNavigationRowViewModelCompletion = OwnersGuideNavRowViewModelCompletion()

    private var ownersGuideNavigationRowFragment: WeakReference<OwnersGuideNavigationRowFragment>? = null

    /**
     * Keeps the fragment created in start reachable until getFragment hands it out.
     */
    private var ownersGuideNavigationRowFragmentInstance: OwnersGuideNavigationRowFragment? = null

    private var ownersGuideNavRowViewModel: OwnersGuideNavRowViewModel? = null

    /**
     * Returns the weakly held fragment and drops the strong reference, so a later call may return
     * null once the fragment is collected.
     */
    override fun getFragment(): OwnersGuideNavigationRowFragment? =
        ownersGuideNavigationRowFragment?.get().also { ownersGuideNavigationRowFragmentInstance = null }

    override fun handleBroadcast(componentType: String, eventType: String, receivedPayload: String?) {
        TODO("Not yet implemented")
    }

    override fun start(context: Context) {
        super.start(context)
        val activeAssets = RegistryService.getInstance().applicationUIService.serviceData.activeAssets
        val viewModelFactory = RegistryService.getInstance().viewModelFactory

        // Clearing the scope first makes each start work with a view model created by this call.
        viewModelFactory.destroyViewModel(OwnersGuideNavRowViewModel.getTypeName(), finalScopeId)

        ownersGuideNavRowViewModel = viewModelFactory.createViewModel(OwnersGuideNavRowViewModel.getTypeName(),
                finalScopeId,
                activeAssets,
                "DEFAULT_VIEW_STATE",
                ownersGuideNavigationRowViewModelCompletion) as? OwnersGuideNavRowViewModel

        ownersGuideNavRowViewModel?.setComponentEventDelegate(this, mComponentDelegate)
        // The delegate is set through a safe call before this check. A failed create or cast skips
        // the wiring and then throws IllegalArgumentException here, before any fragment is built.
        kotlin.requireNotNull(ownersGuideNavRowViewModel) { "Cannot create OwnersGuideNavRowViewModel" }
        ownersGuideNavigationRowFragmentInstance = OwnersGuideNavigationRowFragment.newInstance(finalScopeId, mAssetId)
        ownersGuideNavigationRowFragment = WeakReference(ownersGuideNavigationRowFragmentInstance)
    }

    private inner class OwnersGuideNavRowViewModelCompletion : CoreViewModelCompletionCallback() {
        override fun onComplete(completionResult: CoreViewModelCompletionResult?) {
            if (completionResult != null) {
                // A non-null result is only compared with this component's view model type and
                // scope. Nothing else is done with it.
                assert(completionResult.typeId == ownersGuideNavRowViewModel?.type)
                assert(completionResult.scopeId == this@OwnersGuideNavigationRowUIComponent.finalScopeId)
            } else {
                val TAG: String
                TAG = if (OwnersGuideNavRowViewModelCompletion::class.java.simpleName.length > 23) {
                    OwnersGuideNavRowViewModelCompletion::class.java.simpleName.substring(0, 23)
                } else {
                    OwnersGuideNavRowViewModelCompletion::class.java.simpleName
                }
                Log.w(TAG, "[onComplete] completionResult: Not expecting result to be null. Ignoring!")
            }
        }
    }
}
