/*
 * Runs the time tab of a schedule editor, linking a ScheduleEditorViewModel to this screen's rows
 * and to a tab container reached through OnTabActionListener. The view model is built once when
 * the view is created, and its tab labels go to the container. From onStart to onStop an observer
 * turns each new view state into a render, a dialog, a picker or a container update, chosen by its
 * configuration string. User input and container actions are passed back to view-model methods.
 * Events from the view model's component close the editor or switch tabs. newInstance must set
 * assetId, payload and containerCallback before the fragment goes through its lifecycle.
 */
package com.ixvetix.home.schedule.editor

import android.app.AlertDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixvetix.common.logging.ILogger
import com.ixvetix.common.logging.Log
import com.ixvetix.common.ui.FragmentArgumentDelegate
import com.ixvetix.common.ui.extensions.visibleOrGone
import com.ixvetix.common.ui.navigation.stack.OnBackPressed
import com.ixvetix.common.ui.view.SelectableRowComponent
import com.ixvetix.core.AlertDialogViewState
import com.ixvetix.core.CoreViewModelCallback
import com.ixvetix.core.CoreViewModelCompletionCallback
import com.ixvetix.core.CoreViewModelCompletionResult
import com.ixvetix.core.CoreViewModelIdentifier
import com.ixvetix.core.DayOfTheWeek
import com.ixvetix.core.RegistryService
import com.ixvetix.core.ScheduleEditorTimeFieldType
import com.ixvetix.core.ScheduleEditorTimeFieldsViewState
import com.ixvetix.core.ScheduleEditorViewModel
import com.ixvetix.core.ScheduleEditorViewState
import com.ixvetix.core.TimePickerViewState
import com.ixvetix.core.UIComponent
import com.ixvetix.core.UIComponentEventDelegate
import com.ixvetix.core.platform.base.BaseUIComponentFragment
import com.ixvetix.core.platform.base.getNavigator
import com.ixvetix.core.platform.resources.DynamicResourcesUtils
import com.ixvetix.home.R
import com.ixvetix.home.component.CommonUIComponentRegistry
import com.ixvetix.home.dialogs.ScheduleTimePickerDialog
import com.ixvetix.home.schedule.DayItem
import com.ixvetix.home.schedule.DayPickerFragment
import com.ixvetix.home.schedule.OnDayPickerDialogButtonClick
import java.lang.ref.WeakReference

/**
 * Container actions come in through OnContainerActionListener, and the day picker reports its
 * result through onBackActionButtonClick.
 */
