/*
 * Builds and owns the education shelf view model and its fragment for one asset. start destroys
 * any model already under the scope "EducationShelf-<asset id>" and creates a fresh one from the
 * active assets. It then builds a fragment bound to the same scope, and finish destroys the model
 * again. Completion results for this scope open the help summary for result code 3 and show a
 * "coming soon" dialog for any other code.
 */
package com.ixvetix.home.appmain.shelves.education

import android.content.Context
import android.util.Log
import androidx.appcompat.app.AlertDialog
import com.ixvetix.common.ui.bridge.AppUIComponentBridge
import com.ixvetix.core.CoreViewModelCompletionCallback
import com.ixvetix.core.CoreViewModelCompletionResult
import com.ixvetix.core.EducationShelfViewModel
import com.ixvetix.core.RegistryService
import com.ixvetix.core.platform.component.BaseUIComponent
import java.lang.ref.WeakReference

class EducationShelfUIComponent(assetIds: ArrayList<String>, payload: String) :
    BaseUIComponent(assetIds, payload) {

    companion object {
        private const val VIEW_MODEL_SCOPE = "EducationShelf"
    }

    private var educationShelfFragment: WeakReference<EducationShelfFragment>? = null
    private var educationShelfFragmentHolder: EducationShelfFragment? = null
    private var educationShelfViewModel: EducationShelfViewModel? = null
    private val educationShelfViewModelCompletion: EducationShelfViewModelCompletion =
        EducationShelfViewModelCompletion()

    /**
     * For example, asset id "a1" gives "EducationShelf-a1", the scope shared by the view model and
     * the fragment.
     */
    private val finalScopeId: String
        get() = "$VIEW_MODEL_SCOPE-$mAssetId"
    
    override fun getFragment(): EducationShelfFragment? {
        return educationShelfFragment?.get()
    }

    override fun start(context: Context) {
        super.start(context)

        val activeAssets = RegistryService.getInstance().applicationUIService
            .serviceData
            .activeAssets
        val viewModelFactory = RegistryService.getInstance().viewModelFactory

        // A model left under this scope by an earlier start is destroyed before the new one is
        // created.
        viewModelFactory.destroyViewModel(EducationShelfViewModel.getTypeName(), finalScopeId)

        // The completion callback passed here receives this model's results in onComplete below.
        educationShelfViewModel = viewModelFactory.createViewModel(
            EducationShelfViewModel.getTypeName(),
            finalScopeId,
            activeAssets,
            "DEFAULT_VIEW_STATE",
            educationShelfViewModelCompletion
        ) as? EducationShelfViewModel
        educationShelfViewModel?.setComponentEventDelegate(this, mComponentDelegate)

        // The fragment is also held strongly, so getFragment keeps returning it while this
        // component lives. A failed view model creation throws.
        educationShelfViewModel?.let {
            val fragment = EducationShelfFragment.newInstance(finalScopeId)
            educationShelfFragmentHolder = fragment
            educationShelfFragment = WeakReference(fragment)
        } ?: throw IllegalArgumentException("Cannot create HelpNavRowViewModel")
    }

    override fun finish() {
        // Destroys the model created in start, under the same type name and scope.
        RegistryService.getInstance().viewModelFactory
            .destroyViewModel(EducationShelfViewModel.getTypeName(), finalScopeId)
        super.finish()
    }

    override fun handleBroadcast(componentType: String, eventType: String, receivedPayload: String?) {
        // Broadcasts are not handled by this component
    }

    private inner class EducationShelfViewModelCompletion : CoreViewModelCompletionCallback() {
        // Simple class name, cut to 23 characters for use as a log tag
        private val logTag: String
            get() {
                // "EducationShelfViewModelCompletion" has 33 characters and is cut to
                // "EducationShelfViewModel".
                val simpleName = EducationShelfViewModelCompletion::class.java.simpleName
                return if (simpleName.length > 23) simpleName.substring(0, 23) else simpleName
            }

        override fun onComplete(completionResult: CoreViewModelCompletionResult?) {
            completionResult?.let {
                // Results from other scopes are ignored without logging.
                if (it.scopeId != finalScopeId) {
                    return
                }
                // Result code 3 opens the help summary
                if (completionResult.resultCode() == 3) {
                    // Nothing happens if the component has no context at this point.
                    context?.apply {
                        AppUIComponentBridge.getInstance().goToHelpSummary(this, mAssetId)
                    }
                } else {
                    // Every other result code shows a placeholder dialog with an OK button that
                    // only closes it.
                    context?.let {
                        AlertDialog.Builder(it)
                        .setMessage("This option will be available soon!")
                        .setPositiveButton(android.R.string.ok, null)
                        .show()
                    }
                        
                }
            }
            ?: run {
                Log.w(logTag, "[onComplete] completionResult: Not expecting result to be null. Ignoring!")
            }
        }
    }
}
