/*
 * Shows the privacy settings list, driven by a `PrivacyOptionsViewModel` kept in the
 * "PrivacySettings" scope. The view model is created with the view, after any stale one in that
 * scope is destroyed. It is observed from `onStart` to `onStop` and destroyed along with the view.
 * View states either show the progress bar while "Loading" or build the content blocks once: an
 * info block followed by one block per option. Taps are forwarded to the view model, which answers
 * through the completion callback; the result code there picks the screen or page to open next.
 */
package com.ixvetix.home.privacysettings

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
import com.ixvetix.core.PrivacyOptionsViewModel
import com.ixvetix.core.PrivacyOptionsViewState
import com.ixvetix.core.platform.base.getNavigator
import com.ixvetix.home.R
import com.ixvetix.home.WebViewActivity
import com.ixvetix.home.generics.genericForm.GenericFormFragment
import com.ixvetix.home.privacysettings.mapassets.PrivacyMapsSelectAssetFragment

import android.content.Intent

class PrivacySettingsFragment: GenericFormFragment() {

    companion object {
        @JvmStatic
        fun newInstance() = PrivacySettingsFragment().apply {
            // `scopeId` and `useCaseType` stay empty; the view model is scoped by
            // `privacySettingsScopeId` instead.
            scopeId = ""
            useCaseType = ""
            pageTitle = R.string.privacy
        }
    }

    /**
     * The same id is used to create and destroy the view model, and both callbacks ignore events
     * whose scope differs.
     */
    private val privacySettingsScopeId = "PrivacySettings"
    /**
     * Set after the first non-loading state, so later states never rebuild the blocks on the same view.
     */
    private var isLayoutConstructed = false
    private var privacyOptionsViewModel: PrivacyOptionsViewModel? = null
    private var contentBlocks: Array<ContentBlockData> = arrayOf()

    /**
     * Left empty because the content comes from the view model's state, not from a `GenericForm`.
     */
    override fun renderForm(container: ViewGroup, data: GenericForm) {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewAndLoadViewModel()
    }

    private fun initViewAndLoadViewModel() {
        privacyOptionsViewModel ?: run {
            // Clears any model still registered in this scope, so the new one starts from
            // "DEFAULT_VIEW_STATE".
            viewModelFactory.destroyViewModel(
                PrivacyOptionsViewModel.getTypeName(),
                privacySettingsScopeId
            )

            val vm = viewModelFactory.createViewModel(
                PrivacyOptionsViewModel.getTypeName(),
                privacySettingsScopeId,
                arrayListOf(""),
                "DEFAULT_VIEW_STATE",
                privacyOptionsCompletionCallback
            )

            // A failed cast throws, so a view never continues without a typed view model.
            privacyOptionsViewModel = vm as? PrivacyOptionsViewModel
                ?: throw(IllegalArgumentException("Cannot create privacy options view model."))
        }
    }

    override fun onStart() {
        super.onStart()
        // The observer is registered before `load`, so the state changes that `load` produces
        // reach `handlePrivacyOptionsViewState`.
        privacyOptionsViewModel?.registerObserver(privacyOptionsCallback)
        privacyOptionsViewModel?.load()
    }

    override fun onStop() {
        super.onStop()
        // Only the observer is detached here; the view model survives until `onDestroyView`, and
        // the next `onStart` reloads it.
        privacyOptionsViewModel?.unregisterObserver(privacyOptionsCallback)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        destroyViewModel()
        // Reset so that a recreated view builds its blocks again.
        isLayoutConstructed = false
    }

    private fun destroyViewModel() {
        privacyOptionsViewModel?.unregisterObserver(privacyOptionsCallback)
        privacyOptionsViewModel = null
        viewModelFactory.destroyViewModel(
            PrivacyOptionsViewModel.getTypeName(),
            privacySettingsScopeId
        )
    }

    private val privacyOptionsCallback = object : CoreViewModelCallback() {
        override fun onViewStateChanged(changeId: CoreViewModelIdentifier?) {
            if (changeId?.scopeId == privacySettingsScopeId && changeId.typeId == PrivacyOptionsViewModel.getTypeName()) {
                privacyOptionsViewModel?.currentState()?.let {
                    handlePrivacyOptionsViewState(it)
                }
            }
        }
    }

