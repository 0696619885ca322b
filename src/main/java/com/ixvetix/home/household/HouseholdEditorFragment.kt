/*
 * Renders a household editing screen from view states pushed by a HouseholdEditorViewModel and
 * passes clicks and dialog results back to that view model. The view model is created in
 * onActivityCreated, observed between onStart and onStop, started with the payload on every
 * onStart, and destroyed in onDestroyView. ViewModelActionHandler reads the current state and
 * picks a rendering by its configuration string: a progress bar, the filled-in rows, an alert, a
 * name or location dialog, or a modal asset menu. Each of these reports back through a view model
 * method. ViewModelCompletionHandler leaves the screen when the view model completes with result
 * code 1.
 */
package com.ixvetix.home.household

import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.ixvetix.common.ui.FragmentArgumentDelegate
import com.ixvetix.common.ui.bridge.HeaderNavigationController
import com.ixvetix.common.ui.modal.menu.component.ModalMenuCancelListener
import com.ixvetix.common.ui.modal.menu.component.ModalMenuClickListener
import com.ixvetix.common.ui.modal.menu.component.ModalMenuItem
import com.ixvetix.common.ui.modal.menu.component.showModalMenu
import com.ixvetix.common.ui.navigation.stack.OnBackPressed
import com.ixvetix.common.ui.view.ButtonComponent
import com.ixvetix.common.ui.view.CustomEditTextView
import com.ixvetix.common.ui.view.SelectableRowComponent
import com.ixvetix.core.CoreViewModelCallback
import com.ixvetix.core.CoreViewModelCompletionCallback
import com.ixvetix.core.CoreViewModelCompletionResult
import com.ixvetix.core.CoreViewModelIdentifier
import com.ixvetix.core.HouseholdEditorViewModel
import com.ixvetix.core.HouseholdEditorViewState
import com.ixvetix.core.UIComponent
import com.ixvetix.core.platform.base.getNavigationHandler
import com.ixvetix.core.platform.base.getNavigator
import com.ixvetix.home.R
import com.ixvetix.home.fragments.BaseToolbarFragment

/**
 * Implements OnBackPressed, so back presses reach onBackPressed below, which pops through the
 * navigation handler.
 */
@Suppress("UNUSED_PARAMETER")
class HouseholdEditorFragment : BaseToolbarFragment(), OnBackPressed {

    /**
     * Set by newInstance before the fragment is shown, then passed unchanged to the view model's
     * start on each onStart.
     */
    private var payload: String by FragmentArgumentDelegate()

    /**
     * Assigned in onActivityCreated. Every click listener and both handlers read it, so it must be
     * set before any of them runs.
     */
    internal lateinit var householdEditorViewModel: HouseholdEditorViewModel
    private lateinit var householdNameRowComponent: SelectableRowComponent
    private lateinit var householdAssetsRowComponent: SelectableRowComponent
    private lateinit var activeHouseholdRowComponent: SelectableRowComponent
    private lateinit var updateLocationRowComponent: SelectableRowComponent
    private lateinit var deleteButton: Button
    private lateinit var setActiveHouseholdButton: ButtonComponent
    private lateinit var loadingProgressBar: ProgressBar

    /**
     * Created with the fragment. completionHandler goes to the view model factory. The same
     * actionHandler instance is registered in onStart and unregistered in onStop, so both calls
     * must refer to this one object.
     */
    private var completionHandler: CoreViewModelCompletionCallback = ViewModelCompletionHandler()
    private var actionHandler: CoreViewModelCallback = ViewModelActionHandler()

