/*
 * Hosts an editor screen for one do-not-disturb entry whose whole behaviour is driven by a view
 * model obtained from a factory. User input, such as taps on rows and buttons, label text edits
 * and picker results, is forwarded to the view model as plain calls. The view model answers by
 * notifying the inner state callback, which reads the current state and branches on its
 * configuration string to refresh the rows or to open a label menu, time dialog, day picker screen
 * or alert. A separate completion callback pops this screen from the navigator for result codes 1,
 * 2 or 3. The view model must exist, created in onActivityCreated, before onStart registers the
 * observer and loads the payload, and onDestroy removes it under the same type name and scope.
 */
package com.ixvetix.home.household.dnd

import android.app.TimePickerDialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.text.format.DateFormat
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.ixvetix.common.ui.FragmentArgumentDelegate
import com.ixvetix.common.ui.extensions.visibleOrGone
import com.ixvetix.common.ui.modal.menu.component.ModalMenuCancelListener
import com.ixvetix.common.ui.modal.menu.component.ModalMenuClickListener
import com.ixvetix.common.ui.modal.menu.component.ModalMenuItem
import com.ixvetix.common.ui.modal.menu.component.showModalMenu
import com.ixvetix.common.ui.view.CustomEditTextView
import com.ixvetix.common.ui.view.CustomTextView
import com.ixvetix.common.ui.view.SelectableRowComponent
import com.ixvetix.common.ui.view.TitleAndDetailsButtonComponent
import com.ixvetix.core.AlertDialogViewState
import com.ixvetix.core.CoreViewModelCallback
import com.ixvetix.core.CoreViewModelCompletionCallback
import com.ixvetix.core.CoreViewModelCompletionResult
import com.ixvetix.core.CoreViewModelIdentifier
import com.ixvetix.core.DayOfTheWeek
import com.ixvetix.core.DayPickerViewState
import com.ixvetix.core.DoNotDisturbEditorViewModel
import com.ixvetix.core.DoNotDisturbEditorViewState
import com.ixvetix.core.LabelPickerViewState
import com.ixvetix.core.RegistryService
import com.ixvetix.core.TimePickerViewState
import com.ixvetix.core.platform.base.dismissKeyboard
import com.ixvetix.core.platform.base.getNavigator
import com.ixvetix.home.R
import com.ixvetix.home.fragments.BaseToolbarFragment
import com.ixvetix.home.schedule.DayItem
import com.ixvetix.home.schedule.DayPickerFragment
import com.ixvetix.home.schedule.OnDayPickerDialogButtonClick
import java.lang.ref.WeakReference

/**
 * Every lateinit view is assigned in bindViews from onViewCreated, which runs before onStart
 * registers the state observer, so state callbacks find the views already bound.
 */
class DoNotDisturbEditorFragment : BaseToolbarFragment() {

    /**
     * Held as one instance so the exact object registered in onStart is the one unregistered in
     * onStop.
     */
    private val doNotDisturbEditorViewModelCallback: DoNotDisturbEditorViewModelCallback = DoNotDisturbEditorViewModelCallback()
    /**
     * Handed to the factory once at creation rather than registered per start, so completions are
     * not tied to the onStart and onStop pair.
     */
    private val doNotDisturbEditorViewModelCompletion: DoNotDisturbEditorViewModelCompletion = DoNotDisturbEditorViewModelCompletion()

    /**
     * Set only in onActivityCreated; every listener and callback reads it, so nothing may touch it
     * before that method has run.
     */
    lateinit var doNotDisturbEditorViewModel: DoNotDisturbEditorViewModel

    private lateinit var loadingProgressBar: ProgressBar
    private lateinit var charLimitTextView: CustomTextView
    private lateinit var saveButton: TitleAndDetailsButtonComponent
    private lateinit var deleteButton: Button
    private lateinit var labelRowComponent: SelectableRowComponent
    private lateinit var startTimeRowComponent: SelectableRowComponent
    private lateinit var endTimeRowComponent: SelectableRowComponent
    private lateinit var repeatRowComponent: SelectableRowComponent
    private lateinit var customEditText: CustomEditTextView

    /**
     * Assigned only by newInstance and passed unchanged to load on every onStart.
     */
    private var payload: String by FragmentArgumentDelegate()

