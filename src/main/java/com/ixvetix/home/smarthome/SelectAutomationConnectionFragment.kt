/*
 * Shows the automation connections available for one asset as a sectioned list and routes the
 * user's choices to other screens. A view model drives it: the fragment obtains it from the
 * registry factory, forwards every click to it and redraws from its current state whenever it
 * reports a change. A separate completion callback receives numbered results from the view model
 * and turns them into navigation. The view model must exist before onStart, because onStart
 * registers the observer and calls load. onDestroyView destroys it with the same type name and
 * scope that were used to create it.
 */
package com.ixvetix.home.smarthome

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvetix.common.ui.FragmentArgumentDelegate
import com.ixvetix.common.ui.bridge.HeaderNavigationController
import com.ixvetix.common.ui.extensions.visibleOrGone
import com.ixvetix.common.ui.navigation.stack.FlowNavigationController
import com.ixvetix.common.ui.view.AlertBannerView
import com.ixvetix.common.ui.view.template.InfoViewContent
import com.ixvetix.core.CoreViewModelCallback
import com.ixvetix.core.CoreViewModelCompletionCallback
import com.ixvetix.core.CoreViewModelCompletionResult
import com.ixvetix.core.CoreViewModelIdentifier
import com.ixvetix.core.RegistryService
import com.ixvetix.core.SelectAutomationConnectionViewModel
import com.ixvetix.core.SelectAutomationConnectionViewState
import com.ixvetix.core.platform.base.getNavigator
import com.ixvetix.core.platform.resources.DynamicResourcesUtils
import com.ixvetix.home.R
import com.ixvetix.home.adapters.GenericSectionedAdapter
import com.ixvetix.home.adapters.SectionedListItemData
import com.ixvetix.home.component.CommonUIComponentRegistry
import com.ixvetix.home.dialogs.FullScreenInfoDialog
import com.ixvetix.home.fragments.BaseToolbarFragment

