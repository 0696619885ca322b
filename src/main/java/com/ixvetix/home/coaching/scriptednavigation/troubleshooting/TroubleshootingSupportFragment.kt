/*
 * Shows a support screen for a troubleshooting flow. It can show a message, a button that dials a
 * customer care number, an optional second button and a close button. onViewCreated gets a
 * TroubleshootingSupportViewModel from the factory, and onStart hooks up the event delegate and
 * observer and then starts the flow. The view model reports "loading" and "ready" states, and the
 * screen is built from its current state on "ready". Button presses are passed to the view model,
 * and navigation comes back through onEvent, which either closes the flow or moves to
 * TroubleshootingFragment. onStop and onDestroyView undo the observer and the view model.
 */
package com.ixvetix.home.coaching.scriptednavigation.troubleshooting

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import com.ixvetix.common.ui.FragmentArgumentDelegate
import com.ixvetix.common.ui.extensions.visibleOrInvisible
import com.ixvetix.common.ui.view.ButtonComponent
import com.ixvetix.common.ui.view.FloatingActionButtonComponent
import com.ixvetix.common.ui.view.template.InfoViewImage
import com.ixvetix.common.ui.view.template.InfoViewTemplate
import com.ixvetix.common.ui.view.template.InfoViewTemplateData
import com.ixvetix.core.CoreViewModelCallback
import com.ixvetix.core.CoreViewModelCompletionCallback
import com.ixvetix.core.CoreViewModelCompletionResult
import com.ixvetix.core.CoreViewModelIdentifier
import com.ixvetix.core.TroubleshootingSupportViewModel
import com.ixvetix.core.TroubleshootingSupportViewState
import com.ixvetix.core.UIComponent
import com.ixvetix.core.UIComponentEventDelegate
import com.ixvetix.core.platform.base.BaseUIComponentFragment
import com.ixvetix.core.platform.base.getNavigator
import com.ixvetix.home.R

/**
 * Troubleshooting Support fragment
 */
class TroubleshootingSupportFragment : BaseUIComponentFragment() {

    /**
     * Set by newInstance and kept in the arguments Bundle, so a fragment that the system recreates
     * reads them again.
     */
    private var assetId: String by FragmentArgumentDelegate()
    private var flowId: String by FragmentArgumentDelegate()
    private lateinit var viewModel: TroubleshootingSupportViewModel
    private val actionHandler = ViewModelActionHandler()
    private val completionCallback = ViewModelCompletionCallback()
    private val eventDelegate = ViewModelEventDelegate()

