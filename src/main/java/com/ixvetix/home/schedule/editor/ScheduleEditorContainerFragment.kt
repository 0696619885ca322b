/*
 * Hosts two editor tabs in one screen, swapping a schedule tab and an automation tab into the
 * editor container and forwarding mission-initiation state to whichever tab is active. The
 * selected area, its validity and the time estimate come from base-class LiveData. Observers pass
 * them to the current tab, and the time estimate goes to both tabs. The tabs call back through
 * OnTabActionListener to set labels, buttons, the spinner and the tab bar. Moving to automation
 * while teaming is configured asks for confirmation and removes teaming first, and the shared view
 * models are fetched from the registry under the "MissionInitiation" key.
 */
package com.ixvetix.home.schedule.editor

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentContainerView

import com.ixvetix.common.ui.dialog.AlertDialogFragment
import com.ixvetix.common.ui.navigation.stack.FlowNavigationController
import com.ixvetix.common.ui.view.SegmentedControlView
import com.ixvetix.common.ui.view.TitleAndDetailsButtonComponent
import com.ixvetix.core.MissionInitiationViewModel
import com.ixvetix.core.RegistryService
import com.ixvetix.core.SingleMissionViewModel
import com.ixvetix.core.TeamingMissionViewModel
import com.ixvetix.core.platform.base.IRobotBaseActivity
import com.ixvetix.core.platform.base.getNavigator
import com.ixvetix.core.platform.resources.DynamicResourcesUtils
import com.ixvetix.home.R
import com.ixvetix.home.ui.mission.BaseMissionControlEditorFragment

/**
 * Shows the container for [ScheduleEditorTabFragment] and [ScheduleAutomationTabFragment].
 */
class ScheduleEditorContainerFragment : BaseMissionControlEditorFragment(), OnTabActionListener {

    /**
     * Created in initView with this fragment as listener; currentTab and otherTab read them, so
     * any access before initView throws as uninitialized.
     */
    private lateinit var scheduleEditorTabFragment: ScheduleEditorTabFragment
    private lateinit var automationEditorTabFragment: ScheduleAutomationTabFragment
    /**
     * Assigned only in initTab, which runs from setTabs; showCS1ScheduleTab and selectTab use it
     * and throw if setTabs has not run yet.
     */
    private lateinit var segmentedControlView: SegmentedControlView
    /**
     * Mirrors isTeamingMissionConfigured; while true, leaving the schedule tab shows the warning
     * dialog and updateTeamingButton returns early.
     */
    private var showRemoveTeamingWarning = false
    /**
     * True selects the schedule tab, false the automation tab; it drives currentTab, otherTab,
     * updateFragment and whether the teaming button is enabled.
     */
    private var scheduleEditorActive = true
    /**
     * Set once the collapse icon is clicked with an area selected; destroyView then skips
     * finishing the current flow.
     */
    private var collapsePressed = false
    /**
     * Becomes true after startMissionInitiation; until then updateTeamingButton does nothing.
     */
    private var missionInitiationUIComponentLoaded = false
    /**
     * Holds the inverse of the last argument to showCS1ScheduleTab and is passed to
     * setTeamingButtonHidden.
     */
    private var isCleanSchedule1 = false

    /**
     * Resolved tab labels in order; the selection listener treats index 0 as the schedule tab.
     * setTabs appends without clearing, so a second call keeps the earlier labels.
     */
    private val tabList = ArrayList<String>()

    /**
     * Looked up from the current view on every access. The cast throws if this is read while the
     * fragment has no view.
     */
    private val collapseIcon: ImageButton
        get() = view?.findViewById<ImageButton>(R.id.collapseIcon) as ImageButton
    /**
     * Same lookup-on-access pattern as collapseIcon; each of these getters throws when read while
     * there is no view.
     */
    private val actionButton: TitleAndDetailsButtonComponent
        get() = view?.findViewById<TitleAndDetailsButtonComponent>(R.id.actionButton) as TitleAndDetailsButtonComponent
    private val deleteButton: Button
        get() = view?.findViewById<Button>(R.id.deleteButton) as Button
    private val progressBar: ProgressBar
        get() = view?.findViewById<ProgressBar>(R.id.progressBar) as ProgressBar
    private val tabSelector: LinearLayout
        get() = view?.findViewById<LinearLayout>(R.id.tabSelector) as LinearLayout

    private val scheduleContainer: ConstraintLayout
        get() = view?.findViewById<ConstraintLayout>(R.id.scheduleContainer) as ConstraintLayout

    private val mainLayout: ConstraintLayout
        get() = view?.findViewById<ConstraintLayout>(R.id.mainLayout) as ConstraintLayout

    override fun isScheduleEditorActive(): Boolean {
        return scheduleEditorActive
    }

