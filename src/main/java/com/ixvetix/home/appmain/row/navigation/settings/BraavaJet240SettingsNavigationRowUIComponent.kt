/*
 * Shows a settings navigation row and acts on what happens when it is selected. start() removes
 * any view model left under this asset's scope id, creates a new one bound to the active assets
 * and a completion callback, and then creates the row fragment for that same scope. The host takes
 * the fragment through getFragment(), and from then on only a weak reference to it is kept. When
 * the view model completes for this scope, the callback opens a settings screen or shows a "soon"
 * dialog. finish() destroys the view model under the same scope.
 */
package com.ixvetix.home.appmain.row.navigation.settings

import android.content.Context
import android.util.Log

import androidx.appcompat.app.AlertDialog

import com.ixvetix.common.ui.bridge.AppUIComponentBridge
import com.ixvetix.core.AssetCapabilityUtils
import com.ixvetix.core.BraavaJet240SettingsNavRowViewModel
import com.ixvetix.core.CoreViewModelCompletionCallback
import com.ixvetix.core.CoreViewModelCompletionResult
import com.ixvetix.core.RegistryService
import com.ixvetix.core.platform.component.BaseUIComponent
import com.ixvetix.home.component.CommonUIComponentRegistry
import com.ixvetix.home.util.IRUtils

import java.lang.ref.WeakReference

import org.json.JSONObject

class BraavaJet240SettingsNavigationRowUIComponent(
    assetIds: ArrayList<String>,
    payload: String
) : BaseUIComponent(assetIds, payload) {

    // region -- Private Properties

    private val viewModelCompletion = SettingsNavRowViewModelCompletion()

    /**
     * Weak, so this component does not keep the fragment alive once the host owns it; it reads
     * null before start() or after the fragment is collected.
     */
    private var componentFragment: WeakReference<BraavaJet240SettingsNavigationRowFragment>? = null
        private set

    /**
     * Keeps the fragment created in start() alive until getFragment() first hands it to the host.
     */
    private var pendingFragment: BraavaJet240SettingsNavigationRowFragment? = null

    private var viewModel: BraavaJet240SettingsNavRowViewModel? = null

    /**
     * The view model factory, the fragment and the completion filter all share this scope id; for
     * example, asset id "a1" gives "BraavaJet240SettingsNavigationRow-a1".
     */
    private val finalScopeId: String
        get() = "BraavaJet240SettingsNavigationRow-${mAssetId}"

    // endregion

    // region -- Public Properties

    override fun getFragment(): BraavaJet240SettingsNavigationRowFragment? {
        val fragment = componentFragment?.get()
        // After the first call only the weak reference remains, so later calls return the fragment
        // only while the host still holds it.
        pendingFragment = null
        return fragment
    }

    // endregion

    // region -- Overridden Functions

    override fun start(context: Context) {
        super.start(context)

        val activeAssets = RegistryService.getInstance()
            .let { registryService -> registryService.applicationUIService.serviceData.activeAssets }

        // Destroying first means a second start() never reuses a view model left from an earlier
        // run under the same scope.
        val viewModelFactory = RegistryService.getInstance().viewModelFactory.apply {
            destroyViewModel(
                BraavaJet240SettingsNavRowViewModel.getTypeName(),
                finalScopeId
            )
        }

        viewModel = (viewModelFactory.createViewModel(
            BraavaJet240SettingsNavRowViewModel.getTypeName(),
            finalScopeId,
            activeAssets,
            "DEFAULT_VIEW_STATE",
            viewModelCompletion
        ) as? BraavaJet240SettingsNavRowViewModel)?.also {
            // Lets the view model send component events through this component's delegate.
            it.setComponentEventDelegate(this, mComponentDelegate)
        }

        // Throws IllegalArgumentException if the factory returned null or another type, so a
        // fragment is never created without its view model.
        requireNotNull(viewModel) { "Cannot create RobotSettingsNavRowViewModel" }

        // The fragment gets the same scope id, so it finds the view model created just above.
        val fragment = BraavaJet240SettingsNavigationRowFragment.newInstance(finalScopeId)
        pendingFragment = fragment
        componentFragment = WeakReference(fragment)
    }

    override fun finish() {
        // This uses the same type name and scope as start(), so it removes the instance that
        // start() created.
        RegistryService.getInstance().viewModelFactory.run {
            destroyViewModel(
                BraavaJet240SettingsNavRowViewModel.getTypeName(),
                finalScopeId
            )
        }

        super.finish()
    }

    override fun handleBroadcast(componentType: String, eventType: String, receivedPayload: String?) {
        // Broadcasts are ignored
    }

    // endregion

    // region -- Private Functions
    private inner class SettingsNavRowViewModelCompletion : CoreViewModelCompletionCallback() {
        override fun onComplete(completionResult: CoreViewModelCompletionResult?) {
            completionResult?.let { result ->
                if (result.scopeId != finalScopeId) {
                    return
                }

                when (result.resultCode()) {
                    // Open the asset's settings screen
                    14 -> {
                        // With no context, or no asset info for mAssetId, nothing happens for this
                        // result.
                        getContext()?.let { context ->
                            IRUtils.getPMIAssetInfo(mAssetId)?.let { pmiAssetInfo ->
                                if (AssetCapabilityUtils.isPMIAssetNonCloudCapableMopping(
                                        pmiAssetInfo
                                    )
                                ) {
                                    AppUIComponentBridge.getInstance().goToBraavaJetSettingScreen(
                                        context, mAssetId
                                    )
                                } else {
                                    // This payload starts a generic-form component on the root
                                    // asset settings list.
                                    val payload = JSONObject().apply {
                                        put("scope-id", "AssetSettings")
                                        put("usecase-type", "RootSettingList")
                                    }
                                    CommonUIComponentRegistry.getInstance()
                                        .createComponent(mAssetIds, "generic-form", payload.toString())
                                        .start(context)
                                }
                                // Makes the inner lambda yield Unit whichever branch ran.
                                Unit
                            }
                        }
                    }
                    else -> {
                        // Every result code other than 14 shows this dialog.
                        getContext()?.let { context ->
                            AlertDialog.Builder(context)
                                .setMessage("This option will be available soon!")
                                .setPositiveButton(android.R.string.ok, null)
                                .show()
                        }
                    }
                }
            } ?: run {
                // Trimmed to 23 characters, the tag length limit that older Android versions
                // enforce.
                val tag = SettingsNavRowViewModelCompletion::class.java.simpleName.take(23)
                Log.w(tag, "[onComplete] completionResult: Not expecting result to be null. Ignoring!")
            }
        }
    }
    // endregion
}