    companion object {
        // The same scope string creates and destroys the view model and tags the screen for
        // popScreen, so all three uses must agree.
        const val VIEW_MODEL_SCOPE: String = "DoNotDisturbEditor"

        fun newInstance(payload: String): DoNotDisturbEditorFragment {
            val fragment = DoNotDisturbEditorFragment()
            fragment.payload = payload
            return fragment
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The active asset ids from the shared registry become the user ids the view model is
        // created with.
        val userIds = RegistryService.getInstance().applicationUIService.serviceData.activeAssets
        val viewModel = viewModelFactory.createViewModel(
            DoNotDisturbEditorViewModel.getTypeName(),
            VIEW_MODEL_SCOPE,
            userIds,
            "DEFAULT_VIEW_STATE",
            doNotDisturbEditorViewModelCompletion
        )
        // The factory returns a general type; any other class is treated as a setup failure and
        // thrown, so the lateinit is never left unset past this point.
        if (viewModel is DoNotDisturbEditorViewModel) {
            doNotDisturbEditorViewModel = viewModel
        } else {
            throw IllegalArgumentException("Cannot create do not disturb editor view model.")
        }
    }

    override fun generateMainView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_do_not_disturb_editor, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        // initViews attaches listeners to fields that bindViews assigns, so reversing these calls
        // would fail on uninitialized properties.
        bindViews(view)
        initViews()

    }

    private fun bindViews(view: View) {

        customEditText = view.findViewById(R.id.customLabelEditText)
        charLimitTextView = view.findViewById(R.id.characterLimitTextView)
        deleteButton = view.findViewById(R.id.deleteButton)
        endTimeRowComponent = view.findViewById(R.id.endTimeRowComponent)
        labelRowComponent = view.findViewById(R.id.labelRowComponent)
        loadingProgressBar = view.findViewById(R.id.loadingProgressBar)
        repeatRowComponent = view.findViewById(R.id.repeatRowComponent)
        // The save control is the layout's actionButton, a title-and-details component rather than
        // a plain Button.
        saveButton = view.findViewById(R.id.actionButton)
        startTimeRowComponent = view.findViewById(R.id.startTimeRowComponent)

    }