    override fun setScheduleEditorActive(isScheduleEditorActive: Boolean) {
        scheduleEditorActive = isScheduleEditorActive
    }

    /**
     * Receives user actions and area updates; chosen afresh on each read from
     * scheduleEditorActive.
     */
    private val currentTab: OnContainerActionListener
        get() {
            return if (isScheduleEditorActive()) {
                scheduleEditorTabFragment
            } else {
                automationEditorTabFragment
            }
        }

    /**
     * The tab not currently shown; used to share time estimates and to clean up after a save.
     */
    private val otherTab: OnContainerActionListener
        get() {
            return if (isScheduleEditorActive()) {
                automationEditorTabFragment
            } else {
                scheduleEditorTabFragment
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_schedule_editor_container, container, false)
    }

    /**
     * initView must run before observers, because the observers call currentTab, which reads the
     * lateinit tab fragments.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
        observers()
    }

    private fun initView() {
        scheduleEditorTabFragment =
            ScheduleEditorTabFragment.newInstance(assetId, payload, this)
        automationEditorTabFragment =
            ScheduleAutomationTabFragment.newInstance(assetId, payload, this)

        // Shows the schedule tab on first creation, since scheduleEditorActive starts true.
        updateFragment()

        collapseIcon.setOnClickListener {
            // A click with no selected area does nothing, so collapsePressed stays false in that
            // case.
            selectedArea.value?.let {
                collapsePressed = true
                currentTab.collapsePressed(it)
            }
        }

        actionButton.setOnClickListener {
            selectedArea.value?.let {
                currentTab.createEventPressed(it)
            }
        }

        deleteButton.setOnClickListener {
            currentTab.deletePressed()
        }
    }

    private fun observers() {
        // Validity changes are forwarded only when an area is selected; a null or empty area skips
        // both calls. The area is sent before the validity so the tab receives them in that order.
        isSelectedAreaValid.observe(viewLifecycleOwner, { isValid ->
            val selectedArea: String = selectedArea.value ?: ""
            if (selectedArea.isNotEmpty()) {
                currentTab.missionInitiationChanged(selectedArea)
                currentTab.missionInitiationValidityChanged(isValid)
            }
        })

        selectedArea.observe(viewLifecycleOwner, { area ->
            if (area.isNotEmpty()) {
                currentTab.missionInitiationChanged(area)
            }
            // A null teaming value counts as not configured, which selects the single-mission
            // branch in hideTimeBoxes.
            val isTeamingConfigured = isTeamingMissionConfigured.value ?: false
            hideTimeBoxes(isTeamingConfigured)
        })

        // Both tabs get each estimate so the hidden tab already holds it when swapped in.
        timeEstimate.observe(viewLifecycleOwner, { currentMissionTimeEstimate ->
            currentTab.timeEstimateChanged(currentMissionTimeEstimate)
            otherTab.timeEstimateChanged(currentMissionTimeEstimate)
        })

        // The warning flag is set before updateTeamingButton, so when teaming is configured the
        // button update returns early.
        isTeamingMissionConfigured.observe(viewLifecycleOwner, { isTeamingConfigured ->
            showRemoveTeamingWarning = isTeamingConfigured
            updateTeamingButton()
            hideTimeBoxes(isTeamingConfigured)
        })
    }

    private fun hideTimeBoxes(isTeamingConfigured: Boolean) {
        // Returns when there is neither a teaming configuration nor a single-mission view model,
        // so nothing is fetched from the registry.
        if (!isSingleMissionViewModelCreated && !isTeamingConfigured) return

        if (isTeamingConfigured) {
            val teamingViewModel =
                RegistryService.getInstance().viewModelFactory.getViewModel(
                    TeamingMissionViewModel.getTypeName(),
                    "MissionInitiation"
                ) as TeamingMissionViewModel

            teamingViewModel.apply {
                setPrimaryTimeBoxVisibility(false)
                setSecondaryTimeBoxVisibility(false)
            }
        } else {
            val singleMissionViewModel =
                RegistryService.getInstance().viewModelFactory.getViewModel(
                    SingleMissionViewModel.getTypeName(),
                    "MissionInitiation"
                ) as SingleMissionViewModel

            singleMissionViewModel.setTimeBoxVisibility(false)
        }
    }

    /**
     * Builds the tab bar from tabList and adds it hidden; showCS1ScheduleTab makes it visible.
     */
    private fun initTab() {
        val tabBar = SegmentedControlView(requireContext()).apply {
            controlItems = ArrayList(tabList.size)

            // The format arguments are the 1-based position, the count and the title; for the
            // second of two tabs titled "Automation" they are 2, 2, "Automation". If the resource
            // lookup returns null, the label is null.
            tabList.forEachIndexed { i, title ->
                val accessibilityString =
                    DynamicResourcesUtils.getString(
                        requireContext(),
                        "accessibility_tab_selection"
                    )

                controlItems.add(
                    SegmentedControlView.SegmentedControlItem(
                        title,
                        null,
                        null,
                        accessibilityLabel = accessibilityString?.format(
                            i + 1,
                            tabList.size,
                            title
                        )
                    )
                )
            }

            onSelectionChangeListener = tabSelectionListener

            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }

        tabSelector.addView(tabBar)
        tabBar.visibility = View.GONE
        segmentedControlView = tabBar
    }

