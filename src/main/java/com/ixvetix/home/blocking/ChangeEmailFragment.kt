/*
 * Shows a screen where the user enters a new email address and asks for a code, with its texts and
 * button state driven by a view model looked up by a scope string. The view model is fetched when
 * the view is created, and each trimmed text edit and button click is forwarded to it. An inner
 * observer renders its state whenever a change for this scope arrives. Observing starts with a
 * load request on every start, stops on stop, and the view model is destroyed together with the
 * view.
 */
package com.ixvetix.home.blocking

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixvetix.common.ui.FragmentArgumentDelegate
import com.ixvetix.common.ui.extensions.getViewOrError
import com.ixvetix.common.ui.extensions.isFullyAddedToActivity
import com.ixvetix.common.ui.view.ButtonComponent
import com.ixvetix.common.ui.view.CustomEditTextView
import com.ixvetix.common.ui.view.CustomTextView
import com.ixvetix.core.ChangeEmailStrings
import com.ixvetix.core.ChangeEmailViewModel
import com.ixvetix.core.CoreViewModelCallback
import com.ixvetix.core.CoreViewModelIdentifier
import com.ixvetix.core.platform.extensions.formatString
import com.ixvetix.home.R
import com.ixvetix.home.fragments.BaseToolbarFragment

class ChangeEmailFragment : BaseToolbarFragment() {

    /**
     * Set by newInstance; used to fetch and destroy the view model and to filter change
     * notifications to this screen's scope.
     */
    private var viewModelScope by FragmentArgumentDelegate<String>()
    private lateinit var changeEmailViewModel: ChangeEmailViewModel
    private lateinit var descriptionTextView: CustomTextView
    private lateinit var emailInput: CustomEditTextView
    private lateinit var cancelButton: ButtonComponent
    private lateinit var sendCodeButton: ButtonComponent

    private val changeEmailViewStateObserver = ChangeEmailViewStateObserver()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Fetched before calling super so the view model exists by the time onViewCreated wires
        // listeners to it.
        changeEmailViewModel = viewModelFactory.getViewModel(ChangeEmailViewModel.getTypeName(), viewModelScope) as ChangeEmailViewModel
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun generateMainView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_change_email, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(getString(R.string.account_verification))
        descriptionTextView = view.getViewOrError(R.id.descriptionTextView)
        emailInput = view.getViewOrError(R.id.emailInput)
        emailInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {}
            override fun onTextChanged(charText: CharSequence?, start: Int, before: Int, count: Int) {
                changeEmailViewModel.onEmailInput(charText.toString().trim())
            }
        })
        cancelButton = view.getViewOrError(R.id.cancelButton)
        cancelButton.setOnClickListener { changeEmailViewModel.cancelClicked() }
        sendCodeButton = view.getViewOrError(R.id.sendCodeButton)
        sendCodeButton.setOnClickListener { changeEmailViewModel.sendCodeClicked() }

    }

    override fun onStart() {
        super.onStart()
        // Registering before load lets any state change raised by load reach the observer.
        changeEmailViewModel.registerObserver(changeEmailViewStateObserver)
        changeEmailViewModel.load()
    }

    override fun onStop() {
        changeEmailViewModel.unregisterObserver(changeEmailViewStateObserver)
        super.onStop()
    }

    override fun onDestroyView() {
        // Destroying here ties the view model's lifetime to the view; a recreated view fetches it
        // again in onCreateView.
        viewModelFactory.destroyViewModel(ChangeEmailViewModel.getTypeName(), viewModelScope)
        super.onDestroyView()
    }

    private fun setStrings(strings: ChangeEmailStrings) {
        // The title is replaced only when the descriptor formats to a non-null value, otherwise
        // the title set in onViewCreated stays.
        strings.titleDescriptor.formatString(requireContext())?.let {
            setTitle(it)
        }
        descriptionTextView.text = strings.descriptionDescriptor.formatString(requireContext())
        cancelButton.text = strings.cancelButtonDescriptor.formatString(requireContext())
        sendCodeButton.text = strings.sendCodeButtonDescriptor.formatString(requireContext())
        emailInput.hint = strings.emailInputFieldHintDescriptor.formatString(requireContext())
    }

    private inner class ChangeEmailViewStateObserver : CoreViewModelCallback() {
        override fun onViewStateChanged(changeId: CoreViewModelIdentifier?) {
            // Only react to changes of this fragment's view model scope while attached
            if (changeId?.scopeId != viewModelScope || !isFullyAddedToActivity()) return
            val state = changeEmailViewModel.currentState()
            setStrings(state.strings)

            // Any other configuration value leaves the send button's enabled state as it was.
            when (state.configuration) {
                "EmailValid" -> sendCodeButton.isEnabled = true
                "EmailInvalid" -> sendCodeButton.isEnabled = false
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(viewModelScope: String): ChangeEmailFragment {
            val fragment = ChangeEmailFragment()
            // Assigned right after construction, before the fragment is attached or shown.
            fragment.viewModelScope = viewModelScope
            return fragment
        }
    }
}
