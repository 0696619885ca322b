/*
 * Shows the automation tab of a schedule editor and relays between its screen and a
 * ScheduleAutomationTabViewModel created for one asset. Container and view actions call methods on
 * the view model. The view model reports back through ViewModelActionHandler with a configuration
 * string, and that string selects how the current view state is rendered: labels, popup menu, time
 * window sheet, time picker, day picker or alert. Results that end a flow arrive separately in
 * ViewModelCompletionHandler as numeric codes that navigate, close the container or open dialogs.
 * newInstance must set the asset, payload and container callback before the view model is built,
 * and most container updates are skipped while the container reports the schedule editor as
 * active.
 */
package com.ixvetix.home.schedule.editor

import android.app.TimePickerDialog
import android.content.Context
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
import com.ixvetix.core.platform.base.BaseUIComponentFragment
import com.ixvetix.core.platform.resources.DynamicResourcesUtils
import com.ixvetix.home.R
import com.ixvetix.home.component.CommonUIComponentRegistry
import com.ixvetix.home.component.smartHome.SelectAutomationConnectionUIComponent
import com.ixvetix.home.dialogs.FullscreenInfoDialogFactory
import com.ixvetix.home.schedule.DayItem
import com.ixvetix.home.schedule.DayPickerDialogFragment
import com.ixvetix.home.schedule.OnDayPickerDialogButtonClick
import com.ixvetix.home.smarthome.TimeWindowBottomSheetDialogFragment
import com.ixvetix.home.smarthome.TimeWindowListItem
import com.ixvetix.home.util.ColorUtils

import java.lang.ref.WeakReference

import org.json.JSONObject

/**
 * Acts as the container's OnContainerActionListener: each container action is passed one-to-one to
 * the view model, and does nothing while the view model has not been created.
 */
class ScheduleAutomationTabV2Fragment: BaseUIComponentFragment(), OnContainerActionListener {

    companion object {
        /**
         * The scope key is used both to create and to destroy the view model, so destroyViewModel
         * removes the instance that initViewModel made.
         */
        private const val VIEW_MODEL_SCOPE = "ScheduleAutomationTabV2"
        /**
         * This icon identifier is the only one given an auto-mirrored drawable in
         * processReadyConfig.
         */
        private const val FORWARD_ARROW_ID = "ic_arrow_forward"
        private const val TIME_WINDOW_SCREEN_TAG = "TimeWindowFragment"

        /**
         * Fields are assigned inside apply before initViewModel runs. initViewModel reads assetId
         * for the view model arguments, loadData reads payload, and later handlers read
         * containerCallback. With the default payload, load receives an empty string.
         */
        fun newInstance(
            assetId: String,
            payload: String = "",
            containerCallback: OnTabActionListener
        ): ScheduleAutomationTabV2Fragment {
            return ScheduleAutomationTabV2Fragment().apply {
                this.assetId = assetId
                this.payload = payload
                this.containerCallback = containerCallback
                // Creates the view model and starts loading before the fragment is attached; state
                // callbacks arriving meanwhile are dropped by the attachment check in
                // onViewStateChanged.
                initViewModel()
            }
        }
    }

    private var assetId by FragmentArgumentDelegate<String>()
    private var payload by FragmentArgumentDelegate<String>()
    /**
     * Stays null until initViewModel succeeds; every forwarding call uses a safe call, so it does
     * nothing while this is null.
     */
    private var automationTabViewModel: ScheduleAutomationTabViewModel? = null
    /**
     * Set only through newInstance; reading it on an instance built any other way throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var containerCallback: OnTabActionListener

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

    /**
     * Lookups run against the current view on each access and must not run before the view exists: casting a
     * null result throws.
     */
    private val layout: ConstraintLayout get() = view?.findViewById<ConstraintLayout>(R.id.topContainer) as ConstraintLayout
    private val repeatRow: SelectableRowComponent get() = view?.findViewById<SelectableRowComponent>(R.id.repeatRowComponent) as SelectableRowComponent
    /**
     * Maps each popup menu title to its position in viewState.contextMenuItems, and that position
     * is the id passed to contextMenuItemPressed. Items sharing a title keep only the later index:
     * for titles A, B, A, the title A maps to 2.
     */
    private val contextMenuTextToIdMap = HashMap<String, Int>()