    private val privacyOptionsCompletionCallback = object : CoreViewModelCompletionCallback() {
        override fun onComplete(completionResult: CoreViewModelCompletionResult?) {
            if (completionResult?.scopeId == privacySettingsScopeId && completionResult.typeId == PrivacyOptionsViewModel.getTypeName()) {
                // Falls back to an empty title when the state or the title is missing.
                val pageTitle = privacyOptionsViewModel?.currentState()?.privacyPolicyTitle
                    ?: ""

                // Hidden for any matching result, including codes that match no branch below.
                loadingProgressBar.visibility = View.GONE

                // Result codes: 1 pushes asset selection, 2 opens the policy URL, 3 opens the
                // policy bundled in the app's assets, and 4 pushes the image removal request. Any
                // other code only hides the progress bar.
                when (completionResult.resultCode()) {
                    1 -> {
                        requireActivity().getNavigator()?.pushScreen(
                            PrivacyMapsSelectAssetFragment.newInstance(),
                            privacySettingsScopeId
                        )
                    }

                    2 -> {
                        // If the state has no URL, nothing is opened.
                        privacyOptionsViewModel?.currentState()?.privacyPolicyUrl?.let { url ->
                            WebViewActivity.start(
                                requireActivity(),
                                url,
                                pageTitle,
                                true
                            )
                        }
                    }

                    3 -> {
                        // The bundled page is passed as a file URL into the app's assets, together
                        // with the offline flag and the header title.
                        val intent = Intent(activity, WebViewActivity::class.java)
                        with(intent) {
                            putExtra("url", "file:///android_asset/privacy/PrivacyPolicy.htm")
                            putExtra("isOfflineWebView", true)
                            putExtra("headerTitle", pageTitle)
                        }
                        startActivity(intent)
                    }
                    4 -> {
                        requireActivity().getNavigator()?.pushScreen(
                            ImageRemovalRequestFragment.newInstance(),
                            privacySettingsScopeId
                        )
                    }
                }
            }
        }
    }

    private fun handlePrivacyOptionsViewState(viewState: PrivacyOptionsViewState) {
        // A loading state shows the bar above the other views and leaves the blocks untouched.
        if (viewState.configuration == "Loading") {
            loadingProgressBar.visibility = View.VISIBLE
            loadingProgressBar.bringToFront()
            return
        } else {
            loadingProgressBar.visibility = View.GONE
            // After the first build, later non-loading states only hide the bar; new titles or
            // options appear only after the view is recreated.
            if (isLayoutConstructed) {
                return
            }
        }

        initHeader(viewState.title)

        // One extra block for the info text. For example, 3 options give 4 blocks: index 0 is the
        // info block and indexes 1 to 3 hold options 0 to 2.
        val numOfBlocks = viewState.options.size + 1

        // First block holds the info text, the rest are the selectable options
        contentBlocks = Array(numOfBlocks) {
            val contentBlockData = if (it == 0) ContentBlockData(
                description = viewState.infoText,
                moreButtonText = viewState.infoButtonTitle,
                actionHandler = object : ContentBlockActionHandler {
                    override fun onMoreClickAction() {
                        super.onMoreClickAction()
                        // Pressing the info button only notifies the view model; any resulting
                        // navigation arrives through `privacyOptionsCompletionCallback`.
                        privacyOptionsViewModel?.infoButtonPressed()
                    }
                }
            ) else {
                val option = viewState.options[it - 1]

                ContentBlockData(
                    title = option,
                    accessories = arrayListOf(
                        ContentBlockAccessory(
                            type = ContentBlockAccessoryType.DISCLOSURE_INDICATOR
                        )
                    ),
                    actionHandler = object : ContentBlockActionHandler {
                        override fun onBlockClickAction() {
                            super.onBlockClickAction()
                            // Maps the block index back to the option index: block 2 selects
                            // option 1.
                            privacyOptionsViewModel?.optionSelected(it - 1)
                        }
                    }
                )
            }

            return@Array contentBlockData
        }

        showContentBlocks(ContentBlockListData(contentBlocks))
        isLayoutConstructed = true
    }
}
