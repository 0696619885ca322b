/*
 * Shows a screen for editing a viewpoint's custom name and keeps it in step with a
 * WaypointEditViewModel taken from the registry's factory. Each edit in the text field goes to the
 * view model as the full current text, and the view model pushes back a state that sets the
 * progress bar, field text, error list, save button and any alert dialog. Saving starts from the
 * save button, or from the keyboard's Done action once the last state had no errors. Observation
 * runs from onStart to onStop, and back presses from either the header arrow or the system go
 * through one handler.
 */
package com.ixvetix.home.smarthome.homemonitoring

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import com.ixvetix.common.ui.FragmentArgumentDelegate
import com.ixvetix.common.ui.extensions.isFullyAddedToActivity
import com.ixvetix.common.ui.extensions.resizeViewBelowStatusBar
import com.ixvetix.common.ui.view.ButtonComponent
import com.ixvetix.common.ui.view.CustomEditTextView
import com.ixvetix.common.ui.view.CustomTextView
import com.ixvetix.core.CoreViewModelCallback
import com.ixvetix.core.CoreViewModelIdentifier
import com.ixvetix.core.RegistryService
import com.ixvetix.core.UIComponentEventDelegate
import com.ixvetix.core.WaypointEditViewModel
import com.ixvetix.core.platform.base.BaseUIComponentFragment
import com.ixvetix.core.platform.base.dismissKeyboard
import com.ixvetix.core.platform.component.BaseUIComponent
import com.ixvetix.core.platform.resources.DynamicResourcesUtils
import com.ixvetix.home.R

import java.util.ArrayList

class ViewpointCustomNameEditorFragment : BaseUIComponentFragment() {

    private var backButton: ImageView? = null
    private var headerTextView: CustomTextView? = null
    private var assetId by FragmentArgumentDelegate<String>()

    private lateinit var progressBar: ProgressBar
    private lateinit var saveButton: ButtonComponent
    private lateinit var waypointEditText: CustomEditTextView
    private lateinit var waypointCustomNameErrorsText: CustomTextView
    /**
     * Mirrors the last view state: true only when its errorMessages list was empty, and the Done
     * key uses it to decide whether to save.
     */
    private var mHasValidName = false
    private val viewModelCallback = CustomEditorCallback()
    /**
     * One instance serves as text watcher and editor-action listener, so updateInputValue can
     * detach and reattach the same watcher object.
     */
    private val actionHandler = EditTextHandler()

    internal var viewModel: WaypointEditViewModel? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_waypoint_custom_name_editor, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        resizeViewBelowStatusBar()

        val factory = RegistryService.getInstance().viewModelFactory
        // The factory is keyed by the view model's type name plus VIEW_MODEL_SCOPE, and its result
        // is cast directly to WaypointEditViewModel.
        viewModel = factory.getViewModel(
            WaypointEditViewModel.getTypeName(),
            VIEW_MODEL_SCOPE
        ) as WaypointEditViewModel
        mComponent?.let {
            viewModel?.setComponentEventDelegate(it, mComponentEventDelegate)
        }

        progressBar = view.findViewById(R.id.progressBar)
        waypointEditText = view.findViewById(R.id.waypointEditText)
        setupEditText()
        waypointCustomNameErrorsText = view.findViewById(R.id.errorText)

        saveButton = view.findViewById<ButtonComponent>(R.id.saveButton).also {
            it.setOnClickListener {
                viewModel?.saveCustomNameButtonPressed()
            }
        }

