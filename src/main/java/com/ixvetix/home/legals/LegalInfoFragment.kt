/*
 * Lists the first form section's rows as tappable content blocks and opens a tapped row's legal
 * document in WebViewActivity. A tap records the row index, creates a fresh LegalContentViewModel
 * in the "LegalInfo" scope and loads the row's uid. The view model reports back through
 * LegalContentViewModelCallback to handleLegalViewState. That method shows a progress bar while
 * loading; once a URL arrives, it opens the web view and tears the view model down.
 */
package com.ixvetix.home.legals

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
import com.ixvetix.core.LegalContentViewModel
import com.ixvetix.core.LegalContentViewState
import com.ixvetix.core.RegistryService
import com.ixvetix.home.R
import com.ixvetix.home.WebViewActivity
import com.ixvetix.home.extensions.toContentBlockData
import com.ixvetix.home.generics.genericForm.GenericFormFragment

class LegalInfoFragment : GenericFormFragment() {
    var legalContentViewModel: LegalContentViewModel? = null
    /**
     * Position of the last tapped row within the first section, read later to title the web view;
     * it stays -1 until a tap.
     */
    var selectedIndex = -1

    /**
     * Kept as one instance so that the object registered in initViewModel is the same one
     * unregistered in destroyViewModel.
     */
    private val legalContentCallback = LegalContentViewModelCallback()
    private val legalContentCompletion = LegalContentViewModelCompletion()

    fun initViewModel() {
        val activeAssets = RegistryService.getInstance().applicationUIService.serviceData.activeAssets
        // With no active assets, the view model still receives a list holding a single empty
        // string instead of an empty list.
        val assets = if (activeAssets.isEmpty()) arrayListOf("") else activeAssets
        // Clears any view model left in this scope by an earlier tap, so each tap works with a new
        // instance.
        viewModelFactory.destroyViewModel(LegalContentViewModel.getTypeName(), legalContentScopeId)
        legalContentViewModel = viewModelFactory.createViewModel(
                LegalContentViewModel.getTypeName(),
                legalContentScopeId,
                assets,
                "DEFAULT_VIEW_STATE",
                legalContentCompletion
        ) as? LegalContentViewModel ?: throw IllegalArgumentException("Cannot create legal info view model.")
        legalContentViewModel?.registerObserver(legalContentCallback)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        destroyViewModel()
    }

    /**
     * Unregisters before dropping the reference so later state changes no longer reach this
     * fragment. It runs after a URL opens and when the view is destroyed.
     */
    private fun destroyViewModel() {
        legalContentViewModel?.unregisterObserver(legalContentCallback)
        legalContentViewModel = null
        viewModelFactory.destroyViewModel(LegalContentViewModel.getTypeName(), legalContentScopeId)
    }

    override fun renderForm(container: ViewGroup, data: GenericForm) {
        val contentBlocks = ArrayList<ContentBlockData>(data.sections.first().rows.size)
        for (i in 0 until data.sections.first().rows.size) {
            val row = data.sections.first().rows[i]
            val contentBlockData = row.toContentBlockData(requireContext(), container, object : ContentBlockActionHandler {
                override fun onBlockClickAction() {
                    super.onBlockClickAction()
                    if (data.sections.first().rows[i].uid != "copyright") {
                        selectedIndex = i
                        initViewModel()

                        legalContentViewModel?.load(data.sections.first().rows[i].uid)
                    }
                }
            })

            // Rows whose accessories include NONE keep them; every other row, including one with
            // no accessories, ends up with only a disclosure indicator.
            if (contentBlockData.accessories.isEmpty() || !contentBlockData.accessories.map{ it.type }.contains(ContentBlockAccessoryType.NONE)) {
                contentBlockData.accessories.clear()
                contentBlockData.accessories.add(ContentBlockAccessory(ContentBlockAccessoryType.DISCLOSURE_INDICATOR))
            }
            contentBlocks.add(contentBlockData)
        }

        showContentBlocks(ContentBlockListData(contentBlocks.toTypedArray()))
    }

    private fun handleLegalViewState(viewState: LegalContentViewState) {
        // A state that is neither "Loading" nor carries a non-empty URL changes nothing here.
        if (viewState.configuration == "Loading") {
            loadingProgressBar.visibility = View.VISIBLE
            loadingProgressBar.bringToFront()
        } else if (!viewState.contentUrl.isNullOrEmpty()) {
            loadingProgressBar.visibility = View.GONE
            // The title falls back to an empty string when the form state or its row title is
            // missing.
            val title =
                genericFormViewModel?.currentState()?.form?.sections?.first()?.rows?.get(selectedIndex)?.title
                    ?.let { getFormattedString(it) } ?: ""
            WebViewActivity.start(requireActivity(), viewState.contentUrl, title, true)

            // Destroying after opening stops further state updates from starting the web view
            // again.
            destroyViewModel()
        }
    }

    private inner class LegalContentViewModelCallback : CoreViewModelCallback() {
        override fun onViewStateChanged(changeId: CoreViewModelIdentifier?) {
            if (changeId != null) {
                // Changes from other view models are ignored; both the type name and the fixed
                // scope id must match.
                val isSameViewModel = changeId.typeId == LegalContentViewModel.getTypeName() &&
                        changeId.scopeId == legalContentScopeId

                if (isSameViewModel) {
                    val currentState = legalContentViewModel?.currentState() ?: return
                    handleLegalViewState(currentState)
                }
            }
        }
    }

    private inner class LegalContentViewModelCompletion : CoreViewModelCompletionCallback() {
        override fun onComplete(completionResult: CoreViewModelCompletionResult?) {
            // NOOP
        }
    }

    companion object {
        private const val legalContentScopeId = "LegalInfo"

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided scopeId.
         *
         * @return A new instance of fragment LegalInfoFragment.
         */
        @JvmStatic
        fun newInstance(uiScopeId: String): LegalInfoFragment {
            val fragment = LegalInfoFragment()
            // Builds the form for one empty asset id, with the caller's scope and the "LegalInfo"
            // use case.
            fragment.assetIds = ArrayList(listOf(""))
            fragment.scopeId = uiScopeId
            fragment.useCaseType = "LegalInfo"
            fragment.pageTitle = R.string.legal_info_title
            return fragment
        }
    }
}
