/*
 * Shows a list of automation types from a view model and turns its state changes into a progress
 * bar, a rebuilt list or an alert dialog, and its completion results into launched components or a
 * popped screen. The view model is created in onActivityCreated with the active asset ids, and the
 * views and adapter are built in onViewCreated. The state observer is attached only between
 * onStart, which also calls load, and onStop. onDestroyView destroys the view model under the same
 * type name and scope that were used to create it. List taps are sent back to the view model by
 * row index.
 */
package com.ixvetix.home.smarthome

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvetix.common.ui.bridge.HeaderNavigationController
import com.ixvetix.common.ui.extensions.visibleOrGone
import com.ixvetix.core.CoreViewModelCallback
import com.ixvetix.core.CoreViewModelCompletionCallback
import com.ixvetix.core.CoreViewModelCompletionResult
import com.ixvetix.core.CoreViewModelIdentifier
import com.ixvetix.core.RegistryService
import com.ixvetix.core.SelectAutomationTypeViewModel
import com.ixvetix.core.SelectAutomationTypeViewState
import com.ixvetix.core.platform.base.getNavigator
import com.ixvetix.home.R
import com.ixvetix.home.adapters.GenericSectionedAdapter
import com.ixvetix.home.adapters.SectionedListItemData
import com.ixvetix.home.component.CommonUIComponentRegistry
import com.ixvetix.home.fragments.BaseToolbarFragment

class SelectAutomationTypeFragment : BaseToolbarFragment(), GenericSectionedAdapter.OnClickListener {

    /**
     * Passed to the view model factory at creation, so completion results reach this fragment for
     * the view model's whole lifetime, unlike actionHandler, which is registered only while the
     * fragment is started.
     */
    private val completionHandler = ViewModelCompletionHandler()
    private val actionHandler = ViewModelActionHandler()

    internal lateinit var automationTypeViewModel: SelectAutomationTypeViewModel

    private lateinit var recyclerView: RecyclerView
    private lateinit var viewAdapter: GenericSectionedAdapter
    private lateinit var loadingProgressBar: ProgressBar

    /**
     * Read from the registry service in onActivityCreated, then handed both to the view model and
     * to the "return-home-setup" component.
     */
    private lateinit var assetIds: ArrayList<String>

    inner class ViewModelActionHandler : CoreViewModelCallback() {
        // changeId is ignored and the full current state is read each time. Only the "Loading"
        // configuration shows the progress bar, and any configuration other than "Ready" or
        // "AlertDialog" just hides it.
        override fun onViewStateChanged(changeId: CoreViewModelIdentifier) {
            with(automationTypeViewModel) {
                val state = currentState()
                loadingProgressBar.visibleOrGone(state.configuration == "Loading")
                when (state.configuration) {
                    "Ready" -> {
                        processReadyConfig(state)
                    }
                    "AlertDialog" -> {
                        processAlertDialogConfig(state)
                    }
                }
            }
        }

        // Rebuilds the adapter from scratch on every Ready state, adding the description text and
        // then one section at LIST_SECTION_INDEX. A null formatted title becomes an empty string,
        // while a null body is passed on as is. For example, three automations give one section of
        // three rows, and tapping the second row sends listIndex 1.
        private fun processReadyConfig(viewState: SelectAutomationTypeViewState) {
            updateHeaderTitle(viewState.headerTitleId)
            with(viewAdapter) {
                clearAllSections()
                val activeAutomationsList = ArrayList<SectionedListItemData>()
                viewState.automationsList.forEach { automationsData ->
                    activeAutomationsList.add(
                            SectionedListItemData(
                                    0,
                                    title = getFormattedString(automationsData.titleDescriptor) ?: "",
                                    body = getFormattedString(automationsData.descriptionDescriptor),
                                    accessoryImage = ContextCompat.getDrawable(requireContext(), R.drawable.ic_arrow_forward_auto_mirrored)
                            )
                    )
                }
                addText(getString(viewState.viewDescriptionId))
                addSection(LIST_SECTION_INDEX, null, activeAutomationsList)
            }
        }

        // Each dialog outcome is wrapped in a lambda that only forwards it to the view model,
        // which decides what state comes next.
        private fun processAlertDialogConfig(viewState: SelectAutomationTypeViewState) {
            val positiveButtonCallback = {
                automationTypeViewModel.alertDialogPositiveButtonPressed()
            }
            val negativeButtonCallback = {
                automationTypeViewModel.alertDialogNegativeButtonPressed()
            }
            val cancelButtonCallback: (() -> Unit) = {
                automationTypeViewModel.alertDialogCancelled()
            }

            showAlertDialog(
                    viewState.alertDialog,
                    positiveButtonCallback,
                    negativeButtonCallback,
                    null,
                    cancelButtonCallback
            )
        }
    }

