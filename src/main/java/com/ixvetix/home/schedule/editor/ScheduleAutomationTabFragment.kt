/*
 * Renders one tab of a schedule editor from a view model's state and passes the user's actions
 * back to that view model. newInstance creates the view model with a completion handler. onStart
 * registers ViewModelActionHandler as an observer and calls load; onStop unregisters it. Each
 * state change carries a configuration string. The handler maps it to a step that fills the views,
 * opens a time picker, day picker, popup menu, time-window screen or alert dialog, and, unless the
 * schedule editor is active, updates the container. ViewModelCompletionHandler turns numeric
 * result codes into started components, dialogs, or save and close calls on the container, while
 * container actions arrive through OnContainerActionListener and go straight to the view model.
 */
package com.ixvetix.home.schedule.editor

import android.app.TimePickerDialog
import android.content.DialogInterface
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.ProgressBar

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.ixvetix.common.ui.FragmentArgumentDelegate
import com.ixvetix.common.ui.extensions.isFullyAddedToActivity
import com.ixvetix.common.ui.extensions.visibleOrGone
import com.ixvetix.common.ui.extensions.visibleOrInvisible
import com.ixvetix.common.ui.view.CustomTextView
import com.ixvetix.common.ui.view.SelectableRowComponent
import com.ixvetix.core.CoreViewModelCallback
import com.ixvetix.core.CoreViewModelCompletionCallback
import com.ixvetix.core.CoreViewModelCompletionResult
import com.ixvetix.core.CoreViewModelIdentifier
import com.ixvetix.core.DayOfTheWeek
import com.ixvetix.core.RegistryService
import com.ixvetix.core.ScheduleAutomationTabViewModel
import com.ixvetix.core.ScheduleAutomationTabViewState
import com.ixvetix.core.platform.base.IRobotBaseFragment
import com.ixvetix.core.platform.base.getNavigator
import com.ixvetix.core.platform.resources.DynamicResourcesUtils
import com.ixvetix.home.R
import com.ixvetix.home.component.CommonUIComponentRegistry
import com.ixvetix.home.dialogs.FullscreenInfoDialogFactory
import com.ixvetix.home.schedule.DayItem
import com.ixvetix.home.schedule.DayPickerFragment
import com.ixvetix.home.schedule.OnDayPickerDialogButtonClick
import com.ixvetix.home.smarthome.TimeWindowFragment
import com.ixvetix.home.smarthome.TimeWindowListItem
import com.ixvetix.home.util.ColorUtils

import java.lang.ref.WeakReference

import org.json.JSONObject

/**
 * The view model, asset id, payload and container callback must all be set through newInstance
 * before the fragment is shown; the view fields are only bound once onViewCreated has run.
 */
class ScheduleAutomationTabFragment : IRobotBaseFragment(), OnContainerActionListener {