    private fun initViews() {
        // Each tap only reports intent; what changes on screen comes back through
        // onViewStateChanged, not from these listeners.
        deleteButton.setOnClickListener {
            doNotDisturbEditorViewModel.deletePressed()
        }
        saveButton.setOnClickListener {
            doNotDisturbEditorViewModel.savePressed()
        }
        labelRowComponent.setOnClickListener {
            doNotDisturbEditorViewModel.labelListItemPressed()
        }
        startTimeRowComponent.setOnClickListener {
            doNotDisturbEditorViewModel.startTimeListItemPressed()
        }
        endTimeRowComponent.setOnClickListener {
            doNotDisturbEditorViewModel.endTimeListItemPressed()
        }
        repeatRowComponent.setOnClickListener {
            doNotDisturbEditorViewModel.repeatListItemPressed()
        }

        customEditText.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {

                // Both the keyboard's Go action and an Enter key event close the keyboard and
                // consume the event; any other action returns false and keeps default handling.
                if (actionId == EditorInfo.IME_ACTION_GO ||
                    (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER)
                ) {
                    activity?.let { dismissKeyboard(it) }
                    return true
                }

                return false
            }
        })

        // Limit the custom label length
        customEditText.filters = customEditText.filters.toMutableList()
            .apply { add(InputFilter.LengthFilter(24)) }
            .toTypedArray()

        // Every change, including the setText done in processReadyConfig, sends the whole current
        // text to the view model rather than the changed part.
        customEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                doNotDisturbEditorViewModel.customLabelChanged(customEditText.text.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

    }

    /**
     * Hides this fragment's own header and puts the title on the navigator's modal flow, whose end
     * control calls dismissPressed like the back key; with no navigator only the header is hidden.
     */
    private fun updateHeaderTitle(titleId: String) {
        showHeaderBar(false)
        getNavigator(requireActivity())?.let { flowNavigationController ->
            flowNavigationController.updateModalFlowDetails(
                title = getString(titleId),
                endControllerAction = { doNotDisturbEditorViewModel.dismissPressed() },
                contentDescription = getString(titleId)
            )
        }
    }

    override fun onStart() {
        super.onStart()
        // Registering before load lets state changes raised while loading reach the callback;
        // since this runs on each start, returning to the screen loads the payload again.
        doNotDisturbEditorViewModel.registerObserver(doNotDisturbEditorViewModelCallback)
        doNotDisturbEditorViewModel.load(payload)
    }

    override fun onStop() {
        super.onStop()
        // While stopped, state notifications no longer reach this fragment; the next onStart
        // reloads instead.
        doNotDisturbEditorViewModel.unregisterObserver(doNotDisturbEditorViewModelCallback)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Destroyed under the same type name and scope used at creation, so the factory releases
        // this screen's view model.
        viewModelFactory.destroyViewModel(
            DoNotDisturbEditorViewModel.getTypeName(),
            VIEW_MODEL_SCOPE
        )
    }

    override fun onBackPressed(): Boolean {
        // Back is consumed here and reported to the view model, so the host does not pop the
        // screen itself; closing follows from the view model's completion.
        doNotDisturbEditorViewModel.dismissPressed()
        return true
    }

    /**
     * DoNotDisturbEditorViewModelCallback to get state change notifications.
     */
    inner class DoNotDisturbEditorViewModelCallback :
        CoreViewModelCallback(),
        OnDayPickerDialogButtonClick,
        ModalMenuClickListener,
        ModalMenuCancelListener {

        /**
         * Ignores a null id after logging it; otherwise it reads the whole current state rather
         * than a change set, updates the spinner and then dispatches on the configuration string.
         */
        override fun onViewStateChanged(changeId: CoreViewModelIdentifier?) {

            if (changeId == null) {
                Log.w(
                    javaClass.simpleName.substring(0, 23),
                    "onViewStateChanged: Not expecting changeId to be null. Ignoring!"
                )
                return
            }

            // The results of these comparisons are not used
            changeId.scopeId == VIEW_MODEL_SCOPE
            changeId.typeId == doNotDisturbEditorViewModel.type

            val viewState = doNotDisturbEditorViewModel.currentState()

            // Booleans
            val loadConfig = viewState.configuration == "Load"
            val showProgressBar = viewState.isUpdateInProgress
            // The spinner shows for the Load configuration or while an update runs, so a Ready
            // state with isUpdateInProgress true still shows it.
            visibleOrGone(loadingProgressBar, loadConfig || showProgressBar)

            // An unknown configuration changes nothing except the spinner visibility set above.
            when (viewState.configuration) {
                "Ready" -> processReadyConfig(viewState)
                "Load" -> processLoadConfig(viewState)
                "LabelPicker" -> processLabelPickerConfig(viewState.labelPickerViewState)
                "TimePicker" -> processTimePickerConfig(viewState.timePickerViewState)
                "DayPicker" -> processDayPickerConfig(viewState.dayPickerViewState)
                "AlertDialog" -> processAlertDialogOrErrorConfig(viewState.alertDialog)
                else -> {
                }
            }
        }

        /**
         * Rewrites every row on each Ready state, resolving string ids through getString, so
         * nothing depends on what the rows showed before.
         */
        private fun processReadyConfig(viewState: DoNotDisturbEditorViewState) {
            visibleOrGone(deleteButton, viewState.isDeleteVisible)
            deleteButton.text = getString(viewState.deleteButtonId)

            saveButton.setEnabled(viewState.canSave)
            saveButton.setTitle(getString(viewState.saveButtonId))

            labelRowComponent.setHeadingText(getString(viewState.labelListItem.titleId))
            labelRowComponent.setBodyText(getString(viewState.labelListItem.descriptionId))

            startTimeRowComponent.setHeadingText(getString(viewState.startTimeItem.titleId))
            startTimeRowComponent.setBodyText(viewState.startTimeItem.timeText)
            startTimeRowComponent.setEndImage(ContextCompat.getDrawable(requireContext(), R.drawable.ic_arrow_forward))

            endTimeRowComponent.setHeadingText(getString(viewState.endTimeItem.titleId))
            endTimeRowComponent.setBodyText(viewState.endTimeItem.timeText)
            endTimeRowComponent.setEndImage(ContextCompat.getDrawable(requireContext(), R.drawable.ic_arrow_forward))

            repeatRowComponent.setHeadingText(getString(viewState.repeatTextId))
            repeatRowComponent.setBodyText(viewState.selectedRepeatPattern)
            repeatRowComponent.setEndImage(ContextCompat.getDrawable(requireContext(), R.drawable.ic_arrow_forward))

            // The text field is seeded from labelName only when empty, so a Ready state following
            // each keystroke does not replace typed text; if the user clears the field, the next
            // Ready state puts labelName back.
            viewState.customLabelEntryItem?.let {
                customEditText.visibility = View.VISIBLE
                if (customEditText.text.isNullOrEmpty()) {
                    customEditText.setText(it.labelName)
                }

                customEditText.hint = getString(it.textFieldHintId)
                charLimitTextView.visibility = View.VISIBLE
                charLimitTextView.text = getString(it.textFieldDescriptionId)
            } ?: run {
                customEditText.visibility = View.GONE
                charLimitTextView.visibility = View.GONE
            }
        }

        private fun processLoadConfig(viewState: DoNotDisturbEditorViewState) {
            // Load only sets the header title; the spinner for this configuration is handled in
            // onViewStateChanged.
            updateHeaderTitle(viewState.headerTitleId)
        }

        private fun processLabelPickerConfig(viewState: LabelPickerViewState) {
            // One menu item per label id, using the resolved title for both text fields and
            // checking the item at selectedIndex, so selectedIndex 2 checks the third label.
            val menuItems = viewState.labelItems.mapIndexed { index, itemId ->
                val title = getString(itemId)
                ModalMenuItem(title, title, index == viewState.selectedIndex)
            }

            // This callback serves as both click and cancel listener, turning a choice into
            // labelPickerSaved and a dismissal into labelPickerCancelled.
            showModalMenu(
                childFragmentManager,
                getString(viewState.titleId),
                menuItems = ArrayList(menuItems),
                cancelable = true,
                clickListener = this,
                cancelListener = this
            )
        }

        override fun onModalMenuItemSelected(index: Int) {
            // The index is the item's position in labelItems, the same order the menu was built
            // in.
            doNotDisturbEditorViewModel.labelPickerSaved(index)
        }

        override fun onModalMenuCancelled() {
            doNotDisturbEditorViewModel.labelPickerCancelled()
        }

        private fun processDayPickerConfig(viewState: DayPickerViewState) {
            // Copies the core day items into the home module's DayItem list, keeping their order
            // and selection flags.
            val daysOfWeek = ArrayList<DayItem>()
            viewState.dayItems.forEach {
                    dayItem -> DayItem(dayItem.titleId, dayItem.isSelected).also { daysOfWeek.add(it) }
            }
            // The picker gets the context only as a weak reference and reports its result back to
            // this callback through onBackActionButtonClick.
            val dayPickerFragment = DayPickerFragment(
                daysOfWeek,
                viewState.headerTitleId,
                WeakReference(requireContext()),
                this@DoNotDisturbEditorViewModelCallback
            )
            with(requireActivity()) {
                // With no navigator for the activity, the day picker is not shown.
                getNavigator(this)?.pushScreen(dayPickerFragment)
            }
        }

        /**
         * Saves the chosen days, then reapplies this screen's header title from the state as it
         * stands right after dayPickerSaved.
         */
        override fun onBackActionButtonClick(selectedDays: ArrayList<DayOfTheWeek>) {
            doNotDisturbEditorViewModel.dayPickerSaved(selectedDays)
            updateHeaderTitle(doNotDisturbEditorViewModel.currentState().headerTitleId)
        }

        private fun processTimePickerConfig(viewState: TimePickerViewState) {
            // Uses the device's 12 or 24 hour setting, while the opening hour and minute come from
            // the state.
            val is24 = DateFormat.is24HourFormat(context)
            val timePickerDialog = TimePickerDialog(
                requireContext(),
                { _, hour, minute ->
                    doNotDisturbEditorViewModel.timePickerSaved(hour, minute)
                },
                viewState.hour,
                viewState.minute,
                is24
            )
            // Passing the dialog itself as listener keeps TimePickerDialog's own handling, which
            // reports the picked hour and minute to the set listener and so to timePickerSaved.
            timePickerDialog.setButton(
                DialogInterface.BUTTON_POSITIVE,
                getString(viewState.saveTextId),
                timePickerDialog
            )
            timePickerDialog.setButton(
                DialogInterface.BUTTON_NEGATIVE,
                getString(viewState.cancelTextId),
                { dialog: DialogInterface, _: Int ->
                    doNotDisturbEditorViewModel.timePickerCancelled()
                    // dismiss does not trigger the cancel listener below, so timePickerCancelled
                    // is reported once for this button.
                    dialog.dismiss()
                }
            )
            // Covers back or touching outside the dialog, which cancel rather than press a button.
            timePickerDialog.setOnCancelListener {
                doNotDisturbEditorViewModel.timePickerCancelled()
            }
            timePickerDialog.show()
        }

        private fun processAlertDialogOrErrorConfig(viewState: AlertDialogViewState) {
            // Maps the positive, negative and cancel paths of the shared alert helper onto the
            // matching view model calls.
            showAlertDialog(
                viewState,
                { doNotDisturbEditorViewModel.alertDialogPositiveButtonPressed() },
                { doNotDisturbEditorViewModel.alertDialogNegativeButtonPressed() },
                cancelAction = { doNotDisturbEditorViewModel.alertDialogCancelled() }
            )
        }
    }

    /**
     * DoNotDisturbEditorViewModelCompletion to get completion notifications.
     */
    private inner class DoNotDisturbEditorViewModelCompletion : CoreViewModelCompletionCallback() {

        /**
         * Ignores a null result after logging it; result codes 1, 2 and 3 pop the screen tagged
         * with this scope, and any other code leaves the screen in place.
         */
        override fun onComplete(completionResult: CoreViewModelCompletionResult?) {
            if (completionResult == null) {
                Log.w(
                    "PlatformWebCache",
                    "completionResult: Not expecting result to be null. Ignoring!"
                )
                return
            }

            // The results of these comparisons are not used
            completionResult.scopeId == VIEW_MODEL_SCOPE
            completionResult.typeId == doNotDisturbEditorViewModel.type

            when (completionResult.resultCode()) {
                1, 2, 3 -> {
                    getNavigator(requireActivity())?.popScreen(VIEW_MODEL_SCOPE)
                }
            }
        }
    }
}
