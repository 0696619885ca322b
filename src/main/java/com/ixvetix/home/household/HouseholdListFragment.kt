/*
 * Shows a list of households from a HouseholdListViewModel and opens an editor when that view
 * model reports completion. The view model is created once the view exists and destroyed with the
 * view. Between onStart and onStop, ViewModelActionHandler observes it. Each state change is read
 * back through currentState() and routed by its configuration string. "Loading" builds the header
 * and add button, "Ready" builds the list rows, and "AddHousehold" shows a name dialog. Taps go
 * back to the view model as calls, and a completion with result code 1 carries the household id
 * used to open the editor.
 */
package com.ixvetix.home.household

import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.appcompat.app.AlertDialog
import com.ixvetix.common.ui.bridge.HeaderNavigationController
import com.ixvetix.common.ui.view.CustomEditTextView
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
import com.ixvetix.core.HouseholdListViewModel
import com.ixvetix.core.HouseholdListViewState
import com.ixvetix.core.platform.base.getNavigationHandler
import com.ixvetix.core.platform.base.getNavigator
import com.ixvetix.core.platform.base.navigationHandler
import com.ixvetix.core.platform.base.navigator
import com.ixvetix.home.R
import com.ixvetix.home.component.household.HouseholdEditorUIComponent
import com.ixvetix.home.generics.genericForm.GenericFormFragment