    private val tabSelectionListener =
        object : SegmentedControlView.OnSelectionChangeListener {
            override fun onSelectionChanged(previousPosition: Int, newPosition: Int) {
                // Position 0 is the schedule tab; any other position is automation.
                val isScheduleEditor = newPosition == 0
                setScheduleEditorActive(isScheduleEditor)

                // The active flag is already switched before the dialog is shown. Continue removes
                // teaming and then swaps the fragment. Cancel reselects the previous position and flag.
                if (!isScheduleEditorActive() && showRemoveTeamingWarning) {
                    val continueText = getString(R.string.continue_button)
                    val title = getString(R.string.warning_title)
                    val message = getString(R.string.mop_after_automation_message)
                    val primary = Pair(continueText, DialogInterface.OnClickListener { _, _ ->
                        removeTeaming()
                        updateFragment()
                    })
                    val cancelText = getString(R.string.cancel)
                    // Cancel, back and an outside tap put back the previous tab and its active flag.
                    val revert = {
                        segmentedControlView.selectPosition(previousPosition)
                        setScheduleEditorActive(previousPosition == 0)
                    }
                    val secondary = Pair(cancelText, DialogInterface.OnClickListener { _, _ -> revert() })
                    val fragment = AlertDialogFragment.newInstance(
                        title,
                        message,
                        continueText,
                        primary,
                        negativeAction = secondary,
                        cancelAction = revert
                    )
                    fragment.isCancelable = true
                    fragment.show(childFragmentManager, "alertDialogFragment")
                    alertDialogFragment = fragment
                } else {
                    // Without the warning the swap happens at once, including every return to the
                    // schedule tab.
                    updateFragment()
                }
            }
        }