    /**
     * Acts as the view model observer between onStart and onStop, and as the day picker's button
     * callback, so the DayPickerFragment it pushes reports its selection back to this same object.
     */
    private inner class ViewModelActionHandler : CoreViewModelCallback(), OnDayPickerDialogButtonClick {

        /**
         * Holds the time-window screen this handler pushed, so later TimeWindow states update that
         * screen instead of pushing a second one; Ready states with no time-window state clear it.
         */
        private var timeWindowFragment: TimeWindowFragment? = null

        override fun onViewStateChanged(changeId: CoreViewModelIdentifier) {
            // Callbacks can arrive while the fragment is detached, when views and requireContext
            // would fail, so the call is logged and dropped.
            if (!isFullyAddedToActivity()) {
                // Log tags are limited to 23 characters
                val logTag = ViewModelActionHandler::class.java.simpleName.let {
                    // The simple name "ViewModelActionHandler" has 22 characters and is kept
                    // whole; a 30-character name would be cut to its first 23.
                    if (it.length > 23) it.substring(0, 23) else it
                }
                mLog.d(logTag, "Fragment is not attached! Ignoring callbacks")
                return
            }

            // The full current state is read from the view model; changeId is not used to choose
            // what to redraw.
            val viewState = automationTabViewModel.currentState()
            val configuration = viewState.configuration
            // The spinner is updated before dispatch, so every configuration, including unknown
            // ones, sets the loading visibility.
            showLoadingSpinner(configuration)
            // "AlertDialog" and "Error" share one handler; any other unlisted string changes
            // nothing beyond the spinner update above.
            when (configuration) {
                "TimePicker" -> processTimePickerConfig(viewState)
                "DayPicker" -> processDayPickerConfig(viewState)
                "ContextMenu" -> processContextMenuConfig(viewState)
                "TimeWindow" -> processTimeWindowConfig(viewState)
                "Ready" -> processReadyConfig(viewState)
                "CommandDefSet" -> processCommandDefSetConfiguration(automationTabViewModel.commandDefs)
                "Loading" -> processLoadingConfiguration(viewState)
                "AlertDialog",
                "Error" -> processAlertDialogOrErrorConfig(viewState)
                else -> {
                    // no-op
                }
            }
        }

        private fun processLoadingConfiguration(viewState: ScheduleAutomationTabViewState) {
            containerCallback.run {
                // Container updates in this handler and the ones below are skipped while the
                // schedule editor is active.
                if (!isScheduleEditorActive()) {
                    updateTitleResource(viewState.titleId)
                    resendMissionInitiationData()
                }
            }
        }

        /**
         * Receives the command definitions from a view model property rather than from the view
         * state.
         */
        private fun processCommandDefSetConfiguration(cmdDef: String) {
            containerCallback.run {
                if (!isScheduleEditorActive()) {
                    startMissionInitiation(cmdDef)
                }
            }
        }

        /**
         * Fills every static view from the state, sets the container's action button and delete
         * button, and closes a time-window screen the state no longer contains.
         */
        private fun processReadyConfig(viewState: ScheduleAutomationTabViewState) {
            with(viewState) {
                this@ScheduleAutomationTabFragment.automationTitle.setText(getFormattedString(viewState.automationTitle))
                this@ScheduleAutomationTabFragment.automationDescription.setText(getFormattedString(viewState.automationDescription))

                with(editButton) {

                    // With no context menu entries the edit button is removed from layout, since
                    // the popup it opens would be empty.
                    if (contextMenuItems.isEmpty()) {
                        visibility = View.GONE
                    } else {
                        setOnClickListener {
                            automationTabViewModel.accessContextMenuPressed()
                        }
                        visibility = View.VISIBLE
                    }
                }

                with(this@ScheduleAutomationTabFragment.timeWindowText) {
                    // A null text hides the row with GONE, so it takes no space in the layout.
                    if (viewState.timeWindowText == null) {
                        visibility = View.GONE
                    } else {
                        setText(getFormattedString(viewState.timeWindowText))
                        visibility = View.VISIBLE
                    }
                }

                with(automationStatusContainer) {
                    setOnClickListener {
                        automationTabViewModel.automationStatusPressed()
                    }
                    visibility = View.VISIBLE
                }

                automationStatusDetails.also { automationDetails ->
                    automationStatusText.setText(getFormattedString(automationDetails.textDescriptor))
                    automationStatusText.setTextColor(ColorUtils.getColorForId(requireContext(), automationDetails.textColorId))
                    val bitMapImage = DynamicResourcesUtils.getImage(requireContext(), automationDetails.iconId)
                    val drawable = BitmapDrawable(requireContext().resources, bitMapImage)
                    // Only the forward arrow is auto-mirrored, so it flips in right-to-left
                    // layouts; other icons keep their drawn direction.
                    if (automationDetails.iconId == FORWARD_ARROW_ID) {
                        drawable.setAutoMirrored(true)
                    }
                    drawable.setTint(ColorUtils.getColorForId(requireContext(), automationDetails.iconColorId))
                    automationStatusIcon.setImageDrawable(drawable)
                }

                divider.visibility = View.VISIBLE

                with(repeatRowComponent) {
                    setHeadingText(getString(repeatTextId))
                    setHeadingTextStyle(R.style.TextStyle_Meta_SecondaryDark)
                    setBodyText(repeatPatternText)
                    setBodyTextStyle(R.style.TextStyle_Body_Heavy_White)
                    // getDrawable can return null; the safe call skips tinting and setEndImage
                    // then receives null.
                    val sourceDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_arrow_forward)
                    sourceDrawable?.setTint(ContextCompat.getColor(requireContext(), R.color.accent_secondary))
                    setEndImage(sourceDrawable)
                    setOnClickListener {
                        automationTabViewModel.accessDayPickerPressed()
                    }
                }
                containerCallback.run {
                    if (!isScheduleEditorActive()) {
                        // These three calls pass the save flag, the time estimate and delete
                        // visibility from this Ready state to the container.
                        enableActionButton(viewState.canSave)
                        updateActionButtonTimeEstimate(viewState.saveButtonDetailEstimatedTime)
                        showDeleteButton(viewState.isDeleteVisible)
                    }
                }

                // When Ready arrives without a time-window state, the screen pushed under
                // TIME_WINDOW_SCREEN_TAG is popped by that tag and the reference dropped, so the
                // next TimeWindow state pushes a fresh screen.
                if (viewState.timeWindowViewState == null) {
                    requireActivity().getNavigator()?.popScreen(screenTag = TIME_WINDOW_SCREEN_TAG)
                    timeWindowFragment = null
                }
            }
        }