class ScheduleEditorTabFragment : BaseUIComponentFragment(), OnContainerActionListener, OnDayPickerDialogButtonClick,
    OnBackPressed {

    /**
     * Stored as a fragment argument. It keys the logger, the view model's arguments and each
     * mission-init component.
     */
    private var assetId by FragmentArgumentDelegate<String>()
    /**
     * Used only once, passed to setInitialParams when the state's configuration is "Initial".
     */
    private var payload by FragmentArgumentDelegate<String>()
    /**
     * Set only in newInstance. createViewModel, the render paths and the event delegate all use
     * it, so it must be set before onViewCreated.
     */
    private lateinit var containerCallback: OnTabActionListener
    private lateinit var mLogger: ILogger
    /**
     * Null until onViewCreated. Every forwarding call uses ?., so a call made before creation does
     * nothing.
     */
    private var scheduleEditorViewModel: ScheduleEditorViewModel? = null
    /**
     * The last dialog state passed to showAlertDialog. It stops the same dialog from being shown
     * twice, and the observer clears it when a state arrives without an alertDialog.
     */
    private var alertDialogVS: AlertDialogViewState? = null
    /**
     * Bound in onViewCreated. loadContainerParameters and render use it directly, so they can only
     * run after that point.
     */
    private lateinit var repeatRowComponent: SelectableRowComponent
    private var mAlertDialog: AlertDialog? = null

    /**
     * Builds the view model only when the field is null, so a recreated view reuses the existing
     * one. The factory is asked by type name and SCHEDULE_TIME_SCOPE with assetId as its argument.
     * A result that is not a ScheduleEditorViewModel throws IllegalArgumentException.
     */
    fun createViewModel() {
        if (scheduleEditorViewModel == null) {
            scheduleEditorViewModel =
                RegistryService.getInstance().viewModelFactory.createViewModel(
                    ScheduleEditorViewModel.getTypeName(),
                    SCHEDULE_TIME_SCOPE,
                    arrayListOf(assetId),
                    "DEFAULT_VIEW_STATE",
                    scheduleEditorViewModelCompletionCallback
                ) as? ScheduleEditorViewModel ?: throw IllegalArgumentException("Cannot create schedule editor view model.")

            // The time label comes first and the automation label second, so selectTab(1) in the
            // event delegate picks the automation tab.
            val tabsLabels = listOf(
                scheduleEditorViewModel!!.currentState().timeTabLabelId,
                scheduleEditorViewModel!!.currentState().automationTabLabelId
            )
            containerCallback.setTabs(tabsLabels)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needs the assetId argument, so the fragment must have come from newInstance.
        mLogger = Log.getAssetLogger(assetId)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_schedule_editor_tab, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Called before the repeat row is bound. That order is fine because createViewModel
        // touches only the container and no views.
        createViewModel()
        repeatRowComponent = view.findViewById(R.id.repeat)
        // Taps are ignored while the pattern is not editable. Otherwise the day picker opens only
        // when the observer later sees the "Repeat" configuration.
        repeatRowComponent.setOnClickListener {
            scheduleEditorViewModel?.apply {
                if (currentState().isRepeatPatternEditable) {
                    selectRepeatPressed()
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()

        // On every start a new mission-init component gets the event delegate, and the observer is
        // registered. onStop removes the observer again, so each registration has a matching
        // removal.
        scheduleEditorViewModel?.let { model ->

            mComponent = CommonUIComponentRegistry
                .getInstance()
                .createComponent(arrayListOf(assetId), "mission-init", "")
            model.setComponentEventDelegate(mComponent, eventDelegate)
            model.registerObserver(scheduleEditorViewStateObserver)

            // Only a state still in the "Initial" configuration takes the payload, so a later
            // start does not apply it again.
            model.currentState()?.apply {
                if (configuration == "Initial") {
                    scheduleEditorViewModel?.setInitialParams(payload)
                }
            }

            // The state is read again after setInitialParams, so the first render shows what the
            // payload set.
            setInitialState(model.currentState())
            loadContainerParameters(model.currentState())
        }
    }

    override fun onStop() {
        // Removed before super.onStop, so state changes made while stopped do not touch the views
        // or open dialogs.
        scheduleEditorViewModel?.unregisterObserver(scheduleEditorViewStateObserver)
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        mAlertDialog?.apply {
            if (isShowing) dismiss()
        }
        mAlertDialog = null
    }

    /**
     * These container actions only forward to the view model; each does nothing while the view
     * model is null.
     */
    override fun dismissPressed() {
        scheduleEditorViewModel?.dismissPressed()
    }

    override fun collapsePressed(payload: String) {
        scheduleEditorViewModel?.collapsePressed(payload)
    }

    /**
     * The container's create action is the view model's save.
     */
    override fun createEventPressed(payload: String) {
        scheduleEditorViewModel?.savePressed(payload)
    }

    override fun deletePressed() {
        scheduleEditorViewModel?.deletePressed()
    }

    override fun missionInitiationChanged(selection: String) {
        scheduleEditorViewModel?.updateCommandDef(selection)
    }

    override fun missionInitiationValidityChanged(isValid: Boolean) {
        scheduleEditorViewModel?.updateCommandDefValidity(isValid)
    }

    override fun timeEstimateChanged(estimate: Int) {
        scheduleEditorViewModel?.timeEstimateChanged(estimate)
    }

    override fun cleanUp() {
        scheduleEditorViewModel?.cleanUp()
    }

    /**
     * Frees the instance under the same type name and scope that createViewModel used. The local
     * field is not cleared here.
     */
    override fun destroyViewModel() {
        RegistryService.getInstance().viewModelFactory.destroyViewModel(
            ScheduleEditorViewModel.getTypeName(),
            SCHEDULE_TIME_SCOPE
        )
    }

    /**
     * Error dialogs get one button wired to errorDialogButtonPressed. Other dialogs get positive
     * and negative buttons, and a dismiss counts as negative only when the state is cancelable.
     * Example: if the observer gets the same "AlertDialog" state twice, the second call returns at
     * the equality check.
     */
    fun showAlertDialog(alertDialogVS: AlertDialogViewState, isError: Boolean) {
        if (this.alertDialogVS != null && this.alertDialogVS == alertDialogVS) return

        mAlertDialog?.apply {
            if (isShowing) dismiss()
        }

        scheduleEditorViewModel?.let { cb ->
            if (isError) {
                showAlertDialog(alertDialogVS, { cb.errorDialogButtonPressed() })
            } else {
                showAlertDialog(
                    alertDialogVS,
                    { cb.alertDialogPositiveButtonPressed() },
                    { cb.alertDialogNegativeButtonPressed() },
                    dismissAction = {
                        if (alertDialogVS.isCancelable) {
                            cb.alertDialogNegativeButtonPressed()
                        }
                    }
                )
            }
        }
        // Recorded even when the view model was null and nothing was shown, so that state will not
        // be tried again until it is cleared.
        this.alertDialogVS = alertDialogVS
    }

    /**
     * Sets up the whole container: title, button resources, delete and collapse icons, spinner and
     * save enablement. It runs at start and on "Load", and only while the editor is active in the
     * container.
     */
    private fun loadContainerParameters(update: ScheduleEditorViewState) {
        repeatRowComponent.isEnabled = update.isRepeatPatternEditable
        containerCallback.let {
            if (it.isScheduleEditorActive()) {
                it.showCS1ScheduleTab(update.showTabs)
                it.updateTitleResource(update.titleId)
                it.setActionButtonResource(update.saveButtonId)
                it.setDeleteButtonResource(update.deleteButtonId)
                it.showDeleteButton(update.isDeleteVisible)
                // Only ever shows the icon; a false isCollapsible leaves the icon as it was.
                if (update.isCollapsible) it.showCollapseIcon()
                it.updateSpinnerVisibility(update.showProgressSpinner)
                it.enableActionButton(update.canSave)
            }
        }
    }

    /**
     * The repeat heading is set only here. Later renders update just its body text.
     */
    private fun setInitialState(update: ScheduleEditorViewState) {
        repeatRowComponent.setHeadingText(DynamicResourcesUtils.getString(requireContext(), update.repeatLabelId))
        render(update)
    }

    /**
     * A lighter pass than loadContainerParameters: it refreshes time fields, repeat text, spinner,
     * save enablement, delete visibility and the time estimate, but not titles or button
     * resources.
     */
    private fun render(update: ScheduleEditorViewState) {
        renderTimeFields(update.timeFields)
        repeatRowComponent.setBodyText(update.repeatPattern.dayID, update.repeatPattern.getAccessibilityString())
        containerCallback.let {
            if (it.isScheduleEditorActive()) {
                it.updateSpinnerVisibility(update.showProgressSpinner)
                it.enableActionButton(update.canSave)
                it.showDeleteButton(update.isDeleteVisible)
                it.updateActionButtonTimeEstimate(update.saveButtonDetailEstimatedTime)
            }
        }
    }

    /**
     * An interval of 1 uses the platform TimePickerDialog in 12-hour mode. Any other interval,
     * such as 15, uses ScheduleTimePickerDialog in the child fragment manager.
     */
    private fun showTimeSelection(minutesInterval: Int, timePickerViewState: TimePickerViewState) {
        if (minutesInterval == 1) {
            val dialogTimePickerListener = TimePickerDialog(
                requireContext(), R.style.TimePickerDialog,
                timePickerListener,
                timePickerViewState.hour, timePickerViewState.minute, false
            )
            // With the dialog itself as click handler, the platform's positive handling passes the
            // picked time to timePickerListener.
            dialogTimePickerListener.setButton(
                DialogInterface.BUTTON_POSITIVE,
                DynamicResourcesUtils.getString(requireContext(), timePickerViewState.saveTextId),
                dialogTimePickerListener
            )
            // The cancel button tells the view model first, then closes the dialog.
            dialogTimePickerListener.setButton(
                DialogInterface.BUTTON_NEGATIVE,
                DynamicResourcesUtils.getString(requireContext(), timePickerViewState.cancelTextId)
            ) { dialog, which ->
                scheduleEditorViewModel?.cancelTimePickerPressed()
                dialogTimePickerListener.dismiss()
            }
            // This fires only when the dialog is cancelled by back or an outside tap, not after a
            // save or the cancel button.
            dialogTimePickerListener.setOnCancelListener {
                scheduleEditorViewModel?.cancelTimePickerPressed()
            }
            dialogTimePickerListener.show()
        } else {
            val scheduleDialog = ScheduleTimePickerDialog(
                timePickerViewState.hour, timePickerViewState.minute, minutesInterval, false
            )
            scheduleDialog.setOnTimeSetListener(intervalTimePickerListener)
            scheduleDialog.show(childFragmentManager, "timePickerDialog")
        }
    }

    /**
     * Creates one DayItem per label in order, then finds items by DayOfTheWeek ordinal, so
     * daysLabelIDs must list days in enum order. Example: a selected day with ordinal 2 marks the
     * third item.
     */
    private fun showDayPicker(update: ScheduleEditorViewState) {
        val dayItemsList = ArrayList<DayItem>()
        for (day in update.daysLabelIDs) {
            dayItemsList.add(DayItem(day))
        }
        // Disabling runs before selecting, so a day that is both unselectable and selected ends up
        // disabled and selected.
        for (notSelectableDay in update.notSelectableDays) {
            dayItemsList[notSelectableDay.ordinal].isEnabled = false
        }
        for (selectedDay in update.selectedDays) {
            dayItemsList[selectedDay.ordinal].isSelected = true
        }
        // The fragment passes itself as listener, so the picker's result comes back to
        // onBackActionButtonClick. If no navigator is found, nothing is pushed.
        val dayPickerFragment =
            DayPickerFragment(dayItemsList, update.repeatLabelId, WeakReference(requireContext()), this)
        requireActivity().getNavigator()?.pushScreen(dayPickerFragment)
    }

    /**
     * Gives the chosen days to changeRepeat, then reads the title from the state after that
     * change. If the view model is gone the title is "".
     */
    override fun onBackActionButtonClick(selectedDays: ArrayList<DayOfTheWeek>) {
        mLogger.d("ScheduleEditorTabFragme", "List received from DayPickerDialog: $selectedDays")
        scheduleEditorViewModel?.changeRepeat(selectedDays)
        containerCallback.let {
            if (it.isScheduleEditorActive()) {
                it.updateTitleResource(scheduleEditorViewModel?.currentState()?.titleId ?: "")
                it.updateFocus(true)
            }
        }
    }

    /**
     * Converts the platform's Int hour and minute to Byte; values 0–23 and 0–59 fit.
     */
    private val timePickerListener =
        TimePickerDialog.OnTimeSetListener { datePicker, hour, minute ->
            scheduleEditorViewModel?.changeTime(hour.toByte(), minute.toByte())
        }

    /**
     * Reads the hour of the field being edited. End falls back to 10 when there is no end field;
     * any other field type reads the start field.
     */
    private fun timeHours(update: ScheduleEditorTimeFieldsViewState): Int {
        return when (update.selectedTimeFieldType) {
            ScheduleEditorTimeFieldType.End -> {
                update.endTimeField?.timeHours?.toInt() ?: 10
            }
            else -> {
                update.startTimeField.timeHours.toInt()
            }
        }
    }

    /**
     * Same choice as timeHours, with 0 as the fallback for a missing end field.
     */
    private fun timeMinutes(update: ScheduleEditorTimeFieldsViewState): Int {
        return when (update.selectedTimeFieldType) {
            ScheduleEditorTimeFieldType.End -> {
                update.endTimeField?.timeMinutes?.toInt() ?: 0
            }
            else -> {
                update.startTimeField.timeMinutes.toInt()
            }
        }
    }


    /**
     * Listener for the interval picker: a set time goes to changeTime and a dismiss goes to
     * cancelTimePickerPressed.
     */
    private val intervalTimePickerListener = object : ScheduleTimePickerDialog.OnScheduleDialogActionListener {
        override fun onTimeSet(hourOfDay: Int, minute: Int) {
            scheduleEditorViewModel?.changeTime(hourOfDay.toByte(), minute.toByte())
        }

        override fun onDismiss() {
            scheduleEditorViewModel?.cancelTimePickerPressed()
        }
    }

    /**
     * Looks up rows on every render, skips them when the view is gone and rebinds their click
     * listeners each time. The end row container is shown only when the state has an end field.
     */
    private fun renderTimeFields(update: ScheduleEditorTimeFieldsViewState) {
        // set Start Time
        val startTimeFieldViewState = update.startTimeField
        val startTimeComponent = view?.findViewById<SelectableRowComponent>(R.id.startTime)
        if (startTimeComponent != null) {
            startTimeComponent.setHeadingText(
                DynamicResourcesUtils.getString(
                    requireContext(),
                    startTimeFieldViewState.timeLabelId
                )
            )
            startTimeComponent.setBodyText(startTimeFieldViewState.timeValue)
            // Tells the view model which field to edit. The picker itself opens when the observer
            // sees "Time".
            startTimeComponent.setOnClickListener {
                scheduleEditorViewModel?.selectTimePressed(ScheduleEditorTimeFieldType.Start)
            }
        }
        // set End Time
        update.endTimeField?.let { endTimeFieldViewState ->
            val endTimeComponent = view?.findViewById<SelectableRowComponent>(R.id.endTime)
            if (endTimeComponent != null) {
                endTimeComponent.setHeadingText(
                    DynamicResourcesUtils.getString(requireContext(), endTimeFieldViewState.timeLabelId)
                )
                endTimeComponent.setBodyText(endTimeFieldViewState.timeValue)
                endTimeComponent.setOnClickListener {
                    scheduleEditorViewModel?.selectTimePressed(ScheduleEditorTimeFieldType.End)
                }
            }
        }
        // set visibility
        view?.findViewById<View>(R.id.endTimeField)?.visibleOrGone(update.endTimeField != null)
    }

    /**
     * Completion results are ignored; this fragment reacts only through the observer and the event
     * delegate.
     */
    private val scheduleEditorViewModelCompletionCallback: CoreViewModelCompletionCallback =
        object : CoreViewModelCompletionCallback() {
            override fun onComplete(completionResult: CoreViewModelCompletionResult) {

            }
        }

    /**
     * Stops when the view model, its state or the change id is null, and acts only on
     * SCHEDULE_TIME_SCOPE. It then dispatches on the configuration string, and any configuration
     * not listed is ignored.
     */
    private val scheduleEditorViewStateObserver: CoreViewModelCallback = object : CoreViewModelCallback() {
        override fun onViewStateChanged(changeId: CoreViewModelIdentifier?) {

            val vm =
                scheduleEditorViewModel ?: return
            val update =
                vm.currentState() ?: return
            val viewModelIdentifier = changeId ?: return
            mLogger.d(
                "ScheduleEditorTabFragme",
                "Received viewstate for ${update.configuration} configuration"
            )

            when (viewModelIdentifier.scopeId) {
                SCHEDULE_TIME_SCOPE -> {
                    // Example: dialog A is shown, a state with no dialog clears the record, and a
                    // later state with A shows it again.
                    if (update.alertDialog == null) {
                        alertDialogVS = null
                    }

                    when (update.configuration) {
                        "Ready" -> {
                            render(update)
                        }
                        "Process" -> {
                            render(update)
                        }
                        "Error", "AlertDialog" -> {
                            // "Error" gives the one-button error dialog; "AlertDialog" gives the
                            // two-button form.
                            render(update)
                            update.alertDialog?.let { dialogViewState ->
                                showAlertDialog(
                                    dialogViewState,
                                    "Error" == update.configuration
                                )
                            }
                        }
                        "CommandDefSet" -> {
                            // fire Mission Initiation command
                            containerCallback.let {
                                if (it.isScheduleEditorActive()) {
                                    // Uses the view model's command definitions, or "" when it is
                                    // gone.
                                    val payload = scheduleEditorViewModel?.commandDefs ?: ""
                                    it.startMissionInitiation(payload)
                                }
                            }
                        }
                        "Time" -> {
                            // The picker starts at the time of whichever field the state marks as
                            // selected.
                            showTimeSelection(
                                update.intervalMinutes,
                                TimePickerViewState(
                                    timeHours(update.timeFields), timeMinutes(update.timeFields),
                                    update.okButtonId, update.cancelButtonId
                                )
                            )
                        }
                        "Repeat" -> {
                            showDayPicker(update)
                        }
                        "Load" -> {
                            loadContainerParameters(update)
                        }
                    }
                }
            }
        }
    }

    /**
     * One delegate per fragment, reused by every component created in onStart.
     */
    private val eventDelegate = ViewModelEventDelegate()

    /**
     * Turns component event names into container actions; unknown names are ignored. take(23)
     * keeps each log tag to at most 23 characters.
     */
    private inner class ViewModelEventDelegate : UIComponentEventDelegate() {
        override fun onEvent(component: UIComponent?, didReceiveEvent: String?, eventPayload: String?) {
            when (didReceiveEvent) {
                "Dismissed" -> {
                    mLog.d(
                        ViewModelEventDelegate::class.java.simpleName.take(23),
                        "ScheduleEditorViewModel completion --> dismiss schedule"
                    )
                    containerCallback.destroyView()
                }
                "Deleted" -> {
                    mLog.d(
                        ViewModelEventDelegate::class.java.simpleName.take(23),
                        "ScheduleEditorViewModel completion --> delete schedule"
                    )
                    containerCallback.destroyView()
                }
                "Collapsed" -> {
                    mLog.d(
                        ViewModelEventDelegate::class.java.simpleName.take(23),
                        "ScheduleEditorViewModel completion --> collapse schedule"
                    )
                    // A null payload throws here, before the view is destroyed. After that a new
                    // mission-init component is created with the payload and started.
                    val payload = eventPayload
                        ?: throw IllegalArgumentException("Event payload cannot be null.")
                    containerCallback.destroyView()
                    CommonUIComponentRegistry
                        .getInstance()
                        .createComponent(arrayListOf(assetId), "mission-init", payload)
                        .start(requireContext())
                }
                "Saved" -> {
                    // Unlike dismiss, delete and collapse, a save leaves the view alone and only
                    // tells the container.
                    containerCallback.saveCompleted()
                }
                "ToAutomationTab" -> {
                    mLog.d(
                        ViewModelEventDelegate::class.java.simpleName.take(23),
                        "ScheduleEditorViewModel completion --> switch to automation tab"
                    )
                    containerCallback.selectTab(1)
                }
                "ToAutomationWithoutTab" -> {
                    mLog.d(
                        ViewModelEventDelegate::class.java.simpleName.take(23),
                        "ScheduleEditorViewModel completion --> switch to automation screen without tabs"
                    )
                    // Hides the tabs first, then picks index 1, the automation label set in
                    // createViewModel.
                    containerCallback.showCS1ScheduleTab(false)
                    containerCallback.selectTab(1)
                }
            }
        }
    }

    companion object {
        /**
         * Must match in creation, destruction and the observer's scopeId check, or state changes
         * are ignored.
         */
        private const val SCHEDULE_TIME_SCOPE = "ScheduleEditor"

        /**
         * The only place containerCallback is set; payload defaults to "".
         */
        fun newInstance(assetId: String, payload: String = "", containerCallback: OnTabActionListener) =
            ScheduleEditorTabFragment().apply {
                this.assetId = assetId
                this.payload = payload
                this.containerCallback = containerCallback
            }
    }

}