    /**
     * Sets the container background for the chosen tab and swaps it in with commitNow, so the
     * replacement is complete before updateTeamingButton runs.
     */
    private fun updateFragment() {
        val replacingFragment = if (isScheduleEditorActive()) {
            scheduleContainer.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.background_secondary
                )
            )
            scheduleEditorTabFragment
        } else {
            scheduleContainer.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.background_accent
                )
            )
            automationEditorTabFragment
        }
        childFragmentManager.beginTransaction()
            .replace(R.id.editorContainer, replacingFragment)
            .commitNow()
        updateTeamingButton()
    }

    /**
     * Acts only once mission initiation is loaded, teaming is not configured and a single-mission
     * view model exists; the teaming button is enabled only on the schedule tab.
     */
    private fun updateTeamingButton() {
        if (showRemoveTeamingWarning || !missionInitiationUIComponentLoaded) {
            return
        }
        if (isSingleMissionViewModelCreated) {
            (RegistryService.getInstance().viewModelFactory.getViewModel(
                SingleMissionViewModel.getTypeName(), "MissionInitiation"
            ) as SingleMissionViewModel).let {
                it.setTeamingButtonEnabled(isScheduleEditorActive())
                it.setTeamingButtonHidden(isCleanSchedule1)
            }
        }
    }

    /**
     * Hands the teaming view model's active command definition to the mission-initiation view
     * model; reached only from the warning dialog's Continue action.
     */
    private fun removeTeaming() {
        val missionInitiationViewModel =
            RegistryService.getInstance().viewModelFactory.getViewModel(
                MissionInitiationViewModel.getTypeName(), "MissionInitiation"
            ) as MissionInitiationViewModel

        val teamingMissionViewModel =
            RegistryService.getInstance().viewModelFactory.getViewModel(
                TeamingMissionViewModel.getTypeName(), "MissionInitiation"
            ) as TeamingMissionViewModel

        missionInitiationViewModel.removeTeamingPressed(teamingMissionViewModel.activeAssetCommandDef)
    }

    /**
     * The bar is visible when the argument is true; the stored flag is then false, so
     * updateTeamingButton leaves the teaming button unhidden.
     */
    override fun showCS1ScheduleTab(isCleanSchedule1: Boolean) {
        segmentedControlView.visibility = if (isCleanSchedule1) View.VISIBLE else View.GONE
        this.isCleanSchedule1 = !isCleanSchedule1
    }

    override fun updateTitleResource(titleResource: String?) {
        // Falls back to headerTitleId, then to an empty string, when the given resource id is
        // null.
        updateHeaderBar(titleResource ?: headerTitleId ?: "")
    }

    override fun showCollapseIcon() {
        collapseIcon.visibility = View.VISIBLE
    }

    /**
     * Each entry is a resource key; a key that does not resolve adds an empty label, so positions
     * stay aligned with the keys.
     */
    override fun setTabs(tabLabelList: List<String>) {
        tabLabelList.forEach {
            val label = DynamicResourcesUtils.getString(requireContext(), it) ?: ""
            tabList.add(label)
        }

        initTab()
    }

    override fun setActionButtonResource(label: String) {
        actionButton.setTitle(DynamicResourcesUtils.getString(requireContext(), label) ?: "")
    }

    override fun updateActionButtonTimeEstimate(timeEstimate: String) {
        actionButton.setDetails(timeEstimate)
    }

    override fun setDeleteButtonResource(label: String) {
        // Unlike the action button title, an unresolved key passes null straight to the button
        // text.
        deleteButton.text = DynamicResourcesUtils.getString(requireContext(), label)
    }

    override fun showDeleteButton(isVisible: Boolean) {
        deleteButton.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun enableActionButton(enable: Boolean) {
        actionButton.isEnabled = enable
    }

    override fun updateSpinnerVisibility(isVisible: Boolean) {
        progressBar.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Tears down the UI components and both tab view models; unless the collapse icon was used,
     * the whole flow is finished. The context cast throws if the host is not an
     * IRobotBaseActivity.
     */
    override fun destroyView() {
        destroyUIComponents()
        destroyViewModels()
        if (!collapsePressed) {
            ((context as IRobotBaseActivity).navigator)?.finishCurrentFlow()
        }
    }

    private fun destroyViewModels() {
        scheduleEditorTabFragment.destroyViewModel()
        automationEditorTabFragment.destroyViewModel()
    }

    /**
     * The tab view models are destroyed here as well as in destroyView, so both teardown paths
     * reach destroyViewModel.
     */
    override fun onDestroyView() {
        destroyViewModels()
        super.onDestroyView()
    }

    /**
     * The lookup cast throws without a view; the flag is set after the start call, so
     * updateTeamingButton stays idle until this completes.
     */
    override fun startMissionInitiation(payload: String) {
        val missionInitiationContainer =
            view?.findViewById<FragmentContainerView>(R.id.missionInitiationContainer) as FragmentContainerView
        startMissionInitiation(missionInitiationContainer, payload)
        missionInitiationUIComponentLoaded = true
    }

    override fun selectTab(index: Int) {
        segmentedControlView.selectPosition(index)
    }

    /**
     * After a save only the hidden tab is cleaned; the visible tab is left as it is.
     */
    override fun saveCompleted() {
        otherTab.cleanUp()
    }

    /**
     * Replays the current area and validity to the active tab; nothing is sent without an area,
     * and validity only when it has a value.
     */
    override fun resendMissionInitiationData() {
        selectedArea.value?.let {
            currentTab.missionInitiationChanged(it)
            isSelectedAreaValid.value?.let { isValid ->
                currentTab.missionInitiationValidityChanged(isValid)
            }
        }
    }

    /**
     * Hides or shows the whole main layout rather than changing any focus attribute.
     */
    override fun updateFocus(enable: Boolean) {
        mainLayout.visibility = if (enable) View.VISIBLE else View.GONE
    }

    override fun updateHeaderBar(titleId: String) {
        super.updateHeaderBar(titleId)

        val navigator: FlowNavigationController? = requireActivity().getNavigator()
        // The modal header changes only when this fragment is on top of the navigator stack. Its
        // start control dismisses through the current tab, its end control is hidden, and the
        // content description joins the title and the header text with a comma.
        if (navigator != null && navigator.peekFragment() is ScheduleEditorContainerFragment) {
            navigator.updateModalFlowDetails(
                title = DynamicResourcesUtils.getString(
                    requireContext(), titleId
                ) ?: "",
                startControllerAction = { currentTab.dismissPressed() },
                endControllerVisibility = View.GONE,
                contentDescription = (DynamicResourcesUtils.getString(requireContext(), titleId) ?: "")
                        + "," + getString(R.string.header)
            )
        }
    }

    /**
     * Back is always consumed and passed to the current tab's dismiss handling.
     */
    override fun onBackPressed(): Boolean {
        currentTab.dismissPressed()
        return true
    }

    companion object {
        /**
         * Sets the base-class fields before the fragment is attached; payload defaults to empty
         * and the flow id is fixed.
         */
        fun newInstance(assetId: String, payload: String = ""): ScheduleEditorContainerFragment {
            return ScheduleEditorContainerFragment().apply {
                this.assetId = assetId
                this.payload = payload
                this.navigationFlowId = "ScheduleEditorContainer"
            }
        }
    }
}
