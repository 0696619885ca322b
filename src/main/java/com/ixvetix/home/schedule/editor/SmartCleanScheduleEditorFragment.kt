/*
 * Edits a smart-clean schedule for one asset by binding a shared view model to a screen with two
 * modes: a time-based schedule and an automation-based one. onStart gets or creates the view
 * model, registers an observer and renders the current state. After that, every state change
 * reaches the observer, which uses the state's configuration string to pick the next step:
 * re-render, or open an alert, time picker, day picker, time-box menu, context menu or time-window
 * screen. User actions only call view-model methods, and the resulting state comes back through
 * the same observer. onStop unregisters the observer and destroys the view model, so each start
 * begins with a new one.
 */
package com.ixvetix.home.schedule.editor

import android.app.AlertDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.text.format.DateFormat
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.ProgressBar

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.ixvetix.common.logging.ILogger
import com.ixvetix.common.logging.Log
import com.ixvetix.common.ui.FragmentArgumentDelegate
import com.ixvetix.common.ui.descriptors.AccessibilityDescriptor
import com.ixvetix.common.ui.extensions.isFullyAddedToActivity
import com.ixvetix.common.ui.modal.menu.component.ModalMenuCancelListener
import com.ixvetix.common.ui.modal.menu.component.ModalMenuClickListener
import com.ixvetix.common.ui.modal.menu.component.showModalMenu
import com.ixvetix.common.ui.modal.menu.component.ModalMenuItem
import com.ixvetix.common.ui.navigation.stack.OnBackPressed
import com.ixvetix.common.ui.view.CustomTextView
import com.ixvetix.common.ui.view.SegmentedControlView
import com.ixvetix.common.ui.view.SelectableRowComponent
import com.ixvetix.common.ui.view.TitleAndDetailsButtonComponent
import com.ixvetix.common.ui.view.contentblocks.ContentBlockAccessory
import com.ixvetix.common.ui.view.contentblocks.ContentBlockAccessoryType
import com.ixvetix.common.ui.view.contentblocks.ContentBlockActionHandler
import com.ixvetix.common.ui.view.contentblocks.ContentBlockData
import com.ixvetix.common.ui.view.contentblocks.ContentBlockView
import com.ixvetix.core.AlertDialogViewState
import com.ixvetix.core.CoreViewModelCallback
import com.ixvetix.core.CoreViewModelCompletionCallback
import com.ixvetix.core.CoreViewModelCompletionResult
import com.ixvetix.core.CoreViewModelIdentifier
import com.ixvetix.core.DayOfTheWeek
import com.ixvetix.core.LocalizedStringDescriptor
import com.ixvetix.core.RegistryService
import com.ixvetix.core.ScheduleEditorTimeFieldType
import com.ixvetix.core.ScheduleEditorTimeFieldsViewState
import com.ixvetix.core.SmartCleanScheduleEditorViewModel
import com.ixvetix.core.SmartCleanScheduleEditorViewState
import com.ixvetix.core.TimePickerViewState
import com.ixvetix.core.UIComponent
import com.ixvetix.core.UIComponentEventDelegate
import com.ixvetix.core.platform.base.BaseUIComponentFragment
import com.ixvetix.core.platform.base.getNavigator
import com.ixvetix.core.platform.extensions.formatString
import com.ixvetix.core.platform.resources.DynamicResourcesUtils
import com.ixvetix.home.R
import com.ixvetix.home.component.CommonUIComponentRegistry
import com.ixvetix.home.dialogs.FullscreenInfoDialogFactory
import com.ixvetix.home.dialogs.ScheduleTimePickerDialog
import com.ixvetix.home.schedule.DayItem
import com.ixvetix.home.schedule.DayPickerFragment
import com.ixvetix.home.schedule.OnDayPickerDialogButtonClick
import com.ixvetix.home.smarthome.TimeWindowFragment
import com.ixvetix.home.smarthome.TimeWindowListItem
import com.ixvetix.home.util.ColorUtils

import java.lang.ref.WeakReference