    /**
     * The same handler instances are passed to the factory and to register and unregister calls,
     * so they are created once with the fragment.
     */
    private val completionHandler = ViewModelCompletionHandler()
    private val actionHandler = ViewModelActionHandler()

    /**
     * Inflate the fragment layout
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_schedule_automation_tab, container, false)

    /**
     * Binds the views and wires the listeners. The popup menu is built here with editButton as its
     * anchor, so processContextMenuConfig depends on this having run.
     */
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

        popupMenu = PopupMenu(context, editButton)
        popupMenu.setOnMenuItemClickListener { menuItem ->
            val title = menuItem.title
            // A title with no entry in the map leaves the click unhandled by returning false.
            val contextMenuId = contextMenuTextToIdMap[title] ?: return@setOnMenuItemClickListener false
            automationTabViewModel?.contextMenuItemPressed(contextMenuId)
            true
        }
        // Any dismissal of the popup is reported to the view model as a cancel.
        popupMenu.setOnDismissListener {
            automationTabViewModel?.contextMenuCancelled()
        }
        editButton.setOnClickListener {
            automationTabViewModel?.accessContextMenuPressed()
        }
        automationStatusContainer.setOnClickListener {
            automationTabViewModel?.automationStatusPressed()
        }
    }

    /**
     * Runs at most once per fragment, because a second call finds the view model already set. A
     * null from the factory becomes an IllegalArgumentException. The result is cast and loading
     * starts straight away.
     */
    private fun initViewModel() {
        if (automationTabViewModel == null) {
            val viewModel = viewModelFactory.createViewModel(
                ScheduleAutomationTabViewModel.getTypeName(),
                VIEW_MODEL_SCOPE,
                arrayListOf(assetId),
                "DEFAULT_VIEW_STATE",
                completionHandler
            ) ?: throw IllegalArgumentException("Cannot create schedule automation tab view model.")
            automationTabViewModel = viewModel as ScheduleAutomationTabViewModel
            loadData()
        }
    }

    /**
     * Each start registers the observer again and reloads with the stored payload, which matches
     * the unregister in onDestroyView.
     */
    override fun onStart() {
        super.onStart()
        loadData()
    }

    /**
     * On attach, an existing state pushes its title and mission initiation data to the container;
     * before initViewModel has run, this does nothing.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        automationTabViewModel?.currentState()?.let { processLoadingConfiguration(it) }
    }

    /**
     * The observer is registered before load, so state changes caused by the load reach
     * actionHandler.
     */
    private fun loadData() {
        automationTabViewModel?.registerObserver(actionHandler)
        automationTabViewModel?.load(payload)
    }

    override fun dismissPressed() {
        automationTabViewModel?.dismissPressed()
    }

    /**
     * The payload argument is not passed on; only the V2 collapse call is made.
     */
    override fun collapsePressed(payload: String) {
        automationTabViewModel?.collapsePressedV2()
    }

    override fun createEventPressed(payload: String) {
        automationTabViewModel?.savePressedV2()
    }

    override fun deletePressed() {
        automationTabViewModel?.deletePressed()
    }

    override fun missionInitiationChanged(selection: String) {
        automationTabViewModel?.updateCommandDef(selection)
    }

    override fun missionInitiationValidityChanged(isValid: Boolean) {
        automationTabViewModel?.updateCommandDefValidity(isValid)
    }

    override fun timeEstimateChanged(estimate: Int) {
        automationTabViewModel?.timeEstimateChanged(estimate)
    }

    override fun cleanUp() {
        automationTabViewModel?.cleanUp()
    }

    /**
     * Destroys through the registry's factory using the same type name and scope that were used at
     * creation.
     */
    override fun destroyViewModel() {
        RegistryService.getInstance().viewModelFactory.destroyViewModel(
            ScheduleAutomationTabViewModel.getTypeName(), VIEW_MODEL_SCOPE
        )
    }

    /**
     * Determines whether to display loading spinner based on the current view model configuration
     */
    private fun showLoadingSpinner(configuration: String) {
        // Only the exact string Loading shows the spinner. For Ready, the spinner is GONE and the
        // content is VISIBLE. The content uses INVISIBLE rather than GONE, so it keeps its layout
        // space while hidden.
        val isLoading = configuration == "Loading"
        loadingProgressBar.visibleOrGone(isLoading)
        layout.visibleOrInvisible(!isLoading)
        repeatRow.visibleOrInvisible(!isLoading)
    }

    /**
     * Skipped while the schedule editor is active; otherwise pushes the state's title resource and
     * asks the container to resend mission initiation data.
     */
    private fun processLoadingConfiguration(viewState: ScheduleAutomationTabViewState) {
        if (!containerCallback.isScheduleEditorActive()) {
            containerCallback.updateTitleResource(viewState.titleId)
            containerCallback.resendMissionInitiationData()
        }
    }

    override fun onEvent(didReceiveEvent: String, eventPayload: String) {
        super.onEvent(didReceiveEvent, eventPayload)
        // Events reach the base class first and then the view model, which may answer with a state
        // change.
        automationTabViewModel?.handleEvent(didReceiveEvent, eventPayload)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops state callbacks once the view is gone, because the handlers touch views bound in
        // onViewCreated.
        automationTabViewModel?.unregisterObserver(actionHandler)
    }

    /**
     * Receives view model state changes and day picker results. It also holds the time window
     * sheet, so one sheet is reused across consecutive TimeWindow states.
     */
    inner class ViewModelActionHandler: CoreViewModelCallback(), OnDayPickerDialogButtonClick {
        /**
         * Non-null while a sheet shown by this handler is tracked; cleared when a Ready state has
         * no time window.
         */
        private var timeWindowFragment: TimeWindowBottomSheetDialogFragment? = null

        /**
         * DayPickerDialogFragment calls this with the chosen days. Here the no-argument
         * updateTitleResource is used, whereas processLoadingConfiguration passes a title id.
         */
        override fun onBackActionButtonClick(selectedDays: java.util.ArrayList<DayOfTheWeek>) {
            automationTabViewModel?.dayPickerSaved(selectedDays)

            with(containerCallback) {
                if (!isScheduleEditorActive()) {
                    resendMissionInitiationData()
                    updateTitleResource()
                }
            }
        }

        override fun onViewStateChanged(changeId: CoreViewModelIdentifier) {
            // Callbacks that arrive before attachment or after removal are logged and dropped,
            // because rendering needs a context and bound views.
            if (!isFullyAddedToActivity()) {
                mLog.d(ViewModelActionHandler::class.java.simpleName, "Fragment is not attached! Ignoring callbacks")
                return
            }

            val viewState = automationTabViewModel?.currentState() ?: return

            // Runs for every configuration before dispatch, so any state other than Loading
            // reveals the content.
            showLoadingSpinner(viewState.configuration)

            // Configurations not listed here change only the spinner visibility.
            when (viewState.configuration) {
                "Loading" -> {
                    processLoadingConfiguration(viewState)
                }
                "Ready" -> {
                    processReadyConfig(viewState)
                }
                "CommandDefSet" -> {
                    // Reads commandDefs from the view model rather than from the view state;
                    // nothing happens when it is null.
                    automationTabViewModel?.commandDefs?.let { processCommandDefSetConfiguration(it) }
                }
                "Error", "AlertDialog" -> {
                    processAlertDialogOrErrorConfig(viewState)
                }
                "ContextMenu" -> {
                    processContextMenuConfig(viewState)
                }
                "TimeWindow" -> {
                    processTimeWindowConfig(viewState)
                }
                "TimePicker" -> {
                    processTimePickerConfig(viewState)
                }
                "DayPicker" -> {
                    processDayPickerConfig(viewState)
                }
            }
        }

        /**
         * Passes the command definitions to the container to start mission initiation, unless the
         * schedule editor is active.
         */
        private fun processCommandDefSetConfiguration(payload: String) {
            with(containerCallback) {
                if (!isScheduleEditorActive()) {
                    startMissionInitiation(payload)
                }
            }
        }

        /**
         * Renders the steady state: labels, status row, repeat row and container buttons.
         */
        private fun processReadyConfig(viewState: ScheduleAutomationTabViewState) {
            with(automationTitle) {
                text = getFormattedString(viewState.automationTitle)
            }

            with(automationDescription) {
                text = getFormattedString(viewState.automationDescription)
            }

            with(editButton) {
                // The edit button opens the context menu, so it is hidden when the state has no
                // menu items.
                visibleOrGone(viewState.contextMenuItems.isNotEmpty())
            }

            with(timeWindowText) {
                // A null time window text hides the line; otherwise the text is set before the
                // line is made visible.
                visibility = if (viewState.timeWindowText == null) {
                    View.GONE
                } else {
                    text = getFormattedString(viewState.timeWindowText)
                    View.VISIBLE
                }
            }

            with(automationStatusContainer) {
                visibility = View.VISIBLE
            }

            val details = viewState.automationStatusDetails
            with(automationStatusText) {
                text = getFormattedString(details.textDescriptor)
                setTextColor(ColorUtils.getColorForId(requireContext(), details.textColorId))
            }
            with(automationStatusIcon) {
                val bitmap = DynamicResourcesUtils.getImage(requireContext(), details.iconId)
                val drawable = BitmapDrawable(requireContext().resources, bitmap)
                // Only the forward arrow is auto-mirrored, so it flips in right-to-left layouts
                // while other icons keep their orientation.
                if (details.iconId == FORWARD_ARROW_ID) {
                    drawable.isAutoMirrored = true
                }
                drawable.setTint(ColorUtils.getColorForId(requireContext(), details.iconColorId))
                setImageDrawable(drawable)
            }

            with(divider) {
                visibility = View.VISIBLE
            }

            with(repeatRowComponent) {
                headingText = getString(viewState.repeatTextId)
                setHeadingTextStyle(R.style.TextStyle_Meta_SecondaryDark)
                bodyText = viewState.repeatPatternText
                setBodyTextStyle(R.style.TextStyle_Body_Heavy_White)
                val arrowDrawable= ContextCompat.getDrawable(requireContext(), R.drawable.ic_arrow_forward)
                arrowDrawable?.setTint(ContextCompat.getColor(requireContext(), R.color.accent_secondary))
                setEndImage(arrowDrawable)
                // The click listener is replaced on every Ready state; a tap asks the view model
                // to open the day picker.
                setOnClickListener {
                    automationTabViewModel?.accessDayPickerPressed()
                }
            }

            // The save button, its time estimate and the delete button follow the state only when
            // the container is not in schedule editor mode.
            with(containerCallback) {
                if (!isScheduleEditorActive()) {
                    enableActionButton(viewState.canSave)
                    updateActionButtonTimeEstimate(viewState.saveButtonDetailEstimatedTime)
                    showDeleteButton(viewState.isDeleteVisible)
                }
            }

            // A Ready state without a time window closes a sheet that is still open and clears the
            // reference, so the next TimeWindow state builds a new sheet.
            if (viewState.timeWindowViewState == null) {
                timeWindowFragment?.dismiss()
                timeWindowFragment = null
            }
        }

        /**
         * The menu is rebuilt from the current items every time, and each item's index is stored
         * as its id before the item is added.
         */
        private fun processContextMenuConfig(viewState: ScheduleAutomationTabViewState) {
            with(popupMenu) {
                menu.clear()
                viewState.contextMenuItems.forEachIndexed { index, item ->
                    val title = getString(item.titleId)
                    contextMenuTextToIdMap[title] = index
                    menu.add(title)
                }
                show()
            }
        }

        private fun processTimeWindowConfig(viewState: ScheduleAutomationTabViewState) {
            viewState.timeWindowViewState?.let { timeWindowViewState ->
                val startTimeViewState = timeWindowViewState.timeItems[0]
                val endTimeViewState = timeWindowViewState.timeItems[1]

                // Update fragment if already showing
                timeWindowFragment?.let { fragment ->
                    fragment.updateStartTime(startTimeViewState.timeText)
                    fragment.updateEndTime(endTimeViewState.timeText)
                    // let is inline, so this return leaves processTimeWindowConfig and skips
                    // creating a second sheet.
                    return
                }

                // Fragment is not yet instantiated, create new one
                val fragment = TimeWindowBottomSheetDialogFragment.newInstance(
                    headerTitleText = getString(timeWindowViewState.headerTitleId),
                    descriptionText = getFormattedString(timeWindowViewState.descriptionText) ?: "",
                    startTimeItem = TimeWindowListItem(
                        headingText = getString(startTimeViewState.titleId),
                        bodyText = startTimeViewState.timeText,
                        listener = View.OnClickListener {
                            // Positions 0 and 1 match the indices read from timeItems above, so
                            // the view model knows which time was tapped.
                            automationTabViewModel?.timeWindowItemPressed(0)
                        }
                    ),
                    endTimeItem = TimeWindowListItem(
                        headingText = getString(endTimeViewState.titleId),
                        bodyText = endTimeViewState.timeText,
                        listener = View.OnClickListener {
                            automationTabViewModel?.timeWindowItemPressed(1)
                        }
                    ),
                    saveAction = Pair(
                        getString(timeWindowViewState.saveTextId),
                        View.OnClickListener {
                            automationTabViewModel?.timeWindowSaved()
                        }),
                    cancelAction = Pair(
                        getString(timeWindowViewState.cancelTextId),
                        View.OnClickListener {
                            automationTabViewModel?.timeWindowCancelled()
                        }
                    ))
                // Shown in the child fragment manager and kept, so later TimeWindow states only
                // refresh its start and end times.
                fragment.show(childFragmentManager, TIME_WINDOW_SCREEN_TAG)
                timeWindowFragment = fragment
            }
        }

        private fun processTimePickerConfig(viewState: ScheduleAutomationTabViewState) {
            // Follows the device's 12 or 24 hour setting.
            val is24HourViewPreference = DateFormat.is24HourFormat(context)

            val onTimeSetListener = TimePickerDialog.OnTimeSetListener {_, hour, minute ->
                automationTabViewModel?.timePickerSaved(hour, minute)
            }

            val clickListener = DialogInterface.OnClickListener { dialog, _ ->
                automationTabViewModel?.timePickerCancelled()
                dialog!!.dismiss()
            }

            viewState.timePickerViewState?.let { timePickerViewState ->
                with(TimePickerDialog(
                    requireContext(),
                    onTimeSetListener,
                    timePickerViewState.hour,
                    timePickerViewState.minute,
                    is24HourViewPreference
                )) {
                    // TimePickerDialog is its own DialogInterface.OnClickListener, so the positive
                    // button goes through its built-in handling, which calls onTimeSetListener
                    // with the chosen hour and minute.
                    setButton(DialogInterface.BUTTON_POSITIVE, getString(timePickerViewState.saveTextId), this)
                    // The negative button reports a cancel to the view model and then closes the
                    // dialog.
                    setButton(DialogInterface.BUTTON_NEGATIVE, getString(timePickerViewState.cancelTextId), clickListener)

                    // Fires when the dialog is cancelled by back press or touch outside.
                    setOnCancelListener {
                        automationTabViewModel?.timePickerCancelled()
                    }

                    // A new dialog is created for every TimePicker state, and no reference is kept
                    // to update it later.
                    show()
                }
            }
        }

        private fun processDayPickerConfig(viewState: ScheduleAutomationTabViewState) {
            viewState.dayPickerViewState?.let { dayPickerViewState ->
                val currentDays = dayPickerViewState.dayItems.map {
                    DayItem(it.titleId, it.isSelected)
                }.toMutableList()
                // The dialog receives the context only through a WeakReference.
                val context: WeakReference<Context> = WeakReference(requireContext())

                // This handler is the callback, so the chosen days come back through
                // onBackActionButtonClick.
                DayPickerDialogFragment(
                    dayList = currentDays,
                    repeatLabelId = dayPickerViewState.headerTitleId,
                    context = context,
                    callback = this@ViewModelActionHandler,
                ).show(childFragmentManager, "DayPickerDialogFragment")
            }
        }

        /**
         * Shows the alert only when the editor is not active and both the alert and the view model
         * exist. Its buttons and its dismissal report back to the view model captured here.
         */
        private fun processAlertDialogOrErrorConfig(viewState: ScheduleAutomationTabViewState) {
            with(containerCallback) {
                if (!isScheduleEditorActive()) {
                    viewState.alertDialog?.let { alertDialog ->
                        automationTabViewModel?.let { viewModel ->
                            showAlertDialog(
                                alertDialog,
                                positiveButtonPressed = {
                                    viewModel.alertDialogPositiveButtonPressed()
                                },
                                negativeButtonPressed = {
                                    viewModel.alertDialogNegativeButtonPressed()
                                },
                                dismissAction = {
                                    viewModel.alertDialogCancelled()
                                }
                            )
                        }
                    }
                }
            }
        }

    }

    /**
     * Handles results that end a view model flow, chosen by result code; any code not listed is
     * ignored.
     */
    private inner class ViewModelCompletionHandler:  CoreViewModelCompletionCallback() {
        override fun onComplete(completionResult: CoreViewModelCompletionResult) {
            when (completionResult.resultCode()) {
                1, 2 -> {
                    // The raw payload is passed unchanged as the navigation payload of the new
                    // component.
                    val navigationPayload = completionResult.payload().rawData()
                    // The cast throws ClassCastException if the registry returns a different
                    // component type.
                    val component = CommonUIComponentRegistry.getInstance().createComponent(
                        arrayListOf(assetId),
                        "select-automation-connection",
                        navigationPayload
                    ) as SelectAutomationConnectionUIComponent
                    // Both flags are set before start, so they are in place when the component
                    // runs.
                    component.isFromScheduleEditor = true
                    component.navigationFlowId = "ScheduleEditorContainer"
                    component.start(requireContext())
                }
                3 -> {
                    containerCallback.destroyView()
                }
                5 -> {
                    containerCallback.saveCompleted()
                }
                6 -> {
                    FullscreenInfoDialogFactory
                        .createLocationAccessErrorDialog(
                            requireContext(),
                            assetId
                        )
                        .show(childFragmentManager, "FullscreenInfoDialogFactory")
                }
                7 -> {
                    // The payload must be JSON with string fields title and navigationPayload;
                    // JSONObject and getString throw JSONException when the text is not JSON or a
                    // key is missing.
                    val payloadJson = JSONObject(completionResult.payload().rawData())
                    val title: String = payloadJson.getString("title")
                    val navPayload: String = payloadJson.getString("navigationPayload")
                    FullscreenInfoDialogFactory
                        .createDeprecatedConnectionDialog(
                            context = requireContext(),
                            title = title,
                            navigationPayload = navPayload,
                            assetId = assetId
                        )
                        .show(childFragmentManager, "FullscreenInfoDialogFactory")
                }
            }
        }
    }
}
