/*
 * Runs one tab of a schedule editor: it obtains a ScheduleEditorViewModel under a fixed scope,
 * listens for its view states and draws the time rows, the repeat row and the host's buttons
 * through an OnTabActionListener. User taps and host actions are passed to the view model. Each
 * new state's configuration string decides whether to draw, show an alert, open a time or day
 * picker, or hand command definitions to the host. Completion events come back through an inner
 * delegate that tells the host to close, finish saving or switch tabs. Call order matters:
 * onCreate sets the logger, onViewCreated creates the model and finds the repeat row, onStart
 * registers the observer and draws the first state, and onStop unregisters it.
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
import com.ixvetix.core.CoreViewModel
import com.ixvetix.core.CoreViewModelCallback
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
import com.ixvetix.core.platform.resources.DynamicResourcesUtils
import com.ixvetix.home.R
import com.ixvetix.home.component.CommonUIComponentRegistry
import com.ixvetix.home.dialogs.ScheduleTimePickerDialog
import com.ixvetix.home.schedule.DayItem
import com.ixvetix.home.schedule.DayPickerDialogFragment
import com.ixvetix.home.schedule.OnDayPickerDialogButtonClick
import java.lang.ref.WeakReference

class ScheduleEditorTabV2Fragment : BaseUIComponentFragment(),
        OnContainerActionListener, OnDayPickerDialogButtonClick, OnBackPressed {

    private lateinit var mLogger: ILogger

    /**
     * assetId keys the logger, the view model and the start-mission component. payload is only
     * used when the first state is Initial.
     */
    private var assetId: String by FragmentArgumentDelegate()
    private var payload: String by FragmentArgumentDelegate()

    private var scheduleEditorViewModel: ScheduleEditorViewModel? = null
    /**
     * This is assigned only in newInstance, not through the argument delegate. Every callback path
     * reads it without a check, so a fragment built any other way fails on first use.
     */
    private lateinit var containerCallback: OnTabActionListener
    private lateinit var repeatRowComponent: SelectableRowComponent

    private val eventDelegate: ViewModelEventDelegate = ViewModelEventDelegate()
    /**
     * This is the last alert state handed to showAlertDialog, kept so an equal state is not shown
     * twice. The observer clears it whenever a state carries no alert.
     */
    private var alertDialogVS: AlertDialogViewState? = null

    private var mAlertDialog: AlertDialog? = null

    companion object {
        /**
         * The same scope id is used to create and destroy the view model, and the observer ignores
         * changes whose scopeId differs.
         */
        private const val SCHEDULE_TIME_SCOPE = "ScheduleEditorV2"

        fun newInstance(assetId: String, payload: String = "",
                        containerCallback: OnTabActionListener) =
            ScheduleEditorTabV2Fragment().apply {
                this.assetId = assetId
                this.payload = payload
                this.containerCallback = containerCallback
            }
    }

    /**
     * The observer reads the model's current state rather than data from the notification. It
     * drops notifications without a changeId or from another scope before dispatching on the
     * configuration string.
     */
    private val scheduleEditorViewStateObserver = object : CoreViewModelCallback() {
        override fun onViewStateChanged(changeId: CoreViewModelIdentifier?) {
            val state = scheduleEditorViewModel?.currentState() ?: return
            changeId ?: return
            // log tags are capped at 23 characters
            mLogger.d(ScheduleEditorTabV2Fragment::class.java.simpleName.take(23),
                    "Received viewstate for ${state.configuration} configuration")
            if (SCHEDULE_TIME_SCOPE != changeId.scopeId) return

            // forget the last shown alert dialog when the view state carries none
            if (state.alertDialog == null) {
                alertDialogVS = null
            }

            state.configuration?.let {
                // Ready and Process both just redraw. Load reapplies the host setup, and unknown
                // configurations are ignored.
                when (it) {
                    "Load" -> {
                        loadContainerParameters(state)
                    }
                    "Ready" -> {
                        render(state)
                    }
                    "Process" -> {
                        render(state)
                    }
                    "CommandDefSet" -> {
                        val callback = containerCallback
                        // Command definitions go to the host only while it reports the editor
                        // active. If the model is gone, an empty string is sent.
                        if (callback.isScheduleEditorActive()) {
                            callback.startMissionInitiation(scheduleEditorViewModel?.getCommandDefs() ?: "")
                        }
                    }
                    "Error", "AlertDialog" -> {
                        render(state)
                        // Only the Error configuration takes the single-button error path.
                        // AlertDialog gets positive, negative and cancel handling.
                        state.alertDialog?.let { showAlertDialog(it, "Error" == state.configuration) }
                    }
                    "Time" -> {
                        // The picker opens on whichever field is selected. For example, if End is
                        // selected but endTimeField is null, it opens at hour 10, minute 0.
                        val hour = timeHours(state.timeFields)
                        val minute = timeMinutes(state.timeFields)
                        val viewState = TimePickerViewState(hour, minute, state.okButtonId, state.cancelButtonId)
                        showTimeSelection(state.intervalMinutes, viewState)
                    }
                    "Repeat" -> {
                        showDayPicker(state)
                    }
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * This only creates a model while the field is still null, so repeated onViewCreated calls
     * reuse the first model. A factory result of any other type throws instead of being stored.
     */
    fun createViewModel() {
        if (scheduleEditorViewModel == null) {
            val coreViewModel: CoreViewModel =
                    RegistryService.getInstance().viewModelFactory.createViewModel(
                            ScheduleEditorViewModel.getTypeName(),
                            SCHEDULE_TIME_SCOPE,
                            arrayListOf(assetId),
                            "DEFAULT_VIEW_STATE",
                            null
                    )
            val model = (coreViewModel as? ScheduleEditorViewModel)
                    ?: throw IllegalArgumentException("Cannot create schedule editor view model.")
            scheduleEditorViewModel = model

            // Tab order is time first, then automation. The event delegate relies on this when it
            // selects tab index 1.
            val tabLabels: List<String> = listOf(model.currentState().timeTabLabelId, model.currentState().automationTabLabelId)
            containerCallback.setTabs(tabLabels)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The logger must exist before onStart registers the observer, because the observer logs
        // on every accepted change.
        mLogger = Log.getAssetLogger(assetId)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_schedule_editor_tab, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // onStart returns early when the model is null, so it must be created here first.
        createViewModel()

        repeatRowComponent = view.findViewById(R.id.repeat)
        // A tap only forwards to the model when the pattern is editable. The day picker itself
        // opens only when a state with configuration Repeat reaches the observer.
        repeatRowComponent.setOnClickListener {
            scheduleEditorViewModel?.let { model ->
                if (model.currentState().isRepeatPatternEditable) {
                    model.selectRepeatPressed()
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        val model = scheduleEditorViewModel ?: return

        // A new start-mission component is created on each start and bound to the model with
        // eventDelegate. Completion events from the model therefore reach ViewModelEventDelegate.
        mComponent = CommonUIComponentRegistry.getInstance()
                .createComponent(arrayListOf(assetId), "start-mission", "")
        model.setComponentEventDelegate(mComponent, eventDelegate)
        model.registerObserver(scheduleEditorViewStateObserver)

        // The payload is applied only while the state is still Initial. The two calls below read
        // currentState again, so they see whatever setInitialParams changed.
        model.currentState()?.let {
            if (it.configuration == "Initial") {
                scheduleEditorViewModel?.setInitialParams(payload)
            }
        }
        setInitialState(model.currentState())
        loadContainerParameters(model.currentState())
    }

    override fun onStop() {
        super.onStop()
        // Without this, states produced while stopped would still redraw views and open dialogs.
        // onStart registers the observer again.
        scheduleEditorViewModel?.unregisterObserver(scheduleEditorViewStateObserver)
    }

    override fun onDestroy() {
        super.onDestroy()
        // dismiss a dialog that is still showing
        mAlertDialog?.let { dialog ->
            if (dialog.isShowing) {
                dialog.dismiss()
            }
        }
        mAlertDialog = null
    }

    /**
     * Host actions are forwarded directly. The payload arguments of collapsePressed and
     * createEventPressed are not passed on.
     */
    override fun dismissPressed() {
        scheduleEditorViewModel?.dismissPressed()
    }

    override fun collapsePressed(payload: String) {
        scheduleEditorViewModel?.collapsePressedV2()
    }

    override fun createEventPressed(payload: String) {
        scheduleEditorViewModel?.savePressedV2()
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

    override fun destroyViewModel() {
        // This destroys by type name and scope through the base class factory. The
        // scheduleEditorViewModel field is left as it is.
        this.viewModelFactory
                .destroyViewModel(ScheduleEditorViewModel.getTypeName(), SCHEDULE_TIME_SCOPE)
    }

    fun showAlertDialog(alertDialogVS: AlertDialogViewState, isError: Boolean) {
        // show the same alert dialog only once
        val prevVS = this.alertDialogVS
        // Duplicate detection depends on AlertDialogViewState equality, not identity.
        if (prevVS != null && prevVS == alertDialogVS) return

        // dismiss previous state in case view model has put new state while current is still presented
        mAlertDialog?.let { dialog ->
            if (dialog.isShowing) {
                dialog.dismiss()
            }
        }

        // Without a model, no dialog appears, but the state is still recorded below. Cancelling a
        // non-error dialog counts as a negative press only when the state says it is cancelable.
        scheduleEditorViewModel?.let {
            if (isError) {
                showAlertDialog(alertDialogVS, {
                    it.errorDialogButtonPressed()
                })
            } else {
                showAlertDialog(alertDialogVS, {
                    it.alertDialogPositiveButtonPressed()
                }, {
                    it.alertDialogNegativeButtonPressed()
                }, cancelAction = {
                    if (alertDialogVS.isCancelable) {
                        it.alertDialogNegativeButtonPressed()
                    }
                })
            }

        }

        this.alertDialogVS = alertDialogVS
    }

    private fun loadContainerParameters(viewState: ScheduleEditorViewState) {
        // This pushes the full container setup. The collapse icon is only ever shown here, never
        // hidden, so a later non-collapsible state leaves it visible.
        repeatRowComponent.setEnabled(viewState.isRepeatPatternEditable)

        val callback = containerCallback
        if (callback.isScheduleEditorActive()) {
            callback.showCS1ScheduleTab(viewState.showTabs)
            callback.updateTitleResource(viewState.titleId)
            callback.setActionButtonResource(viewState.saveButtonId)
            callback.setDeleteButtonResource(viewState.deleteButtonId)
            callback.showDeleteButton(viewState.isDeleteVisible)
            if (viewState.isCollapsible) {
                callback.showCollapseIcon()
            }
            callback.updateSpinnerVisibility(viewState.showProgressSpinner)
            callback.enableActionButton(viewState.canSave)
        }
    }

    private fun setInitialState(viewState: ScheduleEditorViewState) {
        // The repeat heading is set once here. render only updates the body text.
        val repeatHeading: String = DynamicResourcesUtils.getString(requireContext(), viewState.repeatLabelId)
        repeatRowComponent.setHeadingText(repeatHeading)

        render(viewState)
    }

    /**
     * This redraws the time rows and the repeat body, and refreshes the subset of host controls
     * that change during editing: spinner, save enablement, delete visibility and the save time
     * estimate.
     */
    private fun render(viewState: ScheduleEditorViewState) {
        val timeFieldsVS = viewState.timeFields
        renderTimeFields(timeFieldsVS)

        repeatRowComponent.setBodyText(viewState.repeatPattern.dayID, viewState.repeatPattern.accessibilityString)

        val callback = containerCallback
        if (callback.isScheduleEditorActive()) {
            callback.updateSpinnerVisibility(viewState.showProgressSpinner)
            callback.enableActionButton(viewState.canSave)
            callback.showDeleteButton(viewState.isDeleteVisible)
            callback.updateActionButtonTimeEstimate(viewState.saveButtonDetailEstimatedTime)
        }
    }

    private fun showTimeSelection(interval: Int, timePickerViewState: TimePickerViewState) {
        // An interval of 1 uses the platform picker in 12-hour mode. Any other interval uses
        // ScheduleTimePickerDialog stepped by that many minutes.
        if (interval == 1) {
            var dialog = TimePickerDialog(requireContext(), R.style.TimePickerDialog, timePickerListener,
                    timePickerViewState.hour, timePickerViewState.minute, false)
            // Passing the dialog as its own click listener keeps TimePickerDialog's built-in
            // positive handling, which delivers the chosen time to timePickerListener.
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, DynamicResourcesUtils.getString(requireContext(), timePickerViewState.saveTextId), dialog)
            // Both the negative button and a cancel report cancelTimePickerPressed, so the model
            // leaves the Time configuration either way.
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, DynamicResourcesUtils.getString(requireContext(), timePickerViewState.cancelTextId)) { _, _ ->
                scheduleEditorViewModel?.cancelTimePickerPressed()
                dialog.dismiss()
            }
            dialog.setOnCancelListener {
                scheduleEditorViewModel?.cancelTimePickerPressed()
            }
            dialog.show()
        } else {
            var dialog = ScheduleTimePickerDialog(timePickerViewState.hour, timePickerViewState.minute, interval, false)
            dialog.setOnTimeSetListener(intervalTimePickerListener)
            dialog.show(childFragmentManager, "timePickerDialog")
        }
    }

    private fun showDayPicker(viewState: ScheduleEditorViewState) {
        val dayItemsList = ArrayList<DayItem>()
        // Items are indexed by DayOfTheWeek ordinal, so daysLabelIDs must be in ordinal order and
        // cover every day used below. For example, ordinal 2 changes the third item. Disabling
        // runs before selecting, so a day can end up both disabled and selected.
        for (day in viewState.daysLabelIDs) {
            dayItemsList.add(DayItem(day))
        }
        for (day in viewState.notSelectableDays) {
            dayItemsList[day.ordinal].isEnabled = false
        }
        for (day in viewState.selectedDays) {
            dayItemsList[day.ordinal].isSelected = true
        }
        val dayPickerTitleID = viewState.repeatLabelId
        // Only a weak reference to the context is handed to the dialog fragment.
        val wkContext = WeakReference(requireContext())
        val dayPickerDialogFragment = DayPickerDialogFragment(dayItemsList, dayPickerTitleID, wkContext, this)
        dayPickerDialogFragment.show(childFragmentManager, "DayPickerDialogFragment")
    }

    /**
     * The day picker reports its selection here. The title is reread after changeRepeat so it
     * reflects the updated state, or becomes empty if there is no model.
     */
    override fun onBackActionButtonClick(selectedDays: ArrayList<DayOfTheWeek>) {
        mLogger.d(ScheduleEditorTabV2Fragment::class.java.simpleName.take(23),
                "List received from DayPickerDialog: $selectedDays")
        scheduleEditorViewModel?.changeRepeat(selectedDays)
        val callback = containerCallback
        if (callback.isScheduleEditorActive()) {
            callback.updateTitleResource(scheduleEditorViewModel?.currentState()?.titleId ?: "")
            callback.updateFocus(true)
        }
    }

    /**
     * End reads the end field, with 10 as the fallback hour. Any other type reads the
     * always-present start field.
     */
    private fun timeHours(viewState: ScheduleEditorTimeFieldsViewState): Int {
        return when(viewState.selectedTimeFieldType) {
            ScheduleEditorTimeFieldType.End -> viewState.endTimeField?.timeHours?.toInt() ?: 10
            else -> viewState.startTimeField.timeHours.toInt()
        }
    }

    private fun timeMinutes(viewState: ScheduleEditorTimeFieldsViewState): Int {
        return when(viewState.selectedTimeFieldType) {
            ScheduleEditorTimeFieldType.End -> viewState.endTimeField?.timeMinutes?.toInt() ?: 0
            else -> viewState.startTimeField.timeMinutes.toInt()
        }
    }

    /**
     * The Byte conversion holds for picker values, since hours 0 to 23 and minutes 0 to 59 are
     * below 127.
     */
    private val timePickerListener: TimePickerDialog.OnTimeSetListener =
            TimePickerDialog.OnTimeSetListener { _, hours, mins ->
                scheduleEditorViewModel?.changeTime(hours.toByte(), mins.toByte())
            }

    /**
     * Dismissing the interval dialog is reported as a cancel, matching the platform picker's
     * negative and cancel paths.
     */
    private val intervalTimePickerListener = object : ScheduleTimePickerDialog.OnScheduleDialogActionListener {
        override fun onTimeSet(hour: Int, minutes: Int) {
            scheduleEditorViewModel?.changeTime(hour.toByte(), minutes.toByte())
        }

        override fun onDismiss() {
            scheduleEditorViewModel?.cancelTimePickerPressed()
        }
    }

    private fun renderTimeFields(viewState: ScheduleEditorTimeFieldsViewState) {
        val startTimeFieldVS = viewState.startTimeField
        // Click listeners are rebound on every render. A tap only asks the model to select a
        // field, and the picker opens on the resulting Time state.
        view?.findViewById<SelectableRowComponent>(R.id.startTime)?.let { component ->
            component.setHeadingText(DynamicResourcesUtils.getString(requireContext(), startTimeFieldVS.timeLabelId))
            component.setBodyText(startTimeFieldVS.timeValue)
            component.setOnClickListener {
                scheduleEditorViewModel?.selectTimePressed(ScheduleEditorTimeFieldType.Start)
            }
        }

        val endTimeFieldVS = viewState.endTimeField
        if (endTimeFieldVS != null) {
            view?.findViewById<SelectableRowComponent>(R.id.endTime)?.let { component ->
                component.setHeadingText(DynamicResourcesUtils.getString(requireContext(), endTimeFieldVS.timeLabelId))
                component.setBodyText(endTimeFieldVS.timeValue)
                component.setOnClickListener {
                    scheduleEditorViewModel?.selectTimePressed(ScheduleEditorTimeFieldType.End)
                }
            }
        }

        // The whole end-time container is hidden whenever the state has no end field.
        view?.let { v ->
            v.findViewById<View>(R.id.endTimeField)?.visibleOrGone(viewState.endTimeField != null)
        }
    }

    override fun onEvent(didReceiveEvent: String, eventPayload: String) {
        super.onEvent(didReceiveEvent, eventPayload)
        // The base class handles the event first, then the model gets the same name and payload.
        scheduleEditorViewModel?.handleEvent(didReceiveEvent, eventPayload)
    }

    /**
     * Dismissed and Deleted both make the host destroy the view. Saved only reports completion.
     * Both automation events select index 1, the automation label set in createViewModel, and the
     * tabless variant hides the tab bar first.
     */
    private inner class ViewModelEventDelegate : UIComponentEventDelegate() {
        override fun onEvent(component: UIComponent?, didReceiveEvent: String?, eventPayload: String?) {
            when (didReceiveEvent) {
                "Dismissed" -> {
                    mLog.d(javaClass.simpleName.take(23),
                            "ScheduleEditorViewModel completion --> dismiss schedule")
                    containerCallback.destroyView()
                }

                "Deleted" -> {
                    mLog.d(javaClass.simpleName.take(23),
                            "ScheduleEditorViewModel completion --> delete schedule")
                    containerCallback.destroyView()
                }

                "Saved" -> {
                    containerCallback.saveCompleted()
                }

                "ToAutomationTab" -> {
                    mLog.d(javaClass.simpleName.take(23),
                            "ScheduleEditorViewModel completion --> switch to automation tab")
                    containerCallback.selectTab(1)
                }

                "ToAutomationWithoutTab" -> {
                    mLog.d(javaClass.simpleName.take(23),
                            "ScheduleEditorViewModel completion --> " +
                                    "switch to automation screen without tabs")
                    containerCallback.showCS1ScheduleTab(false)
                    containerCallback.selectTab(1)
                }

                else -> {
                }
            }
        }
   }
}
