/*
 * Shows a blocking screen with a title, two descriptions, a confirmation text and an email
 * address, plus buttons to verify or change that email. The fragment fetches a BlockingViewModel
 * from viewModelFactory by type name and scope, and sends both button clicks to it. While the
 * fragment is started, an inner observer receives view-state change notifications and copies the
 * current state's formatted strings and email into the views. The view model is destroyed along
 * with the view, and back presses are answered with true.
 */
package com.ixvetix.home.blocking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixvetix.common.ui.FragmentArgumentDelegate
import com.ixvetix.common.ui.extensions.getViewOrError
import com.ixvetix.common.ui.extensions.isFullyAddedToActivity
import com.ixvetix.common.ui.navigation.stack.OnBackPressed
import com.ixvetix.common.ui.view.ButtonComponent
import com.ixvetix.common.ui.view.CustomTextView
import com.ixvetix.core.BlockingViewModel
import com.ixvetix.core.CoreViewModelCallback
import com.ixvetix.core.CoreViewModelIdentifier
import com.ixvetix.core.platform.base.IRobotBaseFragment
import com.ixvetix.core.platform.extensions.formatString
import com.ixvetix.home.R

class BlockingFragment : IRobotBaseFragment(), OnBackPressed {

    companion object {
        @JvmStatic
        fun newInstance(viewModelScope: String): BlockingFragment {
            return BlockingFragment().apply {
                this.viewModelScope = viewModelScope
            }
        }
    }

    /**
     * Scope key that identifies this screen's view model in viewModelFactory. It is used both to
     * fetch and to destroy the view model, and to filter change notifications.
     */
    private var viewModelScope: String by FragmentArgumentDelegate()

    private val blockingViewStateObserver = BlockingViewStateObserver()

    private lateinit var blockingViewModel: BlockingViewModel

    private lateinit var titleTextView: CustomTextView
    private lateinit var description1TextView: CustomTextView
    private lateinit var description2TextView: CustomTextView
    private lateinit var confirmationTextView: CustomTextView
    private lateinit var emailTextView: CustomTextView

    private lateinit var verifyEmailButton: ButtonComponent
    private lateinit var changeEmailButton: ButtonComponent

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_blocking, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view model is assigned here, so the lateinit field is set before onStart registers
        // the observer and calls load.
        blockingViewModel = viewModelFactory
            .getViewModel(BlockingViewModel.getTypeName(), viewModelScope) as BlockingViewModel

        titleTextView = view.getViewOrError(R.id.titleTextView)
        description1TextView = view.getViewOrError(R.id.description1TextView)
        description2TextView = view.getViewOrError(R.id.description2TextView)
        confirmationTextView = view.getViewOrError(R.id.confirmationTextView)
        emailTextView = view.getViewOrError(R.id.emailTextView)

        changeEmailButton = view.getViewOrError<ButtonComponent>(R.id.changeEmailButton)
            .apply { setOnClickListener { blockingViewModel.changeEmailClicked() } }

        verifyEmailButton = view.getViewOrError<ButtonComponent>(R.id.verifyEmailButton)
            .apply { setOnClickListener { blockingViewModel.correctEmailClicked() } }

    }

    override fun onStart() {
        super.onStart()

        // The observer is registered before load, so any notification that load raises can reach
        // it.
        blockingViewModel.registerObserver(blockingViewStateObserver)
        blockingViewModel.load()
    }

    override fun onStop() {
        // Unregistering mirrors the registration in onStart, so the views are not updated while
        // the fragment is stopped.
        blockingViewModel.unregisterObserver(blockingViewStateObserver)
        super.onStop()
    }

    override fun onDestroyView() {
        // The view model for this type and scope is destroyed each time the view is torn down.
        viewModelFactory.destroyViewModel(BlockingViewModel.getTypeName(), viewModelScope)
        super.onDestroyView()
    }

    private inner class BlockingViewStateObserver : CoreViewModelCallback() {
        override fun onViewStateChanged(changeId: CoreViewModelIdentifier?) {
            // A null identifier ends the callback without touching the views.
            val identifier = changeId ?: return

            // Changes reported for any other scope are ignored, so only this fragment's view model
            // drives these views.
            if (viewModelScope != identifier.scopeId) return
            // Skipping the update when the fragment is not fully added keeps the requireContext
            // calls below from running while it is detached.
            if (!isFullyAddedToActivity()) return

            val viewState = blockingViewModel.currentState()
            // Any configuration other than "Blocking" returns early, and the views keep whatever
            // text they last showed.
            if (viewState.configuration != "Blocking") return

            with(viewState) {
                titleTextView.setText(strings.titleDescriptor.formatString(requireContext()))
                description1TextView.setText(strings.description1Descriptor.formatString(requireContext()))
                description2TextView.setText(strings.description2Descriptor.formatString(requireContext()))
                confirmationTextView.setText(strings.confirmationDescriptor.formatString(requireContext()))
                emailTextView.text = email

                verifyEmailButton.setText(strings.verifyEmailButtonDescriptor.formatString(requireContext()))
                changeEmailButton.setText(strings.changeEmailButtonDescriptor.formatString(requireContext()))
            }
        }
    }

    /**
     * Returns true for every back press, whatever the view state is.
     */
    override fun onBackPressed(): Boolean = true
}