class HouseholdListFragment : GenericFormFragment() {
    /**
     * The completion handler is given to the factory when the view model is created. The action
     * handler is only attached as an observer while the fragment is started.
     */
    private val completionHandler = ViewModelCompletionHandler()
    private val actionHandler = ViewModelActionHandler()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewAndLoadViewModel()
    }

    /**
     * Stays null until onViewCreated runs, so every later use goes through ?. and does nothing
     * before then.
     */
    private var householdListViewModel: HouseholdListViewModel? = null
    private fun initViewAndLoadViewModel() {

        // The view model is keyed by its type name and VIEW_MODEL_SCOPE_ID, the same pair
        // onDestroyView uses. A null or wrongly typed result throws, so the fragment never runs
        // without a view model.
        householdListViewModel = viewModelFactory.createViewModel(HouseholdListViewModel.getTypeName(), VIEW_MODEL_SCOPE_ID, arrayListOf(""),
            "DEFAULT_VIEW_STATE", completionHandler) as? HouseholdListViewModel ?: throw IllegalArgumentException("Cannot create HouseholdListViewModel")
    }

    override fun onStart() {
        super.onStart()
        // The observer is registered before start, so state changes that start emits reach
        // actionHandler.
        householdListViewModel?.registerObserver(actionHandler)
        householdListViewModel?.start()
    }

    override fun onStop() {
        super.onStop()
        // After this, state changes are not rendered until the next onStart registers again and
        // calls start again.
        householdListViewModel?.unregisterObserver(actionHandler)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Each new view creates a fresh view model in onViewCreated, so the old one is released
        // here under the same key.
        viewModelFactory.destroyViewModel(HouseholdListViewModel.getTypeName(), VIEW_MODEL_SCOPE_ID)
    }

    private inner class ViewModelCompletionHandler : CoreViewModelCompletionCallback() {
        override fun onComplete(completionResult: CoreViewModelCompletionResult) {

            // Only result code 1 opens the editor; any other code is ignored. The payload's raw
            // data is the household id.
            if (completionResult.resultCode() == 1) {
                val payload = completionResult.payload()
                val householdId = payload.rawData()

                val fragment = HouseholdEditorFragment.newInstance(householdId)
                val currentActivity = requireActivity()
                val navigator = currentActivity.navigator
                // With a navigator and no active flow or modal flow, the editor component is
                // pushed under scopeId plus "_Editor", which is "_Editor" for a fragment from
                // newInstance. Otherwise the editor fragment hosts the component in a new
                // "HouseholdEditor" flow, and nothing opens if there is no navigator.
                if (navigator != null && navigator.activeFlowId.isNullOrEmpty() && navigator.activeModalFlowId.isNullOrEmpty()) {
                    val householdEditorUIComponent = HouseholdEditorUIComponent(assetIds, payload.rawData())
                    householdEditorUIComponent.setEventDelegate(mComponentEventDelegate)
                    currentActivity.navigationHandler?.push("${scopeId}_Editor", householdEditorUIComponent)
                } else {
                    fragment.setComponent(HouseholdEditorUIComponent(assetIds, householdId), mComponentEventDelegate)
                    navigator?.startFlow(fragment, "HouseholdEditor")
                }
            }
        }
    }

    private inner class ViewModelActionHandler : CoreViewModelCallback() {
        override fun onViewStateChanged(changeId: CoreViewModelIdentifier) {
            val viewState = householdListViewModel?.currentState()
            // A null state or any other configuration falls to the empty branch and changes
            // nothing on screen.
            when (viewState?.configuration) {
                "Loading" -> processLoadingConfig(viewState)
                "Ready" -> processReadyConfig(viewState)
                "AddHousehold" -> processAddHouseholdConfig(viewState)
                else -> {
                }
            }
        }

        private fun processLoadingConfig(viewState: HouseholdListViewState) {
            this@HouseholdListFragment.initHeader(viewState.headerTitle)

            val addbutton = ImageButton(this@HouseholdListFragment.requireContext()).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                background = null
                setImageResource(R.drawable.ui_plus)
                setOnClickListener { this@HouseholdListFragment.householdListViewModel?.newItemPressed() }
            }
            // Pins the plus button at the end of the header; each tap only reports newItemPressed
            // to the view model.
            setController(addbutton, HeaderNavigationController.Position.PINNED_END)

            // bringToFront keeps the spinner drawn above any content already shown.
            loadingProgressBar.apply {
                this.visibility = View.VISIBLE
                bringToFront()
            }
        }

        private fun processReadyConfig(viewState: HouseholdListViewState) {
            loadingProgressBar.visibility = View.GONE

            // Builds one block per household, in list order. Each click handler captures its own
            // index i, so tapping the third row calls listItemPressed(2).
            val blockData = Array(viewState.householdItems.size) { i ->
                val name = viewState.householdItems[i].name
                val desc = viewState.householdItems[i].desc

                val accessories = arrayListOf(
                    ContentBlockAccessory(
                        type = ContentBlockAccessoryType.DISCLOSURE_INDICATOR
                    )
                )

                val contentActionHandler = object : ContentBlockActionHandler {
                    override fun onBlockClickAction() {
                        this@HouseholdListFragment.householdListViewModel?.listItemPressed(i)
                    }
                }

                ContentBlockData(
                    title = name,
                    description = desc,
                    accessories = accessories,
                    actionHandler = contentActionHandler
                )
            }

            // An empty householdItems gives an empty array here.
            this@HouseholdListFragment.showContentBlocks(ContentBlockListData(contentBlocks = blockData))
        }

        private fun processAddHouseholdConfig(viewState: HouseholdListViewState) {
            val dialog = viewState.addHouseholdDialog

            // Create an alert dialog
            val dialogBuilder = AlertDialog.Builder(this@HouseholdListFragment.requireActivity()).apply {
                setTitle(dialog.titleText)

                val inputView = CustomEditTextView(this@HouseholdListFragment.requireContext()).apply {
                    // The input is single-line text that capitalises sentences. The 20-character
                    // limit is appended to the view's existing filters instead of replacing them,
                    // so pasting 25 characters keeps only the first 20.
                    inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
                    val filters = filters.toMutableList()
                    filters.add(InputFilter.LengthFilter(20))
                    this.filters = filters.toTypedArray()
                }
                setView(inputView)
                // The text is trimmed before it is sent, so "  Home " arrives as "Home".
                setPositiveButton(dialog.positiveActionText) { _, _ ->
                    this@HouseholdListFragment.householdListViewModel?.addHouseholdPositionButtonPressed(inputView.text.toString().trim())
                }
                setNegativeButton(dialog.negativeActionText) { _, _ ->
                    this@HouseholdListFragment.householdListViewModel?.addHouseholdCancelled()
                }
                // This runs on back press or outside touch; pressing a button dismisses the dialog
                // without cancelling it, so this does not run after the button handlers.
                setOnCancelListener {
                    this@HouseholdListFragment.householdListViewModel?.addHouseholdCancelled()
                }
                // The view model's dialog state decides this. When it is false, back press and
                // outside touch do nothing, and the cancel listener cannot run.
                setCancelable(dialog.isCancelable)
            }

            // A new dialog is built and shown each time an AddHousehold state is delivered.
            dialogBuilder.show()
        }
    }
    /**
     * Left empty because this screen draws its content through showContentBlocks.
     */
    override fun renderForm(container: ViewGroup, data: GenericForm) { }
    override fun onBackPressed(): Boolean {
        // Back is reported to the component delegate as a "BACK_PRESSED" event. Returning true
        // marks it handled, so the fragment does no default back handling of its own.
        this.mComponentEventDelegate?.onEvent(this.mComponent, "BACK_PRESSED", "")
        return true
    }
    companion object {

        /**
         * Shared by creation and destruction so both address the same view model.
         */
        private const val VIEW_MODEL_SCOPE_ID = "HouseholdList"
        @JvmStatic
        fun newInstance(): HouseholdListFragment {
            val fragment = HouseholdListFragment()
            // Fills the base fields with empty defaults. scopeId feeds the editor push key, and
            // assetIds is passed to HouseholdEditorUIComponent.
            fragment.scopeId = ""
            fragment.assetIds = arrayListOf("")
            fragment.useCaseType = ""
            fragment.pageTitle = 0
            return fragment
        }
    }
}