    companion object {
        // Paired with the type name, this identifies the view model both when it is created and
        // when it is destroyed, so the two values must match.
        private const val VIEW_MODEL_SCOPE_ID = "HouseholdEditor"

        @JvmStatic
        fun newInstance(payload: String) : HouseholdEditorFragment {
            val fragment = HouseholdEditorFragment()
            fragment.payload = payload
            return fragment
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {

        super.onActivityCreated(savedInstanceState)

        val jsonStateList = ArrayList<String>()
        jsonStateList.add("")

        // The factory result is cast with as?. A null or a differently typed object fails here
        // with IllegalArgumentException instead of failing later when onStart calls the view
        // model.
        householdEditorViewModel = viewModelFactory.createViewModel(
            HouseholdEditorViewModel.getTypeName(),
            VIEW_MODEL_SCOPE_ID,
            jsonStateList,
            "DEFAULT_VIEW_STATE",
            completionHandler
        ) as? HouseholdEditorViewModel
            ?: throw IllegalArgumentException("Cannot create HouseholdEditorViewModel")
    }

    override fun generateMainView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            R.layout.fragment_household_editor,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initViews dereferences the lateinit view fields, so bindViews must run first.
        bindViews(view)
        initViews()
    }

    //Binds views to properties in fragment
    private fun bindViews(view: View) {
        householdNameRowComponent = view.findViewById(R.id.householdNameRowComponent)
        householdAssetsRowComponent = view.findViewById(R.id.householdAssetsRowComponent)
        activeHouseholdRowComponent = view.findViewById(R.id.activeHouseholdRowComponent)
        updateLocationRowComponent = view.findViewById(R.id.updateLocationRowComponent)
        deleteButton = view.findViewById(R.id.deleteButton)
        loadingProgressBar = view.findViewById(R.id.loadingProgressBar)
        setActiveHouseholdButton = view.findViewById(R.id.setActiveHouseholdButton)
    }

    //Listeners
    private fun initViews() {
        householdNameRowComponent.setEndImage(
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.ic_edit
            )
        )
        // Each listener only notifies the view model. Any visible change comes later, through a
        // state change handled by ViewModelActionHandler.
        householdNameRowComponent.setOnClickListener { householdEditorViewModel.householdNamePressed() }

        householdAssetsRowComponent.setEndImage(
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.ui_plus
            )
        )
        householdAssetsRowComponent.setOnClickListener { householdEditorViewModel.addAssetPressed() }

        deleteButton.setOnClickListener { householdEditorViewModel.deletePressed() }

        setActiveHouseholdButton.setOnClickListener { householdEditorViewModel.setActiveHouseholdPressed() }

