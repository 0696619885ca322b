/*
 * Lets the user pick an asset from a list that its own view model supplies, then starts the map
 * privacy settings component for the chosen asset. onViewCreated creates the view model under a
 * fixed scope, and onStart registers the observer and calls load. Each state change goes to
 * handleViewState, which shows the spinner, shows a dialog, or builds the list. A tap on a row
 * reports its index to the view model. A completion with result code 1 and a non-empty selected
 * asset launches the component. onStop unregisters the observer and onDestroyView destroys the
 * view model, so the next view starts a fresh one.
 */
package com.ixvetix.home.privacysettings.mapassets

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.ixvetix.common.ui.view.contentblocks.ContentBlockAccessory
import com.ixvetix.common.ui.view.contentblocks.ContentBlockAccessoryType
import com.ixvetix.common.ui.view.contentblocks.ContentBlockActionHandler
import com.ixvetix.common.ui.view.contentblocks.ContentBlockData
import com.ixvetix.common.ui.view.contentblocks.ContentBlockListData
import com.ixvetix.core.CoreViewModelCallback
import com.ixvetix.core.CoreViewModelCompletionCallback
import com.ixvetix.core.CoreViewModelCompletionResult
import com.ixvetix.core.CoreViewModelIdentifier
import com.ixvetix.core.GenericForm
import com.ixvetix.core.PrivacyMapsSelectAssetViewModel
import com.ixvetix.core.PrivacyMapsSelectAssetViewState
import com.ixvetix.home.R
import com.ixvetix.home.component.CommonUIComponentRegistry
import com.ixvetix.home.generics.genericForm.GenericFormFragment

class PrivacyMapsSelectAssetFragment : GenericFormFragment() {
    companion object {
        /**
         * The same scope id is used to create and destroy the view model and to filter both
         * callbacks, so events from other scopes are ignored.
         */
        private const val privacyMapSelectScopeId = "PrivacySettingsMapSelect"

        @JvmStatic
        fun newInstance() =
                PrivacyMapsSelectAssetFragment().apply {
                    // The scope and use case type are empty, and renderForm does nothing, because
                    // the list comes from this fragment's own view model rather than from the
                    // generic form.
                    this.scopeId = ""
                    useCaseType = ""
                    pageTitle = R.string.map_privacy
                }
    }

    private var privacyMapsSelectAssetViewModel: PrivacyMapsSelectAssetViewModel? = null
    private var isLayoutConstructed = false;

    /**
     * Null results and results from another scope or type are dropped. Only result code 1 with a
     * non-empty selected asset starts a component, and any other result does nothing.
     */
    private val privacyMapSelectCompletionCallback: CoreViewModelCompletionCallback =
            object : CoreViewModelCompletionCallback() {
                override fun onComplete(completionResult: CoreViewModelCompletionResult?) {
                    if(completionResult == null){
                        return;
                    }
                    if (completionResult.scopeId != privacyMapSelectScopeId) {
                        return
                    }
                    if (completionResult.typeId != PrivacyMapsSelectAssetViewModel.getTypeName()) {
                        return
                    }
                    if (completionResult.resultCode() == 1) {
                        // With the default "", a missing key fails the emptiness check below, so
                        // nothing starts.
                        val selectedAssetId = completionResult.payload().stringValue("selected-asset", "")
                        if(selectedAssetId != null && selectedAssetId.isNotEmpty()) {
                            // requireActivity throws IllegalStateException if the completion
                            // arrives after the fragment has detached.
                            CommonUIComponentRegistry.getInstance().createComponent(
                                    arrayListOf(selectedAssetId),
                                            "map-privacy-settings",
                                            "").start(requireActivity())
                        }
                    }
                }
            }

    private val privacyMapSelectCallback: CoreViewModelCallback = object : CoreViewModelCallback() {
        override fun onViewStateChanged(changeId: CoreViewModelIdentifier?) {
            // A null changeId makes the safe call yield null, which never equals the scope id, so
            // null changes return here.
            if (changeId?.scopeId != privacyMapSelectScopeId) {
                return
            }
            if (changeId.typeId != PrivacyMapsSelectAssetViewModel.getTypeName()) {
                return
            }
            // If destroyViewModel has already cleared the model, the elvis returns without
            // handling the change.
            handleViewState(privacyMapsSelectAssetViewModel?.currentState() ?: return)
        }

    }