    @Suppress("DEPRECATION")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_troubleshooting_support, container, false)
    }

    private fun setupViews() {
        // The state is read once, so every part of the screen below is drawn from the same
        // snapshot.
        val currentState = viewModel.currentState()

        view?.findViewById<InfoViewTemplate>(R.id.infoView)?.let { infoView ->
            val data = currentState.toInfoViewData()
            infoView.populateView(data, assetId)
        }

        // Runs on every "ready" change, and setOnClickListener replaces the earlier listener, so
        // repeat calls leave one handler per button.
        view?.findViewById<FloatingActionButtonComponent>(R.id.closeButton)?.let { closeButton ->
            closeButton.visibility = View.VISIBLE
            closeButton.setOnClickListener {
                viewModel.closePressed()
            }
        }

        // Stays untouched when customerCarePhone is null, so the button keeps its layout
        // visibility.
        view?.findViewById<ButtonComponent>(R.id.primaryButton)?.let { button ->
            currentState.customerCarePhone?.let { customerCarePhone ->
                button.visibility = View.VISIBLE
                button.text = currentState.primaryButtonTitle
                // The view model is told about the press before the dialer opens. ACTION_DIAL only
                // fills in the number through the "tel:" URI, and the user still places the call.
                button.setOnClickListener {
                    viewModel.primaryButtonPressed()
                    val intent = Intent(Intent.ACTION_DIAL).apply { data = Uri.parse("tel:$customerCarePhone") }
                    startActivity(intent)
                }
            }
        }

        // Shown only when the state has a secondary title. The resulting navigation, if any,
        // arrives through onEvent.
        view?.findViewById<ButtonComponent>(R.id.secondaryButton)?.let { button ->
            currentState.secondaryButtonTitle?.let { title ->
                button.visibility = View.VISIBLE
                button.text = title
                button.setOnClickListener {
                    viewModel.secondaryButtonPressed()
                }
            }
        }
    }

    /**
     * Maps the state onto the template: headerText becomes the header, infoText becomes the body,
     * and imageName becomes the image.
     */
    private fun TroubleshootingSupportViewState.toInfoViewData(): InfoViewTemplateData {
        return InfoViewTemplateData(
                header = headerText,
                body = infoText,
                image = InfoViewImage(name = imageName)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Create view model to handle action events.
        val viewModel = viewModelFactory.createViewModel(TroubleshootingSupportViewModel.getTypeName(), DEFAULT_SCOPE_ID, ArrayList(mutableListOf(assetId)), "DEFAULT_VIEW_STATE", completionCallback)
        // The factory returns a general type, so a wrong type fails at once here rather than at
        // the first viewModel call. onStart relies on this field, and onViewCreated runs before
        // it.
        this.viewModel = viewModel as? TroubleshootingSupportViewModel
                ?: throw IllegalArgumentException("Cannot get ${TroubleshootingSupportViewModel::class.java.simpleName}")
    }

    override fun onStart() {
        super.onStart()
        
        // Register our view model; a fragment that the system recreated has no component, which
        // is handed on as null, as other component screens do.
        viewModel.setComponentEventDelegate(mComponent, eventDelegate)
        // Registered before initialize, so the state changes that initialize causes reach
        // actionHandler.
        viewModel.registerObserver(actionHandler)
        
        // Initialize the view model state
        viewModel.initialize(flowId)
    }

    override fun onStop() {
        // Pairs with registerObserver in onStart, so the stopped fragment gets no view updates.
        viewModel.unregisterObserver(actionHandler)
        super.onStop()
    }

    override fun onDestroyView() {
        // Uses the same type name and DEFAULT_SCOPE_ID pair as createViewModel, which names the
        // instance to release.
        viewModelFactory.destroyViewModel(TroubleshootingSupportViewModel.getTypeName(), DEFAULT_SCOPE_ID)
        super.onDestroyView()
    }

    private fun showActivityIndicator(status: Boolean) {
        view?.findViewById<ProgressBar>(R.id.progress)?.visibleOrInvisible(status)
    }

    private inner class ViewModelActionHandler : CoreViewModelCallback() {
        override fun onViewStateChanged(changeId: CoreViewModelIdentifier) {
            // Any configuration other than "loading" or "ready" is ignored, and the indicator
            // stays as it was.
            when (viewModel.currentState().configuration) {
                "loading" -> showActivityIndicator(true)
                "ready" -> {
                    showActivityIndicator(false)
                    setupViews()
                }
            }
        }
    }

    /**
     *  Implement this completion block to handle returned model operation
     *  and error conditions from the completion callback
     */
    private inner class ViewModelCompletionCallback : CoreViewModelCompletionCallback() {
        override fun onComplete(completionResult: CoreViewModelCompletionResult) {}
    }

    private inner class ViewModelEventDelegate : UIComponentEventDelegate() {
        override fun onEvent(component: UIComponent?, didReceiveEvent: String?, eventPayload: String?) {
            when (didReceiveEvent) {
                "ToTroubleshooting" -> {
                    // A null navigator makes this a no-op. The current flow is finished first,
                    // then the troubleshooting flow starts with the same assetId and flowId.
                    requireActivity().getNavigator()?.apply {
                        finishCurrentFlow()
                        startFlow(TroubleshootingFragment.newInstance(assetId, flowId), "Troubleshooting")
                    }
                }
                "Close" -> {
                    requireActivity().getNavigator()?.apply {
                        finishCurrentFlow()
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Used for both creating and destroying the view model, so the two calls refer to one
         * instance.
         */
        private const val DEFAULT_SCOPE_ID = "TroubleshootingSupport"

        /**
         * This function is responsible for initializing the fragment once it is constructed
         */
        @JvmStatic
        fun newInstance(assetId: String, flowId: String): TroubleshootingSupportFragment {
            val fragment = TroubleshootingSupportFragment()
            fragment.assetId = assetId
            fragment.flowId = flowId
            return fragment
        }
    }
}
