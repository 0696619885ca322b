/*
 * Ties the settings navigation row to its view model and acts on that view model's completion
 * results. start recreates the RobotSettingsNavRowViewModel under a per-asset scope id, passing
 * the active assets and the completion callback, and then creates the fragment for the same scope.
 * finish destroys the view model under that scope. A completion with result code 14 opens a
 * settings screen, and any other code shows a 'coming soon' dialog.
 */
package com.ixvetix.home.appmain.row.navigation.settings

import android.content.Context
import android.util.Log
import androidx.appcompat.app.AlertDialog
import com.ixvetix.common.ui.bridge.AppUIComponentBridge
import com.ixvetix.core.AssetCapabilityUtils
import com.ixvetix.core.CoreViewModelCompletionCallback
import com.ixvetix.core.CoreViewModelCompletionResult
import com.ixvetix.core.RegistryService
import com.ixvetix.core.RobotSettingsNavRowViewModel
import com.ixvetix.core.platform.component.BaseUIComponent
import com.ixvetix.home.component.CommonUIComponentRegistry
import com.ixvetix.home.util.IRUtils
import org.json.JSONObject
import java.lang.ref.WeakReference

class SettingsNavigationRowUIComponent(assetIds: ArrayList<String>, payload: String): BaseUIComponent(assetIds, payload) {

    companion object {
        private const val VIEW_MODEL_SCOPE = "SettingsNavigationRow"
    }
    /**
     * Both stay null until start runs, so getFragment returns null before then.
     */
    private var settingsNavigationRowFragment: WeakReference<SettingsNavigationRowFragment>? = null
    private var settingsNavigationRowFragmentHolder: SettingsNavigationRowFragment? = null
    private var settingsNavigationRowViewModel: RobotSettingsNavRowViewModel? = null
    /**
     * Computed on every read, so it follows the current mAssetId. With mAssetId "a1" it gives
     * "SettingsNavigationRow-a1", the id shared by the view model, the fragment and the completion
     * filter.
     */
    private val finalScopeId get() = "$VIEW_MODEL_SCOPE-$mAssetId"

    override fun getFragment(): SettingsNavigationRowFragment? {
        val settingsNavigationRowFragment = this.settingsNavigationRowFragment
        return settingsNavigationRowFragment?.get()
    }

    override fun start(context: Context) {
        super.start(context)

        val uiService = RegistryService.getInstance().applicationUIService
        val activeAssets = uiService.serviceData.activeAssets
        val settingsNavigationRowViewModel = RegistryService.getInstance().viewModelFactory
                .run {
                    // Destroying under the same type and scope id before creating lets a repeated
                    // start replace this scope's view model instead of adding a second one.
                    destroyViewModel(RobotSettingsNavRowViewModel.getTypeName(), finalScopeId)
                    createViewModel(RobotSettingsNavRowViewModel.getTypeName(), finalScopeId, activeAssets, "DEFAULT_VIEW_STATE",
                            settingsNavigationRowViewModelCompletion)
                } as? RobotSettingsNavRowViewModel
        // The safe cast yields null when the factory returns another type. In that case no
        // delegate is set, the field becomes null and requireNotNull throws
        // IllegalArgumentException before any fragment is created.
        settingsNavigationRowViewModel?.setComponentEventDelegate(this, mComponentDelegate)
        this.settingsNavigationRowViewModel = settingsNavigationRowViewModel
        requireNotNull(settingsNavigationRowViewModel) { "Cannot create RobotSettingsNavRowViewModel" }

        // Also held strongly here, so getFragment keeps returning the fragment created by start.
        val fragment = SettingsNavigationRowFragment.newInstance(finalScopeId)
        settingsNavigationRowFragmentHolder = fragment
        settingsNavigationRowFragment = WeakReference(fragment)
    }

    override fun finish() {
        // Uses the same scope id as start, so the view model created there is the one destroyed
        // before the base finish runs.
        RegistryService.getInstance().viewModelFactory
                .destroyViewModel(RobotSettingsNavRowViewModel.getTypeName(), finalScopeId)
        super.finish()
    }

    override fun handleBroadcast(componentType: String, eventType: String, receivedPayload: String?) { }

    private val settingsNavigationRowViewModelCompletion = SettingsNavRowViewModelCompletion()
    private inner class SettingsNavRowViewModelCompletion: CoreViewModelCompletionCallback() {
        override fun onComplete(completionResult: CoreViewModelCompletionResult?) {
            completionResult?.also { result ->
                if (result.scopeId != finalScopeId) {
                    return
                }
                when (result.resultCode()) {
                    // This branch needs both a context and PMI asset info for mAssetId. If either
                    // is missing, control falls through to the warning log.
                    14 -> {
                        context?.also { ctx ->
                            IRUtils.getPMIAssetInfo(mAssetId)?.also { pmiAssetInfo ->
                                if (AssetCapabilityUtils.isPMIAssetNonCloudCapableMopping(pmiAssetInfo)) {
                                    // Non-cloud-capable mopping assets go to the jet settings
                                    // screen. Every other asset gets a new generic-form component
                                    // with the root settings payload.
                                    AppUIComponentBridge.getInstance()
                                            .goToBraavaJetSettingScreen(ctx, mAssetId)
                                } else {
                                    // show root settings
                                    val payloadJson = JSONObject().apply {
                                        put("scope-id", "AssetSettings")
                                        put("usecase-type", "RootSettingList")
                                    }
                                    // The new component is started at once with the same asset
                                    // ids, and no reference to it is kept here.
                                    val rootSettingsComponent = CommonUIComponentRegistry.getInstance().createComponent(mAssetIds, "generic-form",
                                            payloadJson.toString())
                                    rootSettingsComponent.start(ctx)
                                }
                                return
                            }
                        }
                    }
                    else -> {
                        // The dialog appears only when a context is present. Without one, control
                        // falls through to the log.
                        context?.also { ctx ->
                            AlertDialog.Builder(ctx)
                                    .setMessage("This option will be available soon!")
                                    .setPositiveButton(android.R.string.ok, null)
                                    .show()
                            return
                        }
                    }
                }
            }

            // Reached when the result is null or could not be handled above.
            Log.w(if (SettingsNavRowViewModelCompletion::class.java.simpleName.length > 23) SettingsNavRowViewModelCompletion::class.java.simpleName.substring(0, 23) else SettingsNavRowViewModelCompletion::class.java.simpleName,
                    "[onComplete] completionResult: Not expecting result to be null. Ignoring!")
        }
    }
}