class SelectAutomationConnectionFragment : BaseToolbarFragment(),
    GenericSectionedAdapter.OnClickListener,
    FlowNavigationController.FlowFragmentLifecycleEventListener {

    companion object {
        /**
         * Request code passed to startActivityForResult when automation setup is launched;
         * onActivityResult reacts only to results that carry this code.
         */
        private const val AUTOMATION_SETUP_RESULT_CODE = 1
        /**
         * Accessory image id that populateView compares against, so that this one icon can be
         * marked auto-mirrored.
         */
        private const val FORWARD_ARROW_ID = "ic_arrow_forward"
        /**
         * Scope key shared by the create and destroy calls on the view model factory; the two
         * calls must use the same type name and scope to refer to the same instance.
         */
        private const val VIEW_MODEL_SCOPE = "SelectAutomationConnection"

        @JvmStatic
        fun newInstance(assetId: String, payload: String): SelectAutomationConnectionFragment {
            // Both values are set through the argument delegates on a new instance, so they are
            // available by the time the lifecycle callbacks read them.
            return SelectAutomationConnectionFragment().apply {
                this.assetId = assetId
                this.payload = payload
            }
        }
    }

    // FragmentArgumentDelegate bindings

    private var assetId: String by FragmentArgumentDelegate()

    // Payload to be passed to the view model
    private var payload: String by FragmentArgumentDelegate()

    // Private Vars

    private lateinit var automationConnectionViewModel: SelectAutomationConnectionViewModel
    /**
     * Given to the factory when the view model is created, and receives the numbered results that
     * trigger navigation.
     */
    private val completionHandler = ViewModelCompletionHandler()
    /**
     * Registered in onStart and removed in onStop, so state changes reach the views only while the
     * fragment is started.
     */
    private val actionHandler = ViewModelActionHandler()
    private lateinit var viewAdapter: GenericSectionedAdapter

    private lateinit var recyclerView: RecyclerView
    private lateinit var loadingProgressBar: ProgressBar
    private lateinit var bannerView: AlertBannerView

    /**
     * Lifecycle functions
     */

    override fun generateMainView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout must contain the recyclerView, loadingProgressBar and bannerView ids that
        // onViewCreated looks up.
        return inflater.inflate(R.layout.fragment_recycler_view_with_progress_bar, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The factory is asked for the view model by type name and scope, with the asset id as its
        // only argument, a default view state name and the completion handler.
        val model = RegistryService.getInstance().viewModelFactory.createViewModel(
            SelectAutomationConnectionViewModel.getTypeName(),
            VIEW_MODEL_SCOPE,
            arrayListOf(assetId),
            "DEFAULT_VIEW_STATE",
            completionHandler
        )
        // If the factory returns null, require throws IllegalArgumentException with this message
        // and the fragment is never usable.
        require(model != null) { "Cannot create select automation connection view model." }
        automationConnectionViewModel = model as SelectAutomationConnectionViewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Setup RecyclerView
        viewAdapter = GenericSectionedAdapter(
            requireContext(),
            this,
            GenericSectionedAdapter.ListItemStyle.LONG_BODY
        )

        // The list uses a vertical LinearLayoutManager, and its rows come only from the adapter
        // that populateView fills.
        recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView).apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            adapter = viewAdapter
        }

        loadingProgressBar = view.findViewById(R.id.loadingProgressBar)
        bannerView = view.findViewById(R.id.bannerView)

        // Subscribing makes the navigator call onFragmentDestroyed; if getNavigator returns null,
        // nothing is subscribed. onDestroyView removes the subscription.
        requireActivity().getNavigator()?.subscribeFragmentLifecycleEventListener(this)
    }

    override fun onStart() {
        super.onStart()
        // The observer must be registered before load so that the state changes load triggers
        // reach the action handler.
        automationConnectionViewModel.registerObserver(actionHandler)
        // load runs on every start, so the list is requested again with the same payload each time
        // the fragment returns to the foreground.
        automationConnectionViewModel.load(payload)
    }

    override fun onStop() {
        super.onStop()
        automationConnectionViewModel.unregisterObserver(actionHandler)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view model under the same type name and scope; onActivityCreated creates a
        // new one if the view is built again.
        RegistryService.getInstance().viewModelFactory.destroyViewModel(
            SelectAutomationConnectionViewModel.getTypeName(),
            VIEW_MODEL_SCOPE
        )
        requireActivity().getNavigator()?.unsubscribeFragmentLifecycleEventListener(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Cancelled results, and results for other request codes, are ignored.
        if (requestCode == AUTOMATION_SETUP_RESULT_CODE && resultCode == Activity.RESULT_OK) {
            // The handler is registered again before notifying the view model, so the state change
            // that follows is handed to the UI.
            automationConnectionViewModel.registerObserver(actionHandler)
            // Notify the view model that an automation was successfully created
            automationConnectionViewModel.automationSetupCompleted()
        }
    }

    /**
     * Listener Functions
     */

    override fun onListItemClick(view: View, sectionIndex: Int, listIndex: Int) {
        // Section and row indices go to the view model unchanged, and it decides what the pressed
        // row means.
        automationConnectionViewModel.connectionItemPressed(sectionIndex, listIndex)
    }

    /**
     * The id is ignored; the only button this fragment adds to the adapter is the more-options
     * button.
     */
    override fun onButtonClick(id: String) {
        automationConnectionViewModel.moreOptionsPressed()
    }

    override fun onFragmentDestroyed(fragment: Fragment) {
        // When a fragment above this one is destroyed, the header title is applied again from the
        // current state. updateHeaderTitle then acts only if this fragment is back at the top of
        // the stack.
        automationConnectionViewModel.currentState().headerTitleId?.let { updateHeaderTitle(it) }
    }

    /**
     * Action Handler
     */

    private inner class ViewModelActionHandler : CoreViewModelCallback() {
        /**
         * The changeId is not used; each notification reads the full current state. The spinner is
         * updated for every state, while configuration strings not listed below leave the rest of
         * the screen as it is.
         */
        override fun onViewStateChanged(changeId: CoreViewModelIdentifier) {
            val state = automationConnectionViewModel.currentState()
            showLoadingSpinner(state)
            when (state.configuration) {
                "Error" -> processErrorConfig(state)
                "Loading" -> processLoadingConfig(state)
                "Ready" -> processReadyConfig(state)
                "SetupSuccess" -> {
                    processSetupSuccessConfig(state)
                }
                "SwitchConnection" -> {
                    processSwitchConnectionConfig(
                        state
                    )
                }
            }
        }

        private fun processLoadingConfig(viewState: SelectAutomationConnectionViewState) {
            updateHeaderTitle(viewState.headerTitleId)
            // Clearing the adapter keeps stale rows from showing under the spinner while the list
            // is reloaded.
            viewAdapter.clearAllSections()
        }

        private fun processReadyConfig(viewState: SelectAutomationConnectionViewState) {
            populateView(viewState)
        }

        private fun processSwitchConnectionConfig(viewState: SelectAutomationConnectionViewState) {
            // With no dialog in the state nothing is shown; otherwise the positive, negative and
            // cancel outcomes each go back to the view model.
            viewState.switchConnectionDialog?.let {
                showAlertDialog(it, {
                    automationConnectionViewModel.alertDialogPositiveButtonPressed()
                }, {
                    automationConnectionViewModel.alertDialogNegativeButtonPressed()
                }, {
                    automationConnectionViewModel.alertDialogCancelled()
                })
            }
        }

        private fun processSetupSuccessConfig(viewState: SelectAutomationConnectionViewState) {
            viewState.setupSuccessViewState?.let {
                // When resetPrimaryView is set, the list under the success dialog is rebuilt from
                // the same state first.
                if (it.resetPrimaryView) {
                    populateView(viewState)
                }

                val image = DynamicResourcesUtils.getImageResource(requireContext(), it.imageId)
                val title = getFormattedString(it.title)
                val body = getFormattedString(it.body)
                // The dialog gets one page, made of the resolved image, title and body, and a
                // single bottom button.
                val items = arrayListOf(InfoViewContent(image, title, body))

                val buttonText = DynamicResourcesUtils.getString(requireContext(), it.buttonTextId)

                // Create full screen info dialog
                FullScreenInfoDialog.newInstance(items, arrayListOf(buttonText)).apply {
                    // Both listeners tell the view model first and then dismiss the dialog, so the
                    // view model learns whether the user pressed the button or dismissed the
                    // dialog.
                    setBottomButtonClickListener {
                        automationConnectionViewModel.setupSuccessPrimaryButtonPressed()
                        this.dismiss()
                    }

                    setOnDismissListener {
                        automationConnectionViewModel.setupSuccessDismissed()
                        this.dismiss()
                    }
                }.also {
                    // If getNavigator returns null, the dialog is built but never shown.
                    requireActivity().getNavigator()?.showDialog(it)
                }
            }
        }

        private fun processErrorConfig(viewState: SelectAutomationConnectionViewState) {
            viewState.errorDialog?.let {
                // Only the positive and cancel outcomes are wired; the two slots in between are
                // passed as null.
                showAlertDialog(it, {
                    automationConnectionViewModel.errorDialogPositiveButtonPressed()
                }, null, null, {
                    automationConnectionViewModel.errorDialogCancelled()
                })
            }
        }

        /**
         * The list is rebuilt from scratch in a fixed order: header title, optional tip text, one
         * section per entry in connectionSectionList, optional more-options button, then the
         * banner.
         */
        private fun populateView(viewState: SelectAutomationConnectionViewState) {

            updateHeaderTitle(viewState.headerTitleId)

            // Clear the current data set
            viewAdapter.clearAllSections()

            viewState.tipDescriptionTextId?.let {
                viewAdapter.addText(getString(it))
            }

            // Add the product list items for each section to the adapter
            val tempDataList: ArrayList<SectionedListItemData> = ArrayList()

            // Read once and used for every row icon.
            val iconSize =
                resources.getDimensionPixelSize(R.dimen.smart_home_list_item_icon_size)

            // Get list sections data
            for (section in viewState.connectionSectionList) {
                // One list is reused for all sections and cleared at the start of each, so each
                // addSection call receives only that section's rows.
                tempDataList.clear()
                for (connection in section.connectionList) {
                    val image = DynamicResourcesUtils.getImage(requireContext(), connection.iconId)
                    val icon = BitmapDrawable(resources, image)

                    val accessoryImage =
                        DynamicResourcesUtils.getImage(requireContext(), connection.accessoryImageId)
                    val accessoryIcon = BitmapDrawable(resources, accessoryImage)

                    if (connection.accessoryImageId == FORWARD_ARROW_ID) {
                        // Auto-mirroring makes the drawable flip in right-to-left layouts, so the
                        // forward arrow points the right way there.
                        accessoryIcon.isAutoMirrored = true
                    }

                    // The accessibility text fills accessibility_title_button with the
                    // connection's title.
                    tempDataList.add(
                        SectionedListItemData(
                            section.sectionIndex,
                            connection.title,
                            getString(connection.descriptionId),
                            icon,
                            iconSize,
                            accessoryIcon,
                            getString(R.string.accessibility_title_button, connection.title)
                        )
                    )
                }
                viewAdapter.addSection(section.sectionIndex, section.titleId, tempDataList)
            }

            viewState.moreOptionsTextId?.let {
                // The button is added only when the state has a text id, and its clicks arrive in
                // onButtonClick.
                viewAdapter.addButton(getString(it))
            }

            // The banner is shown or hidden on every rebuild, so a state with no alertBanner hides
            // one left from an earlier state.
            if (viewState.alertBanner != null) {
                val icon = DynamicResourcesUtils.getImage(requireContext(), viewState.alertBanner.iconId)
                val balloonIconDrawable = BitmapDrawable(resources, icon)

                bannerView.setStartImageResource(balloonIconDrawable, R.color.background_primary, null)
                bannerView.title = getFormattedString(viewState.alertBanner.bannerText)
                bannerView.setBackgroundColor(
                    ContextCompat.getColor(requireContext(), R.color.background_accent)
                )

                bannerView.visibleOrGone(true)
            } else {
                bannerView.visibleOrGone(false)
            }
        }
    }

    /**
     * View Helper Functions
     */

    private fun showLoadingSpinner(viewState: SelectAutomationConnectionViewState) {
        // For example, a "Ready" state with isConnectionListUpdating set keeps the spinner visible
        // over the populated list, and only a state that is neither "Loading" nor updating hides
        // it.
        val visibilityState = (viewState.configuration == "Loading" ||
            viewState.isConnectionListUpdating)

        loadingProgressBar.visibility = if (visibilityState) View.VISIBLE else View.GONE
    }

    private fun updateHeaderTitle(titleId: String) {
        val activeFragment = requireActivity().getNavigator()?.peekFragment()
        // Also returns early when getNavigator returns null, because the null peek result is not
        // an instance of this class.
        if (activeFragment !is SelectAutomationConnectionFragment) {
            // Currently not active fragment, do nothing
            return
        }

        // A title id that does not resolve becomes an empty title.
        val titleString = DynamicResourcesUtils.getString(requireContext(), titleId).orEmpty()

        // Inside an active modal flow the normal header bar is hidden, and the navigator's modal
        // header shows the title with an end control that pops the screen. Otherwise the toolbar
        // gets a back button and the title.
        if (!requireActivity().getNavigator()?.activeModalFlowId.isNullOrEmpty()) {
            showHeaderBar(false)
            requireActivity().getNavigator()?.run {
                updateModalFlowDetails(
                    title = titleString,
                    endControllerAction = {
                        popScreen()
                    },
                    startControllerVisibility = View.GONE,
                    contentDescription = titleString
                )
            }
        } else {
            updateHeaderStartController()
            setTitle(titleString)
            allowScrollingTransition(false)
        }
    }

    private fun updateHeaderStartController() {
        // The back button is built again on every call and pinned at the header's start position;
        // pressing it pops the current screen.
        val backButton = ImageButton(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            background = null
            setImageResource(R.drawable.ic_arrow_back)
            contentDescription = getString(R.string.accessibility_back_button)
            setOnClickListener {
                requireActivity().getNavigator()?.popScreen()
            }
        }
        setController(backButton, HeaderNavigationController.Position.PINNED_START)
    }

    private inner class ViewModelCompletionHandler : CoreViewModelCompletionCallback() {

        override fun onComplete(completionResult: CoreViewModelCompletionResult) {
            // Only codes 1, 2, 4, 5 and 6 lead anywhere; 3 and any other code are ignored.
            when (completionResult.resultCode()) {
                1 -> toAutomationSetup(completionResult)
                2 -> toAutomationEdit(completionResult)
                4 -> toScheduleEditor(completionResult)
                5 -> toHomeAddressSetup(completionResult)
                6 -> requireActivity().getNavigator()?.popScreen()
                else -> {
                    // Do nothing
                }
            }
        }

        private fun toAutomationSetup(completionResult: CoreViewModelCompletionResult) {
            // The asset id and the raw payload go to the setup activity as extras, and its result
            // comes back through onActivityResult with AUTOMATION_SETUP_RESULT_CODE.
            startActivityForResult(
                Intent(context, AutomationSetupActivity::class.java).apply {
                    putExtra("ASSET_ID", assetId)
                    putExtra(
                        "automation_payload",
                        completionResult.payload().rawData()
                    )
                },
                AUTOMATION_SETUP_RESULT_CODE
            )
        }

        private fun toScheduleEditor(completionResult: CoreViewModelCompletionResult) {
            requireActivity().apply {
                // The current flow is finished before the schedule editor component is created and
                // started with the asset id and raw payload.
                requireActivity().getNavigator()?.finishCurrentFlow()
                val payload = completionResult.payload().rawData()
                CommonUIComponentRegistry.getInstance().createComponent(
                    arrayListOf(assetId),
                    "schedule-editor-v2",
                    payload
                ).apply {
                    setEventDelegate(mComponentEventDelegate)
                    start(requireActivity())
                }
            }
        }

        private fun toAutomationEdit(completionResult: CoreViewModelCompletionResult) {
            // The preferences screen is pushed onto the navigator stack with the asset id and the
            // raw payload; when it is destroyed, onFragmentDestroyed restores this screen's title.
            val fragment = AutomationConnectionPreferencesFragment.newInstance(
                assetId,
                completionResult.payload().rawData()
            )

            requireActivity().getNavigator()?.pushScreen(fragment)
        }

        private fun toHomeAddressSetup(completionResult: CoreViewModelCompletionResult) {
            val payload = completionResult.payload().rawData()

            // The address screen receives only the raw payload; the asset id is not passed on.
            val fragment = HomeAddressFragment.newInstance(payload)

            requireActivity().getNavigator()?.pushScreen(fragment)
        }
    }
}