        private fun processContextMenuConfig(viewState: ScheduleAutomationTabViewState) {
            // The menu is rebuilt on each ContextMenu state so entries from earlier states do not
            // pile up.
            popupMenu.menu.clear()

            viewState.contextMenuItems.forEachIndexed { index, item ->
                val menuItemText = getString(item.titleId)
                // Maps the shown title to its list index for the click listener in onViewCreated.
                // For items titled "Rename" and "Delete", tapping "Delete" reports index 1; two
                // items with the same text end up sharing the later index.
                contextMenuTextToIdMap[menuItemText] = index
                popupMenu.menu.add(menuItemText)
            }

            popupMenu.show()
        }

        private fun processTimeWindowConfig(viewState: ScheduleAutomationTabViewState) {
            viewState.timeWindowViewState?.let { timeWindow ->
                val startTimeItem = timeWindow.timeItems[0]
                // timeItems must have at least two entries, with index 0 the start and index 1 the
                // end; with fewer, this throws IndexOutOfBoundsException.
                val endTimeItem = timeWindow.timeItems[1]
                // With a screen already pushed, only the two time texts are refreshed, for example
                // after a time picker save.
                if (timeWindowFragment != null) {
                    timeWindowFragment?.updateStartTime(startTimeItem.timeText)
                    timeWindowFragment?.updateEndTime(endTimeItem.timeText)
                } else {
                    val headerTitle = getString(timeWindow.headerTitleId)
                    // A null formatted description becomes an empty string for the new screen.
                    val descriptionText = getFormattedString(timeWindow.descriptionText) ?: ""
                    val startTime = TimeWindowListItem(getString(startTimeItem.titleId), startTimeItem.timeText, View.OnClickListener {
                        // The indices reported to timeWindowItemPressed match the positions read
                        // from timeItems above.
                        automationTabViewModel.timeWindowItemPressed(0)
                    })
                    val endTime = TimeWindowListItem(getString(endTimeItem.titleId), endTimeItem.timeText, View.OnClickListener {
                        automationTabViewModel.timeWindowItemPressed(1)
                    })

                    val saveClickPair = Pair<String, View.OnClickListener>(getString(timeWindow.saveTextId), View.OnClickListener {
                        automationTabViewModel.timeWindowSaved()
                    })

                    val cancelClickPair = Pair<String, View.OnClickListener>(getString(timeWindow.cancelTextId), View.OnClickListener {
                        automationTabViewModel.timeWindowCancelled()
                    })

                    val timeWindowFragmentInstance = TimeWindowFragment.newInstance(headerTitle, descriptionText, startTime, endTime, saveClickPair, cancelClickPair)

                    // The screen is pushed with the tag that processReadyConfig later pops.
                    requireActivity().getNavigator()?.pushScreen(timeWindowFragmentInstance, TIME_WINDOW_SCREEN_TAG)
                    timeWindowFragment = timeWindowFragmentInstance
                }
            }
        }

