/*
 * Shows a screen for entering a robot name, sends text edits, button presses and header-bar taps
 * to a RobotNameViewModel found in a registry by scope id, and renders that model's view states.
 * The view model is fetched and an observer registered in onStart, or when the fragment is shown
 * again while resumed. The observer is removed in onStop or when the fragment is hidden. render
 * uses the view fields set in onCreateView and handles only the "EnterName" configuration, for
 * changes whose scope id matches this fragment's.
 */
package com.ixvetix.home.ui.provisioning

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import com.ixvetix.common.ui.FragmentArgumentDelegate
import com.ixvetix.common.ui.view.ButtonComponent
import com.ixvetix.common.ui.view.CommonHeaderBar
import com.ixvetix.core.CoreViewModelCallback
import com.ixvetix.core.CoreViewModelIdentifier
import com.ixvetix.core.RegistryService
import com.ixvetix.core.RobotNameViewModel
import com.ixvetix.core.RobotNameViewState
import com.ixvetix.core.platform.base.IRobotBaseFragment
import com.ixvetix.core.platform.extensions.formatString
import com.ixvetix.home.R

class RobotNameFragment : IRobotBaseFragment() {

    private lateinit var viewModel: RobotNameViewModel
    /**
     * Set through newInstance; used both to look up the view model and to filter incoming state
     * changes.
     */
    private var scopeId: String by FragmentArgumentDelegate()
    private lateinit var editText: EditText
    private lateinit var header: TextView
    private lateinit var button: ButtonComponent
    private lateinit var headerBar: CommonHeaderBar

    private val textWatcher: TextWatcher = object: TextWatcher{
        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Fires for programmatic edits as well as typing, which is why render detaches this
            // watcher before writing the placeholder.
            viewModel.robotNameUpdated(s.toString())

        }

        override fun afterTextChanged(s: Editable?) {

        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view =
            inflater.inflate(R.layout.layout_robot_name, container, false)

        val button = view.findViewById<ButtonComponent>(R.id.solidButton)
        button.setOnClickListener { viewModel.primaryButtonPressed() }
        this.button = button
        this.editText = view.findViewById<EditText>(R.id.robotName)
        this.header = view.findViewById<TextView>(R.id.header)
        val headerBar = view.findViewById<CommonHeaderBar>(R.id.titleBar)
        // Both drawables must load; if either is null, the header bar gets no icons, click
        // handlers or accessibility descriptions.
        requireContext().getDrawable(R.drawable.ic_arrow_back)?.let { backIcon ->
            requireContext().getDrawable(R.drawable.ic_ui_close)?.let { xIcon ->
                headerBar.setStartIcon(backIcon) {
                    onBackPressed()
                }
                headerBar.setEndIcon(xIcon) {
                    viewModel.onClosePressed()
                }
                headerBar.setStartIconDescription(R.string.accessibility_back_button)
                headerBar.setEndIconDescription(R.string.accessibility_exit_setup_button)
                headerBar.showIndicator(false)
            }
        }
        this.headerBar = headerBar
        return view
    }

    override fun onStop() {
        // Mirrors onStart, which registers only when not hidden; a hidden fragment already
        // unregistered in onHiddenChanged.
        if (!isHidden) {
            viewModel.unregisterObserver(viewStateObserver)
        }
        super.onStop()
    }
    override fun onStart() {
        super.onStart()
        if(!isHidden){
            getVM()
        }

        // The isInitialized check is needed because a fragment started while hidden never ran
        // getVM, so viewModel may still be unset.
        mLog.d(TAG, "onStart $isHidden ${if (::viewModel.isInitialized) viewModel.currentState() else null}")

    }

    private fun render(viewState: RobotNameViewState) {

        if(viewState.configuration == "EnterName"){
            header.text = (viewState.titleId.formatString(requireContext()))
            // Detach the watcher so setting the placeholder doesn't report a name change
            editText.removeTextChangedListener(textWatcher)
            editText.setText(viewState.robotNamePlaceholder)
            // Puts the cursor after the placeholder; a six-character placeholder gives selection
            // index 6.
            editText.setSelection(viewState.robotNamePlaceholder.length)
            editText.addTextChangedListener(textWatcher)
            button.isEnabled = viewState.primaryButtonEnabled
            button.text = viewState.primaryButtonId.formatString(requireContext())
            // The dialog is shown on every render whose state still carries alertDialog, so the
            // view model must clear it on OK or dismiss.
            viewState.alertDialog?.let { state ->
                showAlertDialog(state, { viewModel.okAlertButtonPressed() }, { viewModel.dialogDismissed() })
            }
            // One cancelable flag controls both the back and close icons.
            headerBar.setEndIconVisibility(viewState.cancelable)
            headerBar.setStartIconVisibility(viewState.cancelable)
        }else{
            mLog.e(TAG, "Received unsupported configuration ${viewState.configuration}")
        }
    }

    override fun onBackPressed(): Boolean {
        viewModel.onBackPressed()
        // Returning true reports the back press as handled, leaving navigation to the view model.
        return true
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        mLog.d(TAG, "onHidden $hidden $this")

        when (hidden) {
            true -> {
                viewModel.unregisterObserver(viewStateObserver)
            }
            false -> {
                // If shown before reaching RESUMED, registration is left to onStart, which also
                // checks isHidden.
                if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                    getVM()
                }
            }
        }
    }

    private fun getVM() {
        // Each call fetches, registers and starts the view model again, so every call must be
        // paired with an unregisterObserver in onStop or onHiddenChanged.
        viewModel =
            RegistryService.getInstance().viewModelFactory.getViewModel(RobotNameViewModel.getTypeName(), scopeId) as RobotNameViewModel
        viewModel.registerObserver(viewStateObserver)
        viewModel.start()
    }

    private val viewStateObserver = object : CoreViewModelCallback() {
        override fun onViewStateChanged(changeId: CoreViewModelIdentifier?) {
            viewModel.currentState()?.let { newState ->
                mLog.d(TAG, "Received viewstate for ${newState.configuration} configuration")
                // A null changeId or one from another scope is logged but not rendered.
                if (changeId?.scopeId == scopeId) render(newState)
            }
        }
    }



    companion object {
        private const val TAG = "RobotNameFragment"

        @JvmStatic
        fun newInstance(scopeId: String) = RobotNameFragment().apply { this.scopeId = scopeId }
    }
}