        setupHeaderBar(view)
    }

    private fun setupEditText() {
        waypointEditText.setHint(getString(R.string.custom_name))
        waypointEditText.addTextChangedListener(actionHandler)
        waypointEditText.setOnEditorActionListener(actionHandler)
    }

    private fun setupHeaderBar(view: View) {
        headerTextView = view.findViewById<CustomTextView>(R.id.headerText).also {
            it.text = getString(R.string.name_viewpoint_title)
        }
        backButton = view.findViewById<ImageView>(R.id.backButton).also {
            it.setOnClickListener {
                handleBackNavigation()
            }
        }
    }

    /**
     * This can run before onViewCreated, for example right after newInstance. viewModel is still
     * null then, so the delegate is kept and passed on in onViewCreated.
     */
    override fun setComponent(uiComponent: BaseUIComponent, delegate: UIComponentEventDelegate?) {
        super.setComponent(uiComponent, delegate)
        viewModel?.setComponentEventDelegate(uiComponent, delegate)
    }

    override fun onStart() {
        super.onStart()
        // The observer is registered before customEditorDidLoad, so state changes raised by that
        // call can reach the callback.
        viewModel?.registerObserver(viewModelCallback)
        viewModel?.customEditorDidLoad()
    }

    override fun onStop() {
        super.onStop()
        // After onStop the callback gets no state changes, and onStart registers it again.
        viewModel?.unregisterObserver(viewModelCallback)
    }

    override fun onBackPressed(): Boolean {
        handleBackNavigation()
        return true
    }

    private fun handleBackNavigation() {
        viewModel?.customEditorBackButtonPressed(false)
        dismissKeyboard()
    }

    private fun updateInputValue(customName: String) {
        // Writing the same text again would reset the cursor, so only a differing name is applied.
        // The watcher is detached meanwhile so setText does not echo the value back through
        // customNameEntered. The cursor then goes to the end, for example position 6 for "Garage".
        if (waypointEditText.text.toString() != customName) {
            waypointEditText.removeTextChangedListener(actionHandler)
            waypointEditText.setText(customName)
            waypointEditText.setSelection(customName.length)
            waypointEditText.addTextChangedListener(actionHandler)
        }
    }

    private fun updateError(errors: ArrayList<String>) {
        // An empty list hides the view and sets its text to "".
        waypointCustomNameErrorsText.visibility = if (errors.isNotEmpty()) View.VISIBLE else View.GONE
        waypointCustomNameErrorsText.text = getErrorText(errors)
    }

    private fun getErrorText(errors: ArrayList<String>): String{
        // Each message gets a leading newline, so errors A and B give "\nA\nB" and the text always
        // starts with a line break.
        var errorText = ""
        errors.forEach {
            errorText += "\n" + getString(it)
        }
        return errorText
    }

    inner class CustomEditorCallback: CoreViewModelCallback() {
        override fun onViewStateChanged(changeId: CoreViewModelIdentifier) {
            // The guard keeps updates away from a fragment that is not fully added, where
            // requireContext below would throw.
            if (!isFullyAddedToActivity()) return

            viewModel?.currentState()?.let { viewState ->
                progressBar.visibility = if (viewState.loading) View.VISIBLE else View.GONE
                // Recomputed on every state change before the Done key reads it.
                mHasValidName = viewState.errorMessages.isEmpty()

                updateInputValue(viewState.customName)
                updateError(viewState.errorMessages)

                saveButton.text = DynamicResourcesUtils.getFormattedString(requireContext(), viewState.saveButtonTitle?.id)
                saveButton.isEnabled = viewState.canSave

                // Both dialog buttons only report back to the view model, which then decides the
                // next state.
                viewState.alertDialog?.let {
                    showAlertDialog(
                        it,
                        { viewModel?.alertDialogPositiveButtonPressed() },
                        { viewModel?.alertDialogNegativeButtonPressed() }
                    )
                }
            }
        }
    }

    private inner class EditTextHandler: TextWatcher,
        TextView.OnEditorActionListener {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(editable: Editable?) {
            // The text comes from the field rather than the callback argument, so the view model
            // always receives the whole current name.
            val customName = waypointEditText.text.toString()
            viewModel?.customNameEntered(customName)
        }

        override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
            // Done returns true even when the name is invalid, so the action counts as handled
            // without saving. Other actions return false and are left to default handling.
            return if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (mHasValidName) {
                    dismissKeyboard()
                    viewModel?.saveCustomNameButtonPressed()
                }
                true
            } else {
                false
            }
        }
    }

    companion object {
        const val VIEW_MODEL_SCOPE = "WaypointNameEditor"

        /**
         * The fragment is built without a view, so viewModel stays null until onViewCreated runs.
         */
        fun newInstance(assetId: String) = ViewpointCustomNameEditorFragment().apply {
            this.assetId = assetId
        }
    }
}