class SmartCleanScheduleEditorFragment : BaseUIComponentFragment(), ModalMenuClickListener, OnDayPickerDialogButtonClick,
    OnBackPressed {
    /**
     * Set in onCreate and used by the observer and the day-picker callback, so neither may run
     * before onCreate.
     */
    private lateinit var mLogger: ILogger

    /**
     * Stored in the fragment arguments by newInstance. It keys the logger, the view-model
     * arguments and every component created here.
     */
    private var assetId: String by FragmentArgumentDelegate()
    /**
     * Passed to setInitialParams only when the view model reports the "Initial" configuration in
     * onStart.
     */
    private var payload: String by FragmentArgumentDelegate()
    /**
     * Nullable because onStop destroys the view model and clears this field. Every call uses ?.,
     * so taps or callbacks that arrive after a stop are dropped silently.
     */
    private var scheduleEditorViewModel: SmartCleanScheduleEditorViewModel? = null
    /**
     * Instance-level and never reset, so only the very first selection callback in the fragment's
     * lifetime is skipped, even if initTab runs again for a recreated view.
     */
    private var isTabListenerReady = false
    private val eventDelegate = ViewModelEventDelegate()
    /**
     * Dismissed when a new alert is about to be shown and again in onDestroy.
     */
    private var mAlertDialog: AlertDialog? = null
    /**
     * Holds the last title descriptor passed through updateTitle.
     */
    private var titleId: LocalizedStringDescriptor? = null

    /**
     * Built in onViewCreated in a fixed order: index 0 is the time tab and index 1 the automation
     * tab. tabSelectionListener relies on the same indexes.
     */
    private lateinit var tabList: List<LocalizedStringDescriptor>
    /**
     * PopupMenu items are added by text only, so this maps each shown title back to its position
     * in contextMenuItems. A repeated title keeps only its last index. Entries are overwritten
     * title by title and are not cleared between menus.
     */
    private var contextMenuTextToIdMap = HashMap<String, Int>()

    private lateinit var descriptionTextView: CustomTextView// time based
    private lateinit var repeatRowComponent: SelectableRowComponent
    private lateinit var mapRowComponent: SelectableRowComponent
    private lateinit var progressBar: ProgressBar
    private lateinit var deleteButton: Button
    private lateinit var actionButton: TitleAndDetailsButtonComponent
    private lateinit var scheduleContainer: ConstraintLayout
    /**
     * The start-time row. It is hidden in automation mode, and renderTimeFields looks it up again
     * by id to fill it.
     */
    private lateinit var startTime: View

    private lateinit var tabSelector: LinearLayout
    /**
     * Created in code by initTab rather than inflated, and added to tabSelector. It starts GONE
     * until render applies showTabSelector. render needs it initialised, which happens only when
     * the view model existed during onViewCreated.
     */
    private lateinit var segmentedControlView: SegmentedControlView

    // automation based
    private lateinit var automationContainer: ConstraintLayout
    private lateinit var automationTitle: CustomTextView
    private lateinit var timeWindowText: CustomTextView
    private lateinit var automationDescription: CustomTextView
    private lateinit var editButton: ImageButton
    private lateinit var automationStatusContainer: LinearLayout
    private lateinit var automationStatusText: CustomTextView
    private lateinit var automationStatusIcon: ImageView

    /**
     * Non-null while the time-window screen is on the navigator stack. Later "TimeWindow" states
     * update that screen instead of pushing a second one, and its save and cancel actions clear
     * this field.
     */
    private var timeWindowFragment: TimeWindowFragment? = null

    /**
     * Anchored to editButton in onViewCreated and refilled by processContextMenuConfig each time a
     * menu is requested.
     */
    private lateinit var popupMenu: PopupMenu

    private lateinit var contentBlocksContainer: LinearLayout
    /**
     * The single time-box row currently in contentBlocksContainer. It is removed before a
     * replacement is added, so the container never holds two.
     */
    private var timeSelectorView: View? = null

    /**
     * Checks run in this order: no state, no change id, a foreign scope or a detached fragment all
     * stop processing. The handlers call requireContext and requireActivity, which throw when the
     * fragment is not attached.
     */
    private val SmartCleanScheduleEditorViewStateObserver = object : CoreViewModelCallback() {
        override fun onViewStateChanged(changeId: CoreViewModelIdentifier?) {
            val scheduleEditorViewState = scheduleEditorViewModel?.currentState() ?: return
            if (changeId == null) return
            mLogger.d(
                "SmartCleanScheduleEdito",
                "Received viewstate for ${scheduleEditorViewState.configuration} configuration"
            )
            // The view model is created under SCHEDULE_SCOPE, so changes from other scopes are
            // ignored.
            if (SCHEDULE_SCOPE != changeId.scopeId) return
            if (!isFullyAddedToActivity()) {
                Log.getGlobalLogger().e("", "Activity is Destroyed or isFinishing")
                return
            }

            // "Ready", "Load" and "Process" only re-render. The other configurations open a
            // dialog, menu or screen. Unknown strings skip the when block and still reach
            // updateTimeBox.
            when (scheduleEditorViewState.configuration) {
                "Ready" -> render(scheduleEditorViewState)

                "Load" -> render(scheduleEditorViewState)

                "AlertDialog" -> {
                    // The screen is re-rendered first so the alert sits over current content. This
                    // path always uses the two-button variant.
                    render(scheduleEditorViewState)
                    scheduleEditorViewState.alertDialog?.let { showAlertDialog(it, false) }
                }

                "TimeBox" -> showTimeBoxMenu(scheduleEditorViewState)

                "Time" -> scheduleEditorViewState.timeFields.let { time ->
                    val hours = timeHours(time)
                    // Hours and minutes come from whichever field selectedTimeFieldType names. The
                    // state's ok and cancel ids become the picker's button labels.
                    val minutes = timeMinutes(scheduleEditorViewState.timeFields)
                    val saveId = scheduleEditorViewState.okButtonId.id
                    val cancelId = scheduleEditorViewState.cancelButtonId.id
                    val timePickerViewState = TimePickerViewState(hours, minutes, saveId, cancelId)
                    showTimeSelection(timePickerViewState)
                }

                "Repeat" -> showDayPicker(scheduleEditorViewState)

                "ContextMenu" -> processContextMenuConfig(scheduleEditorViewState)

                "TimeWindow" -> processTimeWindowConfig(scheduleEditorViewState)

                "Process" -> render(scheduleEditorViewState)
            }
            // Runs after every configuration, so the time-box row follows timeboxInfo in any
            // state, including states that open a dialog.
            updateTimeBox(scheduleEditorViewState)
        }
    }

    /**
     * A missing title descriptor becomes an empty string. The title is pushed to the navigator's
     * modal flow, with dismissPressed as its close handler.
     */
    private fun updateTitle(scheduleEditorViewState: SmartCleanScheduleEditorViewState) {
        val newTitle = scheduleEditorViewState.titleId?.formatString(requireContext()).orEmpty()
        titleId = scheduleEditorViewState.titleId
        val modalFlowSession = getNavigator(requireActivity())
        modalFlowSession?.updateModalFlowDetails(newTitle, null, ::dismissPressed, 0, 0, newTitle, null)
    }

    /**
     * Applies the whole state to the views in one pass and switches layout mode by isTimeTab.
     * Because it only sets properties, calling it again with the same state is harmless.
     */
    private fun render(scheduleEditorViewState: SmartCleanScheduleEditorViewState) {
        updateTitle(scheduleEditorViewState)
        renderTimeFields(scheduleEditorViewState.timeFields)
        repeatRowComponent.setHeadingText(scheduleEditorViewState.repeatLabelId.formatString(requireContext()))

        val description = scheduleEditorViewState.descriptionId.formatString(requireContext())
        // When formatting yields null, the previous description text stays on screen.
        description?.let(descriptionTextView::setText)

        if (scheduleEditorViewState.isTimeTab) {
            configureTimeBasedView()
        } else {
            configureAutomationBasedView(scheduleEditorViewState)
        }

        // The day text and its accessibility string come from the view model's repeat pattern as
        // they are.
        repeatRowComponent.setBodyText(
            scheduleEditorViewState.repeatPattern.dayID, scheduleEditorViewState.repeatPattern.accessibilityString
        )

        mapRowComponent.setHeadingText(
            DynamicResourcesUtils.getString(requireContext(), scheduleEditorViewState.mapTitleId.id)
        )
        mapRowComponent.setBodyText(scheduleEditorViewState.mapName)

        actionButton.setTitle(scheduleEditorViewState.saveButtonId.formatString(requireContext()))
        actionButton.isEnabled = scheduleEditorViewState.canSave
        // INVISIBLE instead of GONE keeps the spinner's space, so the layout does not shift while
        // loading.
        progressBar.visibility = if (scheduleEditorViewState.showProgressSpinner) View.VISIBLE else View.INVISIBLE
        // A null deleteButtonId hides the button. The setText below then receives null for the
        // hidden button.
        deleteButton.visibility = if (scheduleEditorViewState.deleteButtonId == null) View.GONE else View.VISIBLE
        segmentedControlView.visibility = if (scheduleEditorViewState.showTabSelector) View.VISIBLE else View.GONE
        deleteButton.setText(scheduleEditorViewState.deleteButtonId?.formatString(requireContext()))
    }

    /**
     * Rebuilds the popup from the state every time. For example, two items with titles A and B
     * give the map entries A→0 and B→1, and tapping B sends contextMenuItemPressed(1).
     */
    private fun processContextMenuConfig(scheduleEditorViewState: SmartCleanScheduleEditorViewState) {
        popupMenu.menu.clear()

        scheduleEditorViewState.contextMenuItems.forEachIndexed { index, contextMenuItem ->
            val text = getString(contextMenuItem.titleId)
            contextMenuTextToIdMap[text] = index
            popupMenu.menu.add(text)
        }

        popupMenu.show()
    }

    /**
     * Switches to the automation layout: accent background, time row and description hidden,
     * automation block shown and the repeat row in tertiary colour. Listeners are attached again
     * on every render, so each one replaces the last.
     */
    private fun configureAutomationBasedView(scheduleEditorViewState: SmartCleanScheduleEditorViewState) {
        scheduleContainer.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.background_accent
            )
        )

        automationContainer.visibility = View.VISIBLE
        descriptionTextView.visibility = View.GONE
        startTime.visibility = View.GONE

        // Configure automation repeat row
        repeatRowComponent.setBodyTextColor(R.color.background_tertiary)
        repeatRowComponent.setHeadingTextColor(R.color.background_tertiary)

        // Automation basic Info
        automationTitle.text = scheduleEditorViewState.automationTitle.getFormattedString()
        automationDescription.text = scheduleEditorViewState.automationDescription.getFormattedString()
        // The edit button is shown only when the state offers context-menu items, because it opens
        // that menu.
        editButton.visibility = if (scheduleEditorViewState.contextMenuItems.isEmpty()) View.GONE
        else {
            editButton.setOnClickListener {
                scheduleEditorViewModel?.accessContextMenuPressed()
            }
            View.VISIBLE
        }

        // Configure time window
        timeWindowText.visibility = if (scheduleEditorViewState.timeWindowText == null) View.GONE
        else {
            timeWindowText.text = scheduleEditorViewState.timeWindowText.getFormattedString()
            View.VISIBLE
        }

        // Configure automation status
        automationStatusContainer.setOnClickListener {
            scheduleEditorViewModel?.automationStatusPressed()
        }
        automationStatusContainer.visibility = View.VISIBLE
        val automationStatusDetails = scheduleEditorViewState.automationStatusDetails;
        automationStatusText.setText(automationStatusDetails.textDescriptor.getFormattedString())
        automationStatusText.setTextColor(
            ColorUtils.getColorForId(
                requireContext(),
                automationStatusDetails.textColorId
            )
        )

        // The icon is loaded by id at run time and wrapped in a BitmapDrawable so it can be tinted
        // and mirrored.
        val statusIconDrawable =
            DynamicResourcesUtils.getImage(requireContext(), automationStatusDetails.iconId)
        val statusIconBitmapDrawable = BitmapDrawable(requireContext().resources, statusIconDrawable)
        // Only the forward-arrow icon is auto-mirrored, so in right-to-left layouts it flips to
        // point in the reading direction.
        if (FORWARD_ARROW_ID == automationStatusDetails.iconId) {
            statusIconBitmapDrawable.setAutoMirrored(true)
        }
        statusIconBitmapDrawable.setTint(
            ColorUtils.getColorForId(requireContext(), automationStatusDetails.iconColorId)
        )
        automationStatusIcon.setImageDrawable(statusIconBitmapDrawable)
    }

    /**
     * Reverses configureAutomationBasedView: secondary background, automation block hidden,
     * description and start-time row shown, and dark repeat-row text.
     */
    private fun configureTimeBasedView() {
        scheduleContainer.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.background_secondary
            )
        )
        automationContainer.visibility = View.GONE
        descriptionTextView.visibility = View.VISIBLE
        startTime.visibility = View.VISIBLE

        // Configure time based repeat row
        repeatRowComponent.setBodyTextColor(R.color.text_dark)
        repeatRowComponent.setHeadingTextColor(R.color.text_dark)
    }

    /**
     * Does nothing when timeWindowViewState is null. It reads timeItems[0] as the start and
     * timeItems[1] as the end, so the list needs at least two entries. It updates an already
     * pushed screen or builds and pushes a new one.
     */
    private fun processTimeWindowConfig(scheduleEditorViewState: SmartCleanScheduleEditorViewState) {
        scheduleEditorViewState.timeWindowViewState?.let { timeWindowViewState ->
            val startItem = timeWindowViewState.timeItems[0]
            val endItem = timeWindowViewState.timeItems[1]
            val fragment = timeWindowFragment
            if (fragment != null) {
                fragment.updateStartTime(startItem.timeText)
                fragment.updateEndTime(endItem.timeText)
            } else {
                // The two rows ask the view model to select the start or the end time. The save
                // and cancel buttons use the state's localized labels.
                val newFragment = TimeWindowFragment.newInstance(
                    headerTitleText = getString(timeWindowViewState.headerTitleId),
                    descriptionText = timeWindowViewState.descriptionText.getFormattedString().orEmpty(),
                    startTimeItem = TimeWindowListItem(
                        headingText = getString(startItem.titleId),
                        bodyText = startItem.timeText,
                        listener = { scheduleEditorViewModel?.selectTimePressed(ScheduleEditorTimeFieldType.Start) }
                    ),
                    endTimeItem = TimeWindowListItem(
                        headingText = getString(endItem.titleId),
                        bodyText = endItem.timeText,
                        listener = { scheduleEditorViewModel?.selectTimePressed(ScheduleEditorTimeFieldType.End) }
                    ),
                    saveAction = Pair(
                        getString(timeWindowViewState.saveTextId),
                        View.OnClickListener {
                            // On save the view model is told first, then the screen is popped by
                            // its tag. Clearing the field lets the next "TimeWindow" state push a
                            // fresh screen.
                            scheduleEditorViewModel?.timeWindowSaved()
                            val navigator = getNavigator(requireActivity())
                            navigator?.popScreen(screenTag = TIME_WINDOW_SCREEN_TAG)
                            timeWindowFragment = null
                        }),
                    cancelAction = Pair(
                        getString(timeWindowViewState.cancelTextId),
                        View.OnClickListener {
                            // On cancel the screen is popped before the view model is told, and
                            // the field is cleared the same way as on save.
                            val navigator = getNavigator(requireActivity())
                            navigator?.popScreen(screenTag = TIME_WINDOW_SCREEN_TAG)
                            scheduleEditorViewModel?.timeWindowCancelled()
                            timeWindowFragment = null
                        }
                    )
                )

                val navigator = getNavigator(requireActivity())
                navigator?.pushScreen(newFragment, TIME_WINDOW_SCREEN_TAG)
                // Kept so repeated "TimeWindow" states update this instance instead of stacking
                // new screens.
                timeWindowFragment = newFragment
            }
        }
    }

    /**
     * Idempotent: it does nothing while a view model is held. Otherwise it asks the registry
     * factory for one by type name and SCHEDULE_SCOPE, with assetId as the only argument and
     * "DEFAULT_VIEW_STATE" as the starting state. It throws IllegalArgumentException if the result
     * has another type. onStart calls it as well, because onStop clears the field while the view
     * may survive.
     */
    fun createViewModel() {
        if (scheduleEditorViewModel == null) {
            val factory = RegistryService.getInstance().viewModelFactory
            scheduleEditorViewModel =
                factory.createViewModel(
                    SmartCleanScheduleEditorViewModel.getTypeName(),
                    SCHEDULE_SCOPE,
                    arrayListOf(assetId),
                    "DEFAULT_VIEW_STATE",
                    scheduleEditorViewModelCompletionCallback
                ) as? SmartCleanScheduleEditorViewModel
                    ?: throw IllegalArgumentException("Cannot create schedule editor view model.")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // assetId is read from the arguments here, so the fragment must have been built through
        // newInstance.
        mLogger = Log.getAssetLogger(assetId)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_smart_schedule_editor,
            container,
            false
        )
    }

    /**
     * Binds every view and listener once per view creation. The view model is created first so the
     * tab labels can be read from its state.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        createViewModel()

        repeatRowComponent = view.findViewById(R.id.repeat)
        repeatRowComponent.setOnClickListener {
            scheduleEditorViewModel?.selectRepeatPressed()
        }

        descriptionTextView = view.findViewById(R.id.description)
        mapRowComponent = view.findViewById(R.id.map)
        deleteButton = view.findViewById(R.id.deleteButton)
        deleteButton.setOnClickListener { scheduleEditorViewModel?.deletePressed() }
        progressBar = view.findViewById(R.id.progressBar)
        // Brings the spinner in front of its siblings so it draws over them.
        progressBar.bringToFront()

        tabSelector = view.findViewById(R.id.tabSelector)
        actionButton = view.findViewById(R.id.actionButton)
        actionButton.setOnClickListener { scheduleEditorViewModel?.savePressed() }
        // Stays disabled until a render applies canSave.
        actionButton.isEnabled = false

        scheduleContainer = view.findViewById(R.id.scheduleContainer)
        startTime = view.findViewById(R.id.startTime)

        automationContainer = view.findViewById(R.id.automationContainer)
        automationTitle = view.findViewById(R.id.automationTitle)
        timeWindowText = view.findViewById(R.id.timeWindowText)
        automationDescription = view.findViewById(R.id.automationDescription)
        editButton = view.findViewById(R.id.editButton)
        automationStatusContainer = view.findViewById(R.id.automationStatusContainer)
        automationStatusText = view.findViewById(R.id.automationStatusText)
        automationStatusIcon = view.findViewById(R.id.automationStatusIcon)

        contentBlocksContainer = view.findViewById(R.id.elementsContainer)

        popupMenu = PopupMenu(context, editButton)
        // Translates the tapped title back to its index. It returns true when the title is known
        // and false otherwise.
        popupMenu.setOnMenuItemClickListener { item ->
            val itemClicked = item.title
            val itemId = contextMenuTextToIdMap[itemClicked]
            itemId?.let {
                scheduleEditorViewModel?.contextMenuItemPressed(it)
                true
            } ?: false
        }
        // Runs when the popup is dismissed and reports contextMenuCancelled to the view model.
        popupMenu.setOnDismissListener {
            scheduleEditorViewModel?.contextMenuCancelled()
        }

        // The tab control is built only when a view model exists, because its labels come from the
        // current state.
        scheduleEditorViewModel?.let { viewModel ->
            tabList = listOf(
                viewModel.currentState().timeTabLabelId,
                viewModel.currentState().automationTabLabelId
            )
            initTab()
        }
    }

    /**
     * Order matters here. The view model is recreated, a "mission-init" component is created and
     * given the event delegate, the observer is registered, the payload is applied only in the
     * "Initial" configuration, and the current state is rendered at once so the screen is filled
     * before the first change arrives.
     */
    override fun onStart() {
        super.onStart()
        createViewModel()
        scheduleEditorViewModel?.let { viewModel ->

            this.mComponent = CommonUIComponentRegistry.getInstance().createComponent(
                arrayListOf(assetId),
                "mission-init",
                ""
            )

            viewModel.setComponentEventDelegate(mComponent, eventDelegate)
            viewModel.registerObserver(this.SmartCleanScheduleEditorViewStateObserver)

            val configuration = viewModel.currentState()?.configuration
            if ("Initial" == configuration)
                scheduleEditorViewModel?.setInitialParams(payload)

            val viewState = viewModel.currentState()
            render(viewState)
        }
    }

    /**
     * The observer is removed before the view model is destroyed, so no callback reaches the views
     * after the stop. Nulling the field turns later taps into no-ops.
     */
    override fun onStop() {
        scheduleEditorViewModel?.unregisterObserver(this.SmartCleanScheduleEditorViewStateObserver)
        destroyViewModel()
        scheduleEditorViewModel = null
        super.onStop()
    }

    /**
     * Closes any alert still showing so it does not outlive the fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        mAlertDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
        mAlertDialog = null
    }

    /**
     * Passed to the modal flow as its close handler in updateTitle.
     */
    fun dismissPressed() {
        scheduleEditorViewModel?.dismissPressed()
    }

    /**
     * Uses the same type name and scope as createViewModel, so it releases exactly the instance
     * created there.
     */
    fun destroyViewModel() {
        val factory = RegistryService.getInstance().viewModelFactory
        factory.destroyViewModel(
            SmartCleanScheduleEditorViewModel.getTypeName(),
            SCHEDULE_SCOPE
        )
    }

    /**
     * Handles events from the component created in onStart, matched by name. "Exit" pops the
     * current screen. "Update Location" shows the location-access error dialog. "Edit Automation"
     * and "Enable Automation" start the "select-automation-connection" flow with the event payload
     * and hand it the shared mComponentEventDelegate. A null payload, or any other event, is
     * ignored.
     */
    private inner class ViewModelEventDelegate : UIComponentEventDelegate() {

        override fun onEvent(
            component: UIComponent,
            didReceiveEvent: String?,
            eventPayload: String?,
        ) {
            didReceiveEvent?.let { event ->
                when (event) {
                    "Exit" -> {
                        val navigator = getNavigator(requireActivity())
                        navigator?.popScreen()
                    }

                    "Update Location" -> {
                        val dialog = FullscreenInfoDialogFactory.createLocationAccessErrorDialog(requireContext(), assetId)
                        getNavigator(requireActivity())?.showDialog(dialog)
                    }

                    "Edit Automation", "Enable Automation" -> {
                        eventPayload?.let { payload ->
                            CommonUIComponentRegistry.getInstance().createComponent(
                                arrayListOf(assetId),
                                "select-automation-connection",
                                payload
                            ).let { smartCleanFlowSession ->
                                smartCleanFlowSession.setEventDelegate(mComponentEventDelegate)
                                smartCleanFlowSession.start(requireContext())
                            }
                        }
                    }
                }
            }
        }
    }

    companion object {
        private const val FORWARD_ARROW_ID = "ic_arrow_forward"
        private const val TIME_WINDOW_SCREEN_TAG = "TimeWindowFragment"

        /**
         * payload defaults to empty, and it is used only when the view model starts in the
         * "Initial" configuration.
         */
        fun newInstance(assetId: String, payload: String = ""): SmartCleanScheduleEditorFragment {
            return SmartCleanScheduleEditorFragment().apply {
                this.assetId = assetId
                this.payload = payload
            }
        }

        private const val SCHEDULE_SCOPE = "SmartScheduleEditor"
    }

    /**
     * Builds one segment per tab label. Each segment's accessibility text comes from the
     * "accessibility_tab_selection" format with its 1-based position, the tab count and the label.
     * For example, the first of two tabs is formatted with 1 and 2. Without that format string the
     * description is null. The control selects the time tab first and stays hidden until render
     * shows it.
     */
    private fun initTab() {
        val segmentedControlView = SegmentedControlView(requireContext())
        segmentedControlView.controlItems = ArrayList(tabList.size)
        tabList.forEachIndexed { index, itemText ->
            val descriptionFormat =
                DynamicResourcesUtils.getString(
                    requireContext(),
                    "accessibility_tab_selection"
                )
            val description = descriptionFormat?.format(
                index + 1,
                tabList.size,
                itemText
            )
            segmentedControlView.controlItems.add(
                SegmentedControlView.SegmentedControlItem(
                    DynamicResourcesUtils.getString(requireContext(), itemText.id),
                    accessibilityDescription = description
                )
            )
        }
        segmentedControlView.selectPosition(0)
        segmentedControlView.setOnSelectionChangeListener(tabSelectionListener)
        segmentedControlView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        tabSelector.addView(segmentedControlView)
        segmentedControlView.visibility = View.GONE
        this.segmentedControlView = segmentedControlView
    }

    /**
     * Dismisses any alert still showing before opening a new one. isError true wires only the
     * positive action, and false wires both positive and negative. Nothing is shown while no view
     * model is held.
     */
    fun showAlertDialog(alertDialogVS: AlertDialogViewState, isError: Boolean) {
        mAlertDialog?.let {
            if (it.isShowing) it.dismiss()
        }
        scheduleEditorViewModel?.let { viewModel ->
            if (isError) {
                showAlertDialog(
                    alertDialogVS,
                    {
                        viewModel.alertDialogPositiveButtonPressed()
                    })
            } else {
                showAlertDialog(alertDialogVS, {
                    viewModel.alertDialogPositiveButtonPressed()
                }, {
                    viewModel.alertDialogNegativeButtonPressed()
                })
            }
        }
    }

    /**
     * Position 0 maps to timePressed and every other position to automationPressed, matching the
     * order of tabList.
     */
    private val tabSelectionListener: SegmentedControlView.OnSelectionChangeListener =
        object : SegmentedControlView.OnSelectionChangeListener {
            override fun onSelectionChanged(previousPos: Int, newPos: Int) {
                // The first selection callback is ignored
                if (!isTabListenerReady) {
                    isTabListenerReady = true
                    return
                }
                scheduleEditorViewModel?.let { viewModel ->
                    if (newPos == 0) {
                        viewModel.timePressed()
                    } else {
                        viewModel.automationPressed()
                    }
                }
            }
        }

    /**
     * Has an empty body, so completion results from the view model are ignored.
     */
    private val scheduleEditorViewModelCompletionCallback = object : CoreViewModelCompletionCallback() {
        override fun onComplete(completionResult: CoreViewModelCompletionResult) {
        }
    }
    /**
     * Picker hours of 0–23 and minutes of 0–59 fit in a Byte, so the conversion keeps their
     * values.
     */
    private val timePickerListener: TimePickerDialog.OnTimeSetListener =
        TimePickerDialog.OnTimeSetListener { _, hour, minute ->
            run { scheduleEditorViewModel?.changeTime(hour.toByte(), minute.toByte()) }
        }

    private val intervalTimePickerListener =
        object : ScheduleTimePickerDialog.OnScheduleDialogActionListener {
            override fun onTimeSet(hour: Int, minutes: Int) {
                scheduleEditorViewModel?.changeTime(hour.toByte(), minutes.toByte())
            }

            override fun onDismiss() {
                scheduleEditorViewModel?.cancelTimePickerPressed()
            }
        }

    /**
     * The clock format follows the device's 24-hour setting. The positive button is relabelled
     * with the dialog itself as its click listener, so the dialog's own handling still delivers
     * the picked time to timePickerListener. The negative button reports the cancel before
     * dismissing.
     */
    private fun showTimeSelection(time: TimePickerViewState) {
        val context = requireContext()
        val use24hrMode = DateFormat.is24HourFormat(context)
        val dialog = TimePickerDialog(
            context,
            R.style.TimePickerDialog,
            timePickerListener,
            time.hour,
            time.minute,
            use24hrMode
        )
        dialog.setButton(
            DialogInterface.BUTTON_POSITIVE,
            DynamicResourcesUtils.getString(context, time.saveTextId),
            dialog
        )
        dialog.setButton(
            DialogInterface.BUTTON_NEGATIVE,
            DynamicResourcesUtils.getString(context, time.cancelTextId),

            ) { _: DialogInterface?, _: Int ->
            scheduleEditorViewModel?.cancelTimePickerPressed()
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * When the end field is selected but absent, hour 10 is used. With timeMinutes returning 0 in
     * the same case, the picker opens at 10:00. Any other selection reads the start field.
     */
    private fun timeHours(time: ScheduleEditorTimeFieldsViewState): Int {
        return if (time.selectedTimeFieldType == ScheduleEditorTimeFieldType.End) {
            time.endTimeField?.timeHours?.toInt() ?: 10
        } else {
            time.startTimeField.timeHours.toInt()
        }
    }

    private fun timeMinutes(time: ScheduleEditorTimeFieldsViewState): Int {
        return if (time.selectedTimeFieldType == ScheduleEditorTimeFieldType.End) {
            time.endTimeField?.timeMinutes?.toInt() ?: 0
        } else {
            time.startTimeField.timeMinutes.toInt()
        }
    }

    /**
     * Only the start field is drawn. Its row is found in the root view on each render, and nothing
     * happens when the view is gone. The click listener is replaced every time.
     */
    private fun renderTimeFields(time: ScheduleEditorTimeFieldsViewState) {
        time.startTimeField.apply {
            view?.findViewById<SelectableRowComponent>(R.id.startTime)?.let {
                it.setHeadingText(DynamicResourcesUtils.getString(requireContext(), timeLabelId))
                it.setBodyText(timeValue)
                it.setOnClickListener {
                    scheduleEditorViewModel?.selectTimePressed(ScheduleEditorTimeFieldType.Start)
                }
            }
        }
    }

    /**
     * Builds one DayItem per label in list order, then marks selected days by enum ordinal. The
     * labels must therefore follow DayOfTheWeek ordinal order and cover every selected day. A
     * selected day with ordinal 2, for example, marks the third item.
     */
    private fun showDayPicker(viewState: SmartCleanScheduleEditorViewState) {
        val dayPickerItems = mutableListOf<DayItem>()
        viewState.daysLabelIDs.forEach { dayLabelID ->
            dayPickerItems.add(DayItem(dayLabelID))
        }

        viewState.selectedDays.forEach { selectedDay ->
            dayPickerItems[selectedDay.ordinal].isSelected = true
        }

        // The picker receives only a weak reference to the context, plus this fragment as the
        // callback for its result.
        val contextRef = WeakReference(requireContext())
        val dayPickerFragment =
            DayPickerFragment(dayPickerItems, viewState.repeatLabelId.id, contextRef, this)
        getNavigator(requireActivity())?.pushScreen(dayPickerFragment)
    }

    /**
     * Called by the day picker with the chosen days, which go straight to changeRepeat.
     */
    override fun onBackActionButtonClick(selectedDays: ArrayList<DayOfTheWeek>) {
        mLogger.d("SmartCleanScheduleEdito", "List received from DayPickerDialog: $selectedDays")
        scheduleEditorViewModel?.changeRepeat(selectedDays)
    }

    /**
     * The index follows the positions built in showTimeBoxMenu and is narrowed to Short for
     * setTimeBox.
     */
    override fun onModalMenuItemSelected(index: Int) {
        scheduleEditorViewModel?.setTimeBox(index.toShort())
    }

    /**
     * Returns when the state has no time box. Each time string serves as both the item id and its
     * text, and only the item at selectedTimeBoxIndex is flagged as selected. A selection arrives
     * through onModalMenuItemSelected, and a cancel goes to timeBoxCancelled.
     */
    private fun showTimeBoxMenu(
        viewState: SmartCleanScheduleEditorViewState
    ) {
        val timeBox = viewState.timeboxInfo ?: return
        val selectedIndex = viewState.selectedTimeBoxIndex.toInt()
        val timeList = timeBox.timeList.mapIndexed { index, s ->
            ModalMenuItem(s, s, index == selectedIndex)
        } as ArrayList<ModalMenuItem>

        showModalMenu(
            fragmentManager = childFragmentManager,
            title = timeBox.title,
            titleAccessibilityDescriptor = AccessibilityDescriptor(
                description = timeBox.title,
                accessibilityHint = getString(R.string.accessibility_hint_swipe_down_to_close)
            ),
            description = timeBox.descriptionText,
            menuItems = timeList,
            clickListener = this,
            cancelListener = object : ModalMenuCancelListener {
                override fun onModalMenuCancelled() {
                    scheduleEditorViewModel?.timeBoxCancelled()
                }
            },
        )
    }

    /**
     * With a time box present, selectedTimeBoxIndex must be a valid index into timeList. For
     * example, a list of "30" and "60" with index 1 shows "60". Without a time box, any existing
     * row is removed.
     */
    private fun updateTimeBox(state: SmartCleanScheduleEditorViewState) {
        val timeBox = state.timeboxInfo
        if (timeBox != null) {
            val selectedIndex = state.selectedTimeBoxIndex.toInt()
            val currentTimeSelected = timeBox.timeList[selectedIndex]
            updateTimeSelector(
                timeBox.title,
                currentTimeSelected,
                state.timeBoxAccessibilityLabel,
                state.timeBoxAccessibilityHint
            )
        } else {
            removeTimeSelectorIfNecessary()
        }
    }

    /**
     * Rebuilt from scratch on every state change. Tapping the block calls timeBoxPressed. The
     * accessibility description joins the label, a comma and the localized button word, so the
     * label "Duration" becomes "Duration, " followed by that word.
     */
    private fun updateTimeSelector(
        title: String,
        currentTimeSelected: String,
        accessibilityLabel: String,
        accessibilityHint: String
    ) {
        removeTimeSelectorIfNecessary()
        val contentBlockAccessory = ContentBlockAccessory(ContentBlockAccessoryType.CUSTOM)
        contentBlockAccessory.gravity = Gravity.END
        // With no context attached, the accessory is left without a view.
        context?.let { context ->
            val accessoryImageView = ImageView(context)
            accessoryImageView.id = View.generateViewId()
            accessoryImageView.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_arrow_forward
                )
            )
            contentBlockAccessory.view = accessoryImageView
        }
        val accessories = arrayListOf(contentBlockAccessory)
        val handler = object : ContentBlockActionHandler {
            override fun onBlockClickAction() {
                super.onBlockClickAction()

                scheduleEditorViewModel?.timeBoxPressed()
            }
        }
        val accessibilityDescriptor = AccessibilityDescriptor(
            description = accessibilityLabel + ", " + resources.getString(R.string.accessibility_button),
            accessibilityHint = accessibilityHint
        )
        val data = ContentBlockData(
            title = title,
            description = currentTimeSelected,
            accessories = accessories,
            accessibilityDescriptor = accessibilityDescriptor,
            actionHandler = handler)

        val timeSelectorView = ContentBlockView(requireContext())
        timeSelectorView.build(data)
        this.timeSelectorView = timeSelectorView
        contentBlocksContainer.addView(timeSelectorView)
    }

    /**
     * The field is not cleared, so the next call removes the same view again.
     */
    private fun removeTimeSelectorIfNecessary() {
        timeSelectorView?.let { contentBlocksContainer.removeView(it) }
    }
}