        updateLocationRowComponent.setOnClickListener { householdEditorViewModel.updateLocationPressed() }
    }

    override fun onStart() {
        super.onStart()

        // The observer is registered before start, so state changes that start triggers already
        // reach actionHandler.
        householdEditorViewModel.registerObserver(actionHandler)
        // Uses a hard cast, so a component that is not a UIComponent throws ClassCastException
        // here.
        householdEditorViewModel.setComponentEventDelegate(mComponent as UIComponent, mComponentEventDelegate)
        householdEditorViewModel.start(payload)
    }

    override fun onStop() {
        super.onStop()
        // While the fragment is stopped, state changes are not delivered. The next onStart calls
        // start again with the same payload.
        householdEditorViewModel.unregisterObserver(actionHandler)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the instance created under the same type name and scope id in
        // onActivityCreated.
        viewModelFactory.destroyViewModel(
            HouseholdEditorViewModel.getTypeName(),
            VIEW_MODEL_SCOPE_ID
        )
    }

    override fun onBackPressed(): Boolean {
        // Returns true, which marks the back press as handled even when no navigation handler
        // exists and nothing is popped.
        requireActivity().getNavigationHandler()?.pop()
        return true
    }

    private inner class ViewModelActionHandler : CoreViewModelCallback() {

        /**
         * changeId is ignored, and the whole current state is re-rendered. A null state returns
         * early. A configuration string not listed below matches no branch, so the screen stays as
         * it was.
         */
        override fun onViewStateChanged(changeId: CoreViewModelIdentifier?) {
            val viewState = householdEditorViewModel.currentState() ?: return

            when (viewState.configuration) {
                "Loading" -> processLoadingConfig(viewState)
                "Ready" -> processReadyConfig(viewState)
                "AlertDialog" -> processAlertDialogConfig(viewState)
                "EditHouseholdName" -> processEditHouseholdNameConfig(
                    viewState
                )
                "UpdateLocation" -> processUpdateLocationConfig(
                    viewState
                )
                "AssetPicker" -> processAssetPickerConfig(viewState)
            }
        }

        /**
         * Also rebuilds the header through updateHeaderTitle. bringToFront raises the bar above
         * its sibling views in the same parent.
         */
        private fun processLoadingConfig(viewState: HouseholdEditorViewState) {
            updateHeaderTitle(viewState.headerTitle)
            loadingProgressBar.apply {
                this.visibility = View.VISIBLE
                this.bringToFront()
            }
        }

        /**
         * Hides the progress bar and copies every label and text from the state into the rows and
         * buttons.
         */
        private fun processReadyConfig(viewState: HouseholdEditorViewState) {
            loadingProgressBar.visibility = View.GONE

            householdNameRowComponent.setHeadingText(viewState.householdNameLabel)
            householdNameRowComponent.setBodyText(viewState.householdNameText)

            householdAssetsRowComponent.setHeadingText(viewState.householdAssetsLabel)
            // The assets row uses setLongBodyText, while the other rows use setBodyText.
            householdAssetsRowComponent.setLongBodyText(viewState.householdAssetsText)

            activeHouseholdRowComponent.setHeadingText(viewState.activeHouseholdLabel)
            activeHouseholdRowComponent.setBodyText(viewState.activeHouseholdText)

            updateLocationRowComponent.setHeadingText(viewState.updateLocationLabel)

            deleteButton.text = viewState.deleteButtonText

            // The button is shown only when the state carries its text. For example, null gives
            // GONE and leaves the old text on the hidden button, while "Set active" sets the text
            // and makes it VISIBLE.
            setActiveHouseholdButton.apply {
                val setActiveHhText = viewState.setActiveHouseholdButtonText
                visibility =
                    if (setActiveHhText != null) {
                        this.text = setActiveHhText
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
            }
        }

        /**
         * Both callbacks map dialog outcomes to the view model: confirm goes to
         * alertDialogPositiveButtonPressed, and dismissal goes to alertDialogCancelled.
         */
        private fun processAlertDialogConfig(viewState: HouseholdEditorViewState) {
            val alertDialogViewState = viewState.alertDialog
            val positive = { householdEditorViewModel.alertDialogPositiveButtonPressed() }
            val dismissAction = { householdEditorViewModel.alertDialogCancelled() }

            showAlertDialog(alertDialogViewState, positive, dismissAction = dismissAction)
        }

        /**
         * A new dialog is built each time this configuration is rendered. Its title, button texts
         * and cancelability come from the state.
         */
        private fun processEditHouseholdNameConfig(viewState: HouseholdEditorViewState) {
            val editHouseholdNameDialog = viewState.editHouseholdNameDialog
            val alertDialogBuilder = AlertDialog.Builder(requireActivity())
            alertDialogBuilder.setTitle(editHouseholdNameDialog.titleText)

            val input = CustomEditTextView(requireContext())
            // Combines the text class with word capitalisation using a bitwise or.
            input.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS
            val inputFiltersList = input.filters.toMutableList()
            // Appends the length limit to the filters the view already has instead of replacing
            // them. Typing stops at 20 characters.
            inputFiltersList.add(InputFilter.LengthFilter(20))
            input.filters = inputFiltersList.toTypedArray()
            alertDialogBuilder.setView(input)

            // The text is trimmed after the 20-character limit, so "  Home  " is saved as "Home",
            // and the saved name can be shorter than what was typed.
            alertDialogBuilder.setPositiveButton(editHouseholdNameDialog.positiveActionText) { dialog, _ ->
                householdEditorViewModel.saveHouseholdNamePressed(input.text.toString().trim())
            }
            alertDialogBuilder.setNegativeButton(editHouseholdNameDialog.negativeActionText) { dialog, _ ->
                householdEditorViewModel.alertDialogCancelled()
            }

            // Runs on back or outside touch only; a button press dismisses without cancelling.
            alertDialogBuilder.setOnCancelListener { householdEditorViewModel.alertDialogCancelled() }

            alertDialogBuilder.setCancelable(editHouseholdNameDialog.isCancelable)
            alertDialogBuilder.show()
        }

        private fun processAssetPickerConfig(viewState: HouseholdEditorViewState) {
            // List of values to be displayed in the modal menu dialog
            val itemList: ArrayList<ModalMenuItem> = ArrayList(
                viewState.availableAssetsList.map {
                    // Title and accessibility text are both the raw asset string. The selected
                    // itemId from the menu is passed to assetPickerSaved unchanged.
                    ModalMenuItem(
                        title = it,
                        accessibilityText = it)
                }
            )
            // Show modal menu
            showModalMenu(
                fragmentManager = childFragmentManager,
                title = "Add Robot",
                menuItems = itemList,
                cancelable = true,
                clickListener = object : ModalMenuClickListener {
                    override fun onModalMenuItemSelected(itemId: Int) {
                        householdEditorViewModel.assetPickerSaved(itemId)
                    }
                }, cancelListener = object : ModalMenuCancelListener {
                    override fun onModalMenuCancelled() {
                        householdEditorViewModel.assetPickerCancelled()
                    }
                }
            )
        }

        /**
         * Builds two numeric fields stacked vertically in one dialog. The positive button parses
         * both fields and sends them together, so one invalid field cancels the whole update.
         */
        private fun processUpdateLocationConfig(viewState: HouseholdEditorViewState) {
            val dialog = viewState.updateLocationDialog

            val latitudeEditText = createSignedDecimalEditText(
                dialog.latitudeHintText
            )
            val longitudeEditText = createSignedDecimalEditText(
                dialog.longitudeHintText
            )

            val linear = LinearLayout(requireContext()).apply {
                orientation = LinearLayout.VERTICAL
                addView(latitudeEditText)
                addView(longitudeEditText)
            }

            // Title, button texts and cancelability come from the state's baseViewState, and the
            // hints come from the location dialog state itself.
            AlertDialog.Builder(requireContext())
                .setTitle(dialog.baseViewState.titleText)
                .setView(linear)
                .setPositiveButton(dialog.baseViewState.positiveActionText) { _, _ ->
                    try {
                        // toFloat accepts text such as "-12.5" as -12.5f. Empty text, a lone "-"
                        // or "." throws, and the catch then reports a cancel instead.
                        val latitude = latitudeEditText.editableText.toString().toFloat()
                        val longitude = longitudeEditText.editableText.toString().toFloat()

                        householdEditorViewModel.updateLocationDialogPositiveButtonPressed(
                            latitude,
                            longitude
                        )
                    } catch (e: Exception) {
                        // Any exception from parsing or from the view model call is printed and
                        // then reported as a cancel, so the view model always hears one outcome.
                        e.printStackTrace()
                        householdEditorViewModel.alertDialogCancelled()
                    }
                }
                .setNegativeButton(dialog.baseViewState.negativeActionText) { _, _ ->
                    householdEditorViewModel.alertDialogCancelled()
                }
                .setOnCancelListener {
                    // As in the name dialog, this fires only on back or outside touch, and only
                    // when the dialog is cancelable.
                    householdEditorViewModel.alertDialogCancelled()
                }
                .setCancelable(dialog.baseViewState.isCancelable)
                .show()
        }

        private fun createSignedDecimalEditText(hint: String) = CustomEditTextView(requireContext()).apply {
            this.hint = hint
            // These flags occupy distinct bits, so adding them gives the same value as or-ing
            // them. The result is a number field that accepts a sign and a decimal point.
            val inputTypeBitMask = InputType.TYPE_CLASS_NUMBER +
                    InputType.TYPE_NUMBER_FLAG_SIGNED +
                    InputType.TYPE_NUMBER_FLAG_DECIMAL
            inputType = inputTypeBitMask
        }
    }

    private inner class ViewModelCompletionHandler : CoreViewModelCompletionCallback() {
        override fun onComplete(completionResult: CoreViewModelCompletionResult) {
            // Only result code 1 leaves the screen. Every other code is ignored here, and nothing
            // is popped when there is no navigator.
            if (completionResult.resultCode() == 1) {
                requireActivity().getNavigator()?.popScreen()
            }
        }
    }

    // --- Utility ---

    private fun updateHeaderTitle(title: String) {
        // Runs on every Loading state, so a new back button is built and set each time.
        updateHeaderStartController()
        setTitle(title)
        allowScrollingTransition(false)
    }

    private fun updateHeaderStartController() {
        // Built in code with no background and wrap-content size, showing only the arrow icon.
        val backButton = ImageButton(requireContext())
        backButton.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        backButton.background = null
        backButton.setImageResource(R.drawable.ic_arrow_back)

        backButton.setOnClickListener {
            val navigator = requireActivity().getNavigator()
            if (navigator != null) {
                // With a navigator but neither an active flow id nor an active modal flow id (null
                // or empty), the click falls back to onBackPressed and the navigation handler.
                // Otherwise the navigator pops a screen. With no navigator, the click does
                // nothing.
                if (navigator.activeFlowId.isNullOrEmpty() && navigator.activeModalFlowId.isNullOrEmpty()) {
                    onBackPressed()
                } else {
                    requireActivity().getNavigator()?.popScreen()
                }
            }
        }

        // Pins the button at the header's start position through the base fragment's
        // setController.
        setController(backButton, HeaderNavigationController.Position.PINNED_START)
    }
}