    override fun renderForm(container: ViewGroup, data: GenericForm) {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewAndViewModel()
    }

    override fun onStart() {
        super.onStart()
        // The observer is registered before load() so that state changes load() reports can reach
        // handleViewState.
        privacyMapsSelectAssetViewModel?.registerObserver(privacyMapSelectCallback)
        privacyMapsSelectAssetViewModel?.load()
    }

    override fun onStop() {
        super.onStop()
        privacyMapsSelectAssetViewModel?.unregisterObserver(privacyMapSelectCallback)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This resets the flag so the next view builds its header and list again.
        isLayoutConstructed = false
        destroyViewModel()
    }

    private fun initViewAndViewModel() {
        if (privacyMapsSelectAssetViewModel == null) {
            // Any model left under this type and scope is destroyed before a new one is created
            // with the default view state.
            viewModelFactory.destroyViewModel(
                    PrivacyMapsSelectAssetViewModel.getTypeName(),
                    privacyMapSelectScopeId
            )
            // If the factory returns null or another type, IllegalArgumentException is thrown and
            // view creation fails.
            privacyMapsSelectAssetViewModel = (viewModelFactory.createViewModel(
                    PrivacyMapsSelectAssetViewModel.getTypeName(),
                    privacyMapSelectScopeId,
                    arrayListOf(""),
                    "DEFAULT_VIEW_STATE",
                    privacyMapSelectCompletionCallback
            ) as? PrivacyMapsSelectAssetViewModel) ?: throw IllegalArgumentException(
                    "Cannot create privacy map select view model."
            )
        }
    }

    private fun destroyViewModel() {
        viewModelFactory.destroyViewModel(
                PrivacyMapsSelectAssetViewModel.getTypeName(),
                privacyMapSelectScopeId
        )
        privacyMapsSelectAssetViewModel = null
    }

    fun handleViewState(viewState: PrivacyMapsSelectAssetViewState) {
        // Loading and SettingActiveAsset show the spinner and return. ShowDialog shows the alert
        // and returns, leaving the spinner as it was. Any other configuration hides the spinner
        // and goes on to the one-time list build.
        when (viewState.configuration) {
            "Loading", "SettingActiveAsset" -> {
                loadingProgressBar.visibility = View.VISIBLE
                loadingProgressBar.bringToFront()
                return
            }
            "ShowDialog" -> {
                showAlertDialog(viewState.alertDialog, dismissAction = {
                    privacyMapsSelectAssetViewModel?.alertDialogDismissed()
                })
                return
            }
            else -> {
                loadingProgressBar.visibility = View.GONE
            }
        }

        // The header and list are built once per fragment view. Later states only toggle the
        // spinner, so changes to the title or asset names are not redrawn.
        if (isLayoutConstructed) {
            return
        }

        this.initHeader(viewState.title)

        showContentBlocks(
                ContentBlockListData(
                        contentBlocks = Array(viewState.assetNames.size) {
                            ContentBlockData(
                                    title = viewState.assetNames[it],
                                    accessories = arrayListOf(
                                            ContentBlockAccessory(
                                                    type = ContentBlockAccessoryType.DISCLOSURE_INDICATOR
                                            )
                                    ),
                                    actionHandler = object : ContentBlockActionHandler {
                                        override fun onBlockClickAction() {
                                            super.onBlockClickAction()
                                            // it is the block's position in assetNames. For
                                            // example, a tap on the third name sends index 2.
                                            privacyMapsSelectAssetViewModel?.assetSelected(it)
                                        }
                                    }
                            )
                        }
                ).apply {
                    showTopDivider = true
                }
        )
        // The flag is set only after the blocks are shown, so a state that returns early leaves
        // the list to be built by a later one.
        isLayoutConstructed = true
    }
}