        private fun processTimePickerConfig(viewState: ScheduleAutomationTabViewState) {
            // Follows the device's 12- or 24-hour setting.
            val is24HourFormat: Boolean = DateFormat.is24HourFormat(context)

            val timePickerListener =
                TimePickerDialog.OnTimeSetListener { _, hourOfDay, minute ->
                    automationTabViewModel.timePickerSaved(hourOfDay, minute)
                }

            val clickListener =
                DialogInterface.OnClickListener { dialog, which ->
                    automationTabViewModel.timePickerCancelled()
                    dialog.dismiss()
                }

            viewState.timePickerViewState?.let { timePickerViewState ->
                TimePickerDialog(
                    requireContext(),
                    timePickerListener,
                    timePickerViewState.hour,
                    timePickerViewState.minute,
                    is24HourFormat
                ).also { timePickerDialog ->
                    timePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(timePickerViewState.saveTextId), timePickerDialog)
                    // The positive button above uses the dialog itself as its listener;
                    // TimePickerDialog handles that click by calling timePickerListener with the
                    // picked hour and minute, which reaches timePickerSaved.
                    timePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(timePickerViewState.cancelTextId), clickListener)
                    // Fires when the dialog is cancelled by back press or touch outside.
                    timePickerDialog.setOnCancelListener {
                        // dismiss() after the negative button does not fire this listener, so each
                        // path reports cancel once.
                        automationTabViewModel.timePickerCancelled()
                    }
                    timePickerDialog.show()
                }
            }
        }

        private fun processDayPickerConfig(viewState: ScheduleAutomationTabViewState) {
            viewState.dayPickerViewState?.let {
                // The day items are copied into DayItems, keeping their order and selection flags.
                val days = arrayListOf<DayItem>()

                it.dayItems.forEach {
                    days.add(DayItem(it.titleId, it.isSelected))
                }

                val headerTitleId = it.headerTitleId
                // A WeakReference lets the context be garbage collected while the picker still
                // holds this reference.
                val contextReference = WeakReference(requireContext())
                // This handler is passed as the button callback, so onBackActionButtonClick below
                // receives the chosen days.
                val pickerFragment = DayPickerFragment(days, headerTitleId, contextReference, this@ViewModelActionHandler)
                requireActivity().getNavigator()?.pushScreen(pickerFragment)
            }
        }

        private fun processAlertDialogOrErrorConfig(viewState: ScheduleAutomationTabViewState) {
            containerCallback.run {
                // A dialog is shown only when the editor is inactive and the state actually holds
                // one; each button and a cancel report back to the view model.
                if (!isScheduleEditorActive() && viewState.alertDialog != null) {
                    viewState.alertDialog?.showAlertDialog(
                        { automationTabViewModel.alertDialogPositiveButtonPressed() },
                        { automationTabViewModel.alertDialogNegativeButtonPressed() },
                        cancelListener = {automationTabViewModel.alertDialogCancelled()})
                }
            }
        }

        /**
         * The selected days are saved to the view model first, and only then is the container
         * asked to resend its data and refresh its title.
         */
        override fun onBackActionButtonClick(selectedDays: ArrayList<DayOfTheWeek>) {
            automationTabViewModel.dayPickerSaved(selectedDays)
            containerCallback.run {
                if (!isScheduleEditorActive()) {
                    resendMissionInitiationData()
                    updateTitleResource()
                }
            }
        }
    }

    /**
     * Receives the view model's final outcomes. It is attached when the view model is created in
     * newInstance, so unlike the observer it does not depend on onStart and onStop.
     */
    private inner class ViewModelCompletionHandler : CoreViewModelCompletionCallback() {

        override fun onComplete(completionResult: CoreViewModelCompletionResult) {
            when (completionResult.resultCode()) {
                // Codes 1 and 2 both start the "select-automation-connection" component for this
                // asset, using the raw payload unchanged.
                1, 2 -> {
                    val jsonPayload = completionResult.payload().rawData()
                    CommonUIComponentRegistry.instance.createComponent(
                        arrayListOf(assetId),
                        "select-automation-connection",
                        jsonPayload)
                        .start(requireContext())
                }
                6 -> {
                    val dialog = FullscreenInfoDialogFactory.createLocationAccessErrorDialog(requireContext(), assetId)
                    requireActivity().getNavigator()?.run {
                        showDialog(dialog)
                    }
                }
                // Code 5 reports a finished save to the container, and code 3 only closes the
                // view.
                5 -> containerCallback.saveCompleted()
                3 -> containerCallback.destroyView()
                4 -> {
                    // Code 4 closes the view first and then starts the "mission-init" component
                    // with the raw payload.
                    containerCallback.destroyView()
                    CommonUIComponentRegistry.instance.createComponent(
                        arrayListOf(assetId),
                        "mission-init",
                        completionResult.payload().rawData())
                        .start(requireContext())
                }
                7 -> {
                    // Code 7 expects a JSON payload with string fields "title" and
                    // "navigationPayload"; getString throws JSONException if either is missing.
                    // Codes not listed in this when are ignored.
                    val jsonObject = JSONObject(completionResult.payload().rawData())
                    val mainTitle = jsonObject.getString("title")
                    val navigationPayload = jsonObject.getString("navigationPayload")
                    val dialog = FullscreenInfoDialogFactory.createDeprecatedConnectionDialog(requireContext(), mainTitle, navigationPayload, assetId)
                    requireActivity().getNavigator()?.run {
                        showDialog(dialog)
                    }
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without attaching; the container adds the view itself.
        return inflater.inflate(R.layout.fragment_schedule_automation_tab, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        automationTitle = view.findViewById(R.id.automationTitle)
        timeWindowText = view.findViewById(R.id.timeWindowText)
        automationDescription = view.findViewById(R.id.automationDescription)
        editButton = view.findViewById(R.id.editButton)
        automationStatusContainer = view.findViewById(R.id.automationStatusContainer)
        automationStatusText = view.findViewById(R.id.automationStatusText)
        automationStatusIcon = view.findViewById(R.id.automationStatusIcon)
        divider = view.findViewById(R.id.divider)
        repeatRowComponent = view.findViewById(R.id.repeatRowComponent)
        loadingProgressBar = view.findViewById(R.id.loadingProgressBar)
        // The popup is anchored to the edit button, which opens it through the view model's
        // ContextMenu state.
        popupMenu = PopupMenu(context, editButton)
        popupMenu.setOnMenuItemClickListener {
            // The clicked title is looked up in the map filled by processContextMenuConfig. An
            // unknown title returns false, so the click is not consumed.
            val id = contextMenuTextToIdMap[it.title]
            id?.let {
                automationTabViewModel.contextMenuItemPressed(id)
                true
            } ?: false
        }
        // PopupMenu runs this on every dismissal, including the one that follows an item click.
        popupMenu.setOnDismissListener {
            automationTabViewModel.contextMenuCancelled()
        }
    }

    private val layout: ConstraintLayout
    get() {
        // Looked up in the current view on each access; with no view, the !! throws
        // NullPointerException.
        return view?.findViewById<ConstraintLayout>(R.id.topContainer)!!
    }

    /**
     * Looked up on each access like layout, so it finds the same view as repeatRowComponent; with
     * no view it throws NullPointerException.
     */
    private val repeatRow: SelectableRowComponent
    get() {
        return view?.findViewById<SelectableRowComponent>(R.id.repeatRowComponent)!!
    }

    override fun onStart() {
        super.onStart()
        // The observer is registered before load, so states produced by loading reach the handler;
        // load runs again on every start.
        automationTabViewModel.registerObserver(actionHandler)
        automationTabViewModel.load(payload)
    }

    override fun onStop() {
        super.onStop()
        // After onStop, state changes are no longer delivered; the next onStart reloads.
        automationTabViewModel.unregisterObserver(actionHandler)
    }

    override fun dismissPressed() {
        // Guards against a view model that was never assigned; the other container callbacks
        // assume it is set.
        if (this::automationTabViewModel.isInitialized) {
            automationTabViewModel.dismissPressed()
        }
    }

    override fun collapsePressed(payload: String) {
        automationTabViewModel.collapsePressed(payload)
    }

    override fun createEventPressed(payload: String) {
        automationTabViewModel.savePressed(payload)
    }

    override fun deletePressed() {
        automationTabViewModel.deletePressed()
    }

    override fun missionInitiationChanged(selection: String) {
        automationTabViewModel.updateCommandDef(selection)
    }

    override fun missionInitiationValidityChanged(isValid: Boolean) {
        automationTabViewModel.updateCommandDefValidity(isValid)
    }

    override fun timeEstimateChanged(estimate: Int) {
        automationTabViewModel.timeEstimateChanged(estimate)
    }

    override fun cleanUp() {
        automationTabViewModel.cleanUp()
    }

    /**
     * For "Loading", the bar is visible while the container and repeat row are invisible but keep
     * their space; for any other value, the bar is gone and both are visible.
     */
    private fun showLoadingSpinner(configuration: String) {
        val showLoading = configuration == "Loading"
        loadingProgressBar.visibleOrGone(showLoading)
        layout.visibleOrInvisible(!showLoading)
        repeatRow.visibleOrInvisible(!showLoading)
    }

    override fun destroyViewModel() {
        // Uses the same type name and VIEW_MODEL_SCOPE that newInstance used to create the view
        // model.
        RegistryService.getInstance().viewModelFactory.destroyViewModel(ScheduleAutomationTabViewModel.getTypeName(), VIEW_MODEL_SCOPE)
    }

    private lateinit var automationTabViewModel: ScheduleAutomationTabViewModel
    /**
     * Maps each popup title to its index. Each ContextMenu state overwrites entries by title.
     */
    private val contextMenuTextToIdMap = hashMapOf<String, Int>()
    /**
     * Built with the fragment, so newInstance can pass it to createViewModel inside apply.
     */
    private val completionHandler = ViewModelCompletionHandler()
    private val actionHandler = ViewModelActionHandler()
    /**
     * Set in newInstance; assetId goes to created components and dialogs, and payload is passed to
     * load in onStart.
     */
    private var assetId: String by FragmentArgumentDelegate()
    private var payload: String by FragmentArgumentDelegate()
    /**
     * Assigned only in newInstance.
     */
    private lateinit var containerCallback: OnTabActionListener

    /**
     * These view fields are bound in onViewCreated and read by the handlers above.
     */
    private lateinit var automationTitle: CustomTextView
    private lateinit var timeWindowText: CustomTextView
    private lateinit var automationDescription: CustomTextView
    private lateinit var editButton: ImageButton
    private lateinit var automationStatusContainer: LinearLayout
    private lateinit var automationStatusText: CustomTextView
    private lateinit var automationStatusIcon: ImageView
    private lateinit var divider: View
    private lateinit var repeatRowComponent: SelectableRowComponent
    private lateinit var popupMenu: PopupMenu
    private lateinit var loadingProgressBar: ProgressBar

    companion object {
        /**
         * Shared by createViewModel in newInstance and destroyViewModel.
         */
        private const val VIEW_MODEL_SCOPE = "ScheduleAutomationTab"
        /**
         * Tag used both to push and to pop the time-window screen.
         */
        private const val TIME_WINDOW_SCREEN_TAG = "TimeWindowFragment"
        /**
         * Compared with the status icon id to decide mirroring.
         */
        private const val FORWARD_ARROW_ID = "ic_arrow_forward"

        /**
         * Sets the asset id, payload and container callback on a new fragment, then creates the
         * view model through the registry factory with the asset id and completionHandler.
         */
        fun newInstance(assetId: String, payload: String = "", containerCallback: OnTabActionListener): ScheduleAutomationTabFragment {
            return ScheduleAutomationTabFragment().apply {
                this.assetId = assetId
                this.payload = payload
                this.containerCallback = containerCallback
                // A null result from the factory throws IllegalArgumentException; otherwise the
                // result is cast to ScheduleAutomationTabViewModel.
                this.automationTabViewModel = (RegistryService.getInstance().viewModelFactory.createViewModel(
                    ScheduleAutomationTabViewModel.getTypeName(), VIEW_MODEL_SCOPE, arrayListOf(assetId), "DEFAULT_VIEW_STATE", completionHandler
                ) ?: throw IllegalArgumentException("Cannot create schedule automation tab view model.")) as ScheduleAutomationTabViewModel
            }
        }
    }
}
