/*
 * Wraps the help navigation row as a UI component. Its view model is scoped "HelpNavigationRow-"
 * plus mAssetId. start replaces any model under that scope with a new one and creates the fragment
 * bound to the same scope, and finish destroys the model. The fragment is held strongly until the
 * first getFragment call and only weakly after that. The completion callback reacts only to
 * results for its own scope: code 3 opens the help summary, and anything else shows a "coming
 * soon" dialog.
 */
package com.ixvetix.home.appmain.row.navigation.help

import android.content.Context
import android.util.Log
import androidx.appcompat.app.AlertDialog
import com.ixvetix.common.ui.bridge.AppUIComponentBridge
import com.ixvetix.core.CoreViewModelCompletionCallback
import com.ixvetix.core.CoreViewModelCompletionResult
import com.ixvetix.core.HelpNavRowViewModel
import com.ixvetix.core.RegistryService
import com.ixvetix.core.platform.component.BaseUIComponent
import java.lang.ref.WeakReference

// Log tag: the receiver's class name, cut to 23 characters
private inline val <reified T : Any> T.TAG: String
    get() = if (T::class.java.simpleName.length > 23) T::class.java.simpleName.substring(0, 23) else T::class.java.simpleName

class HelpNavigationRowUIComponent(
        assetIds: ArrayList<String>,
        payload: String
) : BaseUIComponent(assetIds, payload) {

    /**
     * Recomputed on each read, e.g. mAssetId "7" gives "HelpNavigationRow-7"; the fragment,
     * factory and completion filter all use this same string.
     */
    private val finalScopeId get() = "$VIEW_MODEL_SCOPE-${mAssetId}"
    /**
     * Weak, so this component does not by itself keep the fragment alive once it has been handed
     * out.
     */
    private var helpNavigationRowFragment: WeakReference<HelpNavigationRowFragment>? = null
    // Held strongly from start until getFragment first hands the fragment out.
    private var pendingFragment: HelpNavigationRowFragment? = null

    private var helpNavigationRowViewModel: HelpNavRowViewModel? = null
    private val helpNavigationRowViewModelCompletion = HelpNavRowViewModelCompletion()

    companion object {
        private const val VIEW_MODEL_SCOPE = "HelpNavigationRow"
    }

    override fun getFragment(): HelpNavigationRowFragment? {
        // The first call after start returns the strongly held fragment and clears it. Later calls
        // return it only if something else still holds it; otherwise they return null.
        pendingFragment?.let { pendingFragment = null; return it }
        return this.helpNavigationRowFragment?.get()
    }

    override fun start(context: Context) {
        super.start(context)

        val activeAssets = RegistryService.getInstance().applicationUIService.serviceData.activeAssets
        val viewModelFactory = RegistryService.getInstance().viewModelFactory
        // Destroying first means an earlier model under the same scope is not left behind or
        // reused.
        viewModelFactory.destroyViewModel(HelpNavRowViewModel.getTypeName(), finalScopeId)
        helpNavigationRowViewModel = viewModelFactory.createViewModel(
                HelpNavRowViewModel.getTypeName(),
                finalScopeId,
                activeAssets,
                "DEFAULT_VIEW_STATE",
                helpNavigationRowViewModelCompletion
        ) as? HelpNavRowViewModel

        helpNavigationRowViewModel?.setComponentEventDelegate(this, mComponentDelegate)

        // Without a model no fragment is built and start fails with IllegalArgumentException.
        helpNavigationRowViewModel?.let {
            val fragment = HelpNavigationRowFragment.newInstance(finalScopeId)
            pendingFragment = fragment
            helpNavigationRowFragment = WeakReference(fragment)
        } ?: run {
            throw IllegalArgumentException("Cannot create HelpNavRowViewModel")
        }

    }

    override fun finish() {
        val viewModelFactory = RegistryService.getInstance().viewModelFactory
        viewModelFactory.destroyViewModel(HelpNavRowViewModel.getTypeName(), finalScopeId)
        super.finish()
    }

    private inner class HelpNavRowViewModelCompletion : CoreViewModelCompletionCallback() {
        override fun onComplete(completionResult: CoreViewModelCompletionResult?) {
            completionResult?.let { result ->
                result.typeId == helpNavigationRowViewModel?.type
                // Results from other scopes are ignored, so another row's completion does not open
                // dialogs here.
                if (result.scopeId != finalScopeId) {
                    return
                }
                // 3: open the help summary
                if (result.resultCode() == 3) {
                    // With no context, neither the navigation nor the dialog happens.
                    context?.let {context ->
                        AppUIComponentBridge.getInstance().goToHelpSummary(context, mAssetId)
                    }
                } else {
                    context?.let { context ->
                        AlertDialog.Builder(context)
                                .setMessage("This option will be available soon!")
                                .setPositiveButton(android.R.string.ok, null)
                                .show()
                    }
                }
            } ?: run {
                Log.w(TAG, "[onComplete] completionResult: Not expecting result to be null. Ignoring!")
            }
        }
    }

    /**
     * Broadcasts are ignored by this component.
     */
    override fun handleBroadcast(componentType: String, eventType: String, receivedPayload: String?) {}
}