    private inner class ViewModelCompletionHandler : CoreViewModelCompletionCallback() {
        /**
         * Code 1 launches "select-automation-connection" with a list holding one empty string,
         * code 2 launches "return-home-setup" with the asset ids, and code 3 pops the screen. Both
         * launches pass the payload's raw data. Any other code is ignored.
         */
        override fun onComplete(completionResult: CoreViewModelCompletionResult) {
            when (completionResult.resultCode()) {
                1 -> {
                    val launchData = completionResult.payload().rawData()
                    CommonUIComponentRegistry.getInstance()
                            .createComponent(arrayListOf(""), "select-automation-connection", launchData)
                            .start(requireContext())
                }
                2 -> {
                    val launchData = completionResult.payload().rawData()
                    CommonUIComponentRegistry.getInstance()
                            .createComponent(assetIds, "return-home-setup", launchData)
                            .start(requireContext())
                }
                3 -> {
                    requireActivity().getNavigator()?.popScreen()
                }
            }
        }
    }

    override fun generateMainView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_recycler_view_with_progress_bar, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Must be set before the view model is created, because it is one of the factory
        // arguments.
        assetIds = RegistryService.getInstance().applicationUIService.serviceData.activeAssets
        // A null result from the factory throws, so the fragment cannot go on without its view
        // model. If the factory returns a different type, the cast below throws a
        // ClassCastException.
        val automationTypeViewModel = viewModelFactory.createViewModel(
                SelectAutomationTypeViewModel.getTypeName(),
                VIEW_MODEL_SCOPE,
                assetIds,
                "DEFAULT_VIEW_STATE",
                completionHandler
        ) ?: throw IllegalArgumentException("Cannot create edit automation connection view model.")
        this.automationTypeViewModel = automationTypeViewModel as SelectAutomationTypeViewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Passing this fragment as the listener routes row taps to onListItemClick.
        viewAdapter = GenericSectionedAdapter(requireContext(), this, GenericSectionedAdapter.ListItemStyle.LONG_BODY)

        recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView).apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            adapter = viewAdapter
        }
        loadingProgressBar = view.findViewById(R.id.loadingProgressBar)

    }

    /**
     * sectionIndex is not used, so only the row position within the list reaches the view model.
     */
    override fun onListItemClick(view: View, sectionIndex: Int, listIndex: Int) {
        with(automationTypeViewModel) {
            automationsItemPressed(listIndex)
        }
    }

    override fun onStart() {
        super.onStart()
        with(automationTypeViewModel) {
            // The observer is registered before load so that state changes caused by load are
            // seen.
            registerObserver(actionHandler)
            load()
        }
    }

    override fun onStop() {
        super.onStop()
        with(automationTypeViewModel) {
            // After this, state changes no longer touch the views. On the next onStart the
            // observer is registered again and load runs again.
            unregisterObserver(actionHandler)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        val typeName = SelectAutomationTypeViewModel.getTypeName()
        // Uses the same type name and VIEW_MODEL_SCOPE as the creation in onActivityCreated, so a
        // recreated view gets a fresh view model.
        RegistryService.getInstance().viewModelFactory.destroyViewModel(typeName, VIEW_MODEL_SCOPE)
    }

    /**
     * PRIVATE METHODS
     */

    private fun updateHeaderTitle(titleId: String) {
        // Called on every Ready state, so each one replaces the pinned start controller with a new
        // back button.
        updateHeaderStartController()
        // orEmpty turns a null lookup into an empty title.
        setTitle(getString(titleId).orEmpty())
        allowScrollingTransition(false)
    }

    private fun updateHeaderStartController() {
        val startButton = ImageButton(requireContext())
        startButton.layoutParams = ViewGroup.LayoutParams(
                /* width = */ ViewGroup.LayoutParams.WRAP_CONTENT,
                /* height = */ ViewGroup.LayoutParams.WRAP_CONTENT
        )
        startButton.background = null
        startButton.setImageResource(R.drawable.ic_arrow_back)
        // Pops the screen the same way as completion code 3.
        startButton.setOnClickListener { requireActivity().getNavigator()?.popScreen() }

        setController(startButton, HeaderNavigationController.Position.PINNED_START)
    }

    companion object {
        /**
         * Index of the single list section that processReadyConfig adds.
         */
        private const val LIST_SECTION_INDEX = 0
        /**
         * Shared by view model creation and destruction, and both must use the same key.
         */
        private const val VIEW_MODEL_SCOPE = "SelectAutomationType"

        @Suppress("UNUSED")
        @JvmStatic
        fun newInstance() = SelectAutomationTypeFragment()
    }
}
