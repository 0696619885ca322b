/*
 * Hosts two editor tabs for one asset, a schedule tab and an automation tab, and shows one at a
 * time in the editor container. The scheduleEditorActive flag picks the current tab: header
 * clicks, back presses, close clicks and area-selection updates go only to that tab, while
 * incoming events go to both. The tabs call back through OnTabActionListener to set labels, the
 * time estimate, spinner and button visibility, the title and the tab list. The view must exist
 * before the tab fragments are built, and setTabs must run before any call that touches the
 * segmented control.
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
import androidx.lifecycle.Observer
import com.ixvetix.common.ui.dialog.AlertDialogFragment
import com.ixvetix.common.ui.extensions.visibleOrGone
import com.ixvetix.common.ui.view.SegmentedControlView
import com.ixvetix.common.ui.view.TitleAndDetailsButtonComponent
import com.ixvetix.core.platform.base.IRobotBaseFragment
import com.ixvetix.core.platform.resources.DynamicResourcesUtils
import com.ixvetix.home.R
import com.ixvetix.home.ui.mission.BaseMissionControlEditorV2Fragment

class ScheduleEditorContainerV2Fragment : BaseMissionControlEditorV2Fragment(), OnTabActionListener {
    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param assetId Asset Id of the robot
         *
         * @return A new instance of fragment ScheduleEditorContainerV2Fragment.
         */
        fun newInstance(assetId: String, payload: String = ""): ScheduleEditorContainerV2Fragment {
            // The arguments are set on the new instance before it is returned, and payload
            // defaults to an empty string when omitted.
            return ScheduleEditorContainerV2Fragment().apply {
                this.assetId = assetId
                this.payload = payload
            }
        }
    }

    /**
     * Resolved from the fragment view on each access; accessing it before the view exists throws.
     */
    private val collapseIcon: ImageButton get() = run {
        view?.findViewById<ImageButton>(R.id.collapseIcon) as ImageButton
    }

    /**
     * Like collapseIcon, this and the following view getters look the view up again on every
     * access and throw if the fragment has no view.
     */
    private val actionButton: TitleAndDetailsButtonComponent get() = run {
        view?.findViewById<TitleAndDetailsButtonComponent>(R.id.actionButton) as TitleAndDetailsButtonComponent
    }

    private val deleteButton: Button get() = run {
        view?.findViewById<Button>(R.id.deleteButton) as Button }

    private val progressBar: ProgressBar get() = run {
        view?.findViewById<ProgressBar>(R.id.progressBar) as ProgressBar }

    private val tabSelector: LinearLayout get() = run {
        view?.findViewById<LinearLayout>(R.id.tabSelector) as LinearLayout }

    private val scheduleContainer: ConstraintLayout get() = run {
        view?.findViewById<ConstraintLayout>(R.id.scheduleContainer) as ConstraintLayout }

    private val mainLayout: ConstraintLayout get() = run {
        view?.findViewById<ConstraintLayout>(R.id.mainLayout) as ConstraintLayout
    }

    private val mHeaderContainer: ConstraintLayout get() = run {
        view?.findViewById<ConstraintLayout>(R.id.cl_header_container) as ConstraintLayout
    }

    private var collapsePressed = false

    /**
     * Both tab fragments are assigned only in initView, so any use before onViewCreated throws an
     * uninitialized-property error.
     */
    private lateinit var scheduleEditorTabFragment: ScheduleEditorTabV2Fragment

    private lateinit var automationEditorTabFragment: ScheduleAutomationTabV2Fragment

    /**
     * Starts true, so the schedule tab is shown first; the tab selection listener and the tabs
     * themselves can change it.
     */
    private var scheduleEditorActive = true
    override fun isScheduleEditorActive(): Boolean {
        return scheduleEditorActive
    }
    override fun setScheduleEditorActive(isScheduleEditorActive: Boolean) {
        scheduleEditorActive = isScheduleEditorActive
    }

    /**
     * Created only in initTab, which only setTabs calls; showCS1ScheduleTab, selectTab and the
     * dialog revert all need setTabs to have run first.
     */
    private lateinit var segmentedControlView: SegmentedControlView

    private var missionInitiationUIComponentLoaded = false

    /**
     * setTabs appends to this list and never clears it, so a second call keeps the earlier labels
     * and adds another control to tabSelector.
     */
    private val tabList = ArrayList<String>()

    private fun getCurrentTab(): OnContainerActionListener {
        return if (isScheduleEditorActive()) scheduleEditorTabFragment else automationEditorTabFragment
    }

    /**
     * Only saveCompleted uses this, to clean up whichever tab is not being shown.
     */
    private fun getOtherTab(): OnContainerActionListener {
        return if (isScheduleEditorActive()) automationEditorTabFragment else scheduleEditorTabFragment
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_schedule_editor_container_v2, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // Area observers are registered only when isAirPurifier returns true; otherwise the
        // current tab receives area data only through resendMissionInitiationData.
        if (isAirPurifier()) {
            observers()
        }
    }

    /**
     * Both tabs are built up front with this fragment as their listener, then updateFragment
     * attaches whichever is active. The click handlers resolve the current tab at click time, so
     * they follow later tab switches.
     */
    private fun initView() {
        scheduleEditorTabFragment =
            ScheduleEditorTabV2Fragment.newInstance(assetId, payload, this)
        automationEditorTabFragment =
            ScheduleAutomationTabV2Fragment.newInstance(assetId, payload, this)

        updateFragment()

        collapseIcon.setOnClickListener {
            collapsePressed = true
            getCurrentTab().collapsePressed("")
        }
        actionButton.setOnClickListener {
            getCurrentTab().createEventPressed("")
        }
        deleteButton.setOnClickListener {
            getCurrentTab().deletePressed()
        }
    }

    private fun observers() {
        // The area is read from selectedArea at the moment validity changes, and both values are
        // forwarded, area first, only when the area is non-empty.
        isSelectedAreaValid.observe(viewLifecycleOwner, Observer { isSelectedAreaValid ->
            selectedArea.value?.let {
                if (it.isNotEmpty()) {
                    getCurrentTab().missionInitiationChanged(it)
                    getCurrentTab().missionInitiationValidityChanged(isSelectedAreaValid)
                }
            }
        })

        // A change of area alone forwards only the area; validity arrives through the other
        // observer.
        selectedArea.observe(viewLifecycleOwner, Observer { selectedArea ->
            if (selectedArea.isNotEmpty()) {
                getCurrentTab().missionInitiationChanged(selectedArea)
            }
        })
    }

    /**
     * Builds one control item per label in tabList. The accessibility text is formatted with a
     * 1-based position, the tab count and the label, so the second of two tabs labelled
     * "Automation" gets 2, 2, "Automation"; if the string is not found the description is null.
     * The control is added hidden and appears only when showCS1ScheduleTab(true) is called.
     */
    private fun initTab() {
        segmentedControlView = SegmentedControlView(requireContext())

        segmentedControlView.apply {
            setControlItems(ArrayList(tabList.size))

            tabList.forEachIndexed { index, tabValue ->
                controlItems.add(
                    SegmentedControlView.SegmentedControlItem(
                        tabValue,
                        null,
                        null,
                        null,
                        DynamicResourcesUtils.getString(
                            requireContext(),
                            "accessibility_tab_selection"
                        )?.let {
                            String.format(it, index + 1, tabList.size, tabValue)
                        }
                    )
                )
            }
            setOnSelectionChangeListener(tabSelectionListener)
            layoutParams =
                ViewGroup.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT
                )
            tabSelector.addView(this)
            visibility = View.GONE
        }
    }

    private val tabSelectionListener =
        object : SegmentedControlView.OnSelectionChangeListener {
            override fun onSelectionChanged(previousPos: Int, newPos: Int) {

                // Position 0 means the schedule tab and any other position means automation. The
                // flag is set before the dialog opens, so while the warning is showing the
                // fragment already reports automation as active.
                setScheduleEditorActive(newPos == 0)
                // Moving to automation while teaming is configured asks for confirmation first:
                // continue removes teaming and swaps the tab, and the tab is swapped only after
                // that choice. Every other change swaps at once.
                if (!isScheduleEditorActive() && isTeamingConfigured()) {
                    // Cancel, back and an outside tap put back the previous tab and its active flag.
                    val revert = {
                        segmentedControlView.selectPosition(previousPos)
                        setScheduleEditorActive(previousPos == 0)
                    }
                    val alertDialogFragment = AlertDialogFragment.newInstance(
                        getString(R.string.warning_title),
                        getString(R.string.mop_after_automation_message),
                        getString(R.string.continue_button),
                        Pair(getString(R.string.continue_button),
                            DialogInterface.OnClickListener { _, _ ->
                                removeTeaming()
                                updateFragment()
                            }),
                        negativeAction = Pair(getString(R.string.cancel), DialogInterface.OnClickListener { _, _ -> revert() }),
                        cancelAction = revert)
                    alertDialogFragment.isCancelable = true
                    alertDialogFragment.show(childFragmentManager, "alertDialogFragment")
                } else {
                    updateFragment()
                }
            }
        }

    /**
     * Sets the container background for the active tab, shows the teaming button only while the
     * schedule tab is active, and replaces the child fragment. commitNow makes the swap finish
     * before this method returns.
     */
    private fun updateFragment() {
        val fragment: IRobotBaseFragment
        if (isScheduleEditorActive()) {
            scheduleContainer.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.background_secondary
                )
            )
            fragment = scheduleEditorTabFragment
        } else {
            scheduleContainer.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.background_accent
                )
            )
            fragment = automationEditorTabFragment
        }
        shouldShowTeamingButton(isScheduleEditorActive())

        childFragmentManager.beginTransaction()
            .replace(R.id.editorContainer, fragment)
            .commitNow()
    }

    override fun showCS1ScheduleTab(isCleanSchedule1: Boolean) {
        segmentedControlView.visibility = if (isCleanSchedule1) View.VISIBLE else View.GONE
    }

    override fun updateTitleResource(resourceId: String?) {
        // Falls back from the given id to headerTitleId and then to an empty string.
        updateHeaderBar(resourceId ?: headerTitleId ?: "")
    }

    override fun showCollapseIcon() {
        collapseIcon.visibility = View.VISIBLE
    }

    /**
     * Each label is a resource key; a key that cannot be resolved becomes an empty label, not a
     * missing tab.
     */
    override fun setTabs(tabLabelList: List<String>) {
        tabLabelList.forEach {
            tabList.add(DynamicResourcesUtils.getString(requireContext(), it) ?: "")
        }
        initTab()
    }

    override fun setActionButtonResource(label: String) {
        actionButton.setTitle(DynamicResourcesUtils.getString(requireContext(), label) ?: "")
    }

    override fun updateActionButtonTimeEstimate(estimate: String) {
        actionButton.setDetails(estimate)
    }

    override fun setDeleteButtonResource(label: String) {
        // Unlike the action button title, an unresolved key is assigned here as-is, not replaced
        // with an empty string.
        deleteButton.text = DynamicResourcesUtils.getString(requireContext(), label)
    }

    override fun showDeleteButton(show: Boolean) {
        deleteButton.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun enableActionButton(enabled: Boolean) {
        actionButton.isEnabled = enabled
    }

    override fun updateSpinnerVisibility(isVisible: Boolean) {
        progressBar.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Tears down UI components, both tabs' view models and the bottom sheet; onDestroyView calls
     * destroyViewModels as well.
     */
    override fun destroyView() {
        destroyUIComponents()
        destroyViewModels()
        closeBottomSheetDialog()
    }

    private fun destroyViewModels() {
        scheduleEditorTabFragment.destroyViewModel()
        automationEditorTabFragment.destroyViewModel()
    }

    override fun onDestroyView() {
        destroyViewModels()
        super.onDestroyView()
    }

    override fun startMissionInitiation(payload: String) {
        // The container lookup throws if the fragment has no view, and the flag is set only after
        // startMissionInitiation returns.
        startMissionInitiation(
            view?.findViewById<FragmentContainerView>(R.id.missionInitiationContainer) as FragmentContainerView,
            payload,
            mComponentEventDelegate
        )
        missionInitiationUIComponentLoaded = true
    }

    override fun selectTab(index: Int) {
        segmentedControlView.selectPosition(index)
    }

    /**
     * The tab that just saved stays as it is; only the other tab is cleaned up.
     */
    override fun saveCompleted() {
        getOtherTab().cleanUp()
    }


    /**
     * Unlike the observers, this resends even an empty area. Validity follows only when it has a
     * value, and nothing is sent when no area is set.
     */
    override fun resendMissionInitiationData() {
        selectedArea.value?.let {
            getCurrentTab().missionInitiationChanged(it)
            isSelectedAreaValid.value?.let { isSelectedAreaValid ->
                getCurrentTab().missionInitiationValidityChanged(isSelectedAreaValid)
            }
        }
    }

    override fun updateFocus(isFocusable: Boolean) {
        // Focus is expressed here by passing the flag to visibleOrGone on the whole main layout.
        mainLayout.visibleOrGone(isFocusable)
    }

    override fun updateHeaderBar(titleId: String) {
        super.updateHeaderBar(titleId)
        // The first argument is the resolved title; the second adds a comma and the header string,
        // so a title "Schedule" with a header string "Header" gives "Schedule,Header".
        updateTitle(
            DynamicResourcesUtils.getString(requireContext(), titleId) ?: "",
            "${DynamicResourcesUtils.getString(requireContext(), titleId) ?: ""}," +
                    "${getString(R.string.header)}"
        )
    }

    /**
     * The back press is always reported as handled; the current tab decides what dismissing does,
     * the same action the close button triggers.
     */
    override fun onBackPressed(): Boolean {
        getCurrentTab().dismissPressed()
        return true
    }

    override fun onEvent(didReceiveEvent: String, eventPayload: String) {
        // Events go to both tabs whichever is showing, so the hidden tab also receives them.
        scheduleEditorTabFragment.onEvent(didReceiveEvent, eventPayload)
        automationEditorTabFragment.onEvent(didReceiveEvent, eventPayload)
    }

    override fun getHeaderContainer(): ConstraintLayout {
        return mHeaderContainer
    }

    override fun getCloseButtonClickListener(): () -> Unit {
        return { getCurrentTab().dismissPressed() }
    }
}
