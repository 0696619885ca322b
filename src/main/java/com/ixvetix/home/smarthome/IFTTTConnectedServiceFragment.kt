/*
 * Shows an IFTTT connected-service screen whose content comes from a shared view model, and routes
 * the user onward when that view model completes. The view model is created in onActivityCreated
 * with a completion handler and destroyed in onDestroyView under the same type name and key.
 * Between onStart and onStop an observer is registered, and every start reloads the screen with
 * the payload. State changes switch between a progress bar, a filled-in ready screen and an error
 * dialog, while completion result codes pick the next screen.
 */
package com.ixvetix.home.smarthome

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ProgressBar
import com.ixvetix.common.ui.FragmentArgumentDelegate
import com.ixvetix.common.ui.bridge.HeaderNavigationController
import com.ixvetix.common.ui.extensions.visibleOrGone
import com.ixvetix.common.ui.view.ButtonComponent
import com.ixvetix.common.ui.view.CustomTextView
import com.ixvetix.core.CoreViewModelCallback
import com.ixvetix.core.CoreViewModelCompletionCallback
import com.ixvetix.core.CoreViewModelCompletionResult
import com.ixvetix.core.CoreViewModelIdentifier
import com.ixvetix.core.IFTTTConnectedServiceViewModel
import com.ixvetix.core.IFTTTConnectedServiceViewState
import com.ixvetix.core.RegistryService
import com.ixvetix.core.platform.base.getNavigator
import com.ixvetix.home.R
import com.ixvetix.home.fragments.BaseToolbarFragment

class IFTTTConnectedServiceFragment : BaseToolbarFragment() {

    /**
     * Set only through newInstance and passed to load on every onStart, so the fragment must be
     * created through that factory before it starts.
     */
    private var payload: String by FragmentArgumentDelegate()

    private lateinit var titleText: CustomTextView
    private lateinit var descriptionText: CustomTextView
    private lateinit var primaryButton: ButtonComponent
    private lateinit var loadingProgressBar: ProgressBar

    /**
     * Assigned in onActivityCreated; onStart, onStop and both handlers read it, so they depend on
     * that assignment having run first.
     */
    lateinit var connectedServiceViewModel: IFTTTConnectedServiceViewModel

    private val completionHandler = ViewModelCompletionHandler()
    private val actionHandler = ViewModelActionHandler()

    override fun generateMainView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_ifttt_connected_service, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // requireNotNull throws IllegalArgumentException with this message if the factory returns
        // null. The key "IFTTTConnectedService" must match the one passed to destroyViewModel in
        // onDestroyView.
        val connectedServiceViewModel: IFTTTConnectedServiceViewModel =
                requireNotNull(viewModelFactory.createViewModel(IFTTTConnectedServiceViewModel.getTypeName(),
                        "IFTTTConnectedService",
                        RegistryService.getInstance().applicationUIService.serviceData.activeAssets,
                        "DEFAULT_VIEW_STATE",
                        completionHandler)) { "Cannot create IFTTTConnectedServiceViewModel." } as IFTTTConnectedServiceViewModel
        this.connectedServiceViewModel = connectedServiceViewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        titleText = view.findViewById(R.id.subtitleText)
        descriptionText = view.findViewById(R.id.descriptionText)
        primaryButton = view.findViewById(R.id.primaryButton)
        loadingProgressBar = view.findViewById(R.id.loadingProgressBar)
    }

    override fun onStart() {
        super.onStart()
        // The observer is registered before load so that state changes raised by loading reach
        // actionHandler; each restart triggers a fresh load.
        connectedServiceViewModel.registerObserver(actionHandler)
        connectedServiceViewModel.load(payload)
    }

    override fun onStop() {
        super.onStop()
        // While stopped, no view-state changes reach the views; the next onStart re-registers and
        // reloads.
        connectedServiceViewModel.unregisterObserver(actionHandler)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Frees the view model created in onActivityCreated, so a recreated view gets a new one.
        RegistryService.getInstance().viewModelFactory.destroyViewModel(
                IFTTTConnectedServiceViewModel.getTypeName(),
                "IFTTTConnectedService")
    }

    private fun updateHeaderTitle(title: String) {
        updateHeaderStartController()
        setTitle(title)
        allowScrollingTransition(false)
    }

    /**
     * Puts a borderless back-arrow button in the pinned start slot of the header; a tap pops the
     * current screen, and does nothing when the activity has no navigator.
     */
    private fun updateHeaderStartController() {
        val pinnedStatusIconButton = ImageButton(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            )
            background = null
            setImageResource(R.drawable.ic_arrow_back)
            setOnClickListener {
                requireActivity().getNavigator()?.popScreen()
            }
        }
        setController(pinnedStatusIconButton, HeaderNavigationController.Position.PINNED_START)
    }

    inner class ViewModelActionHandler : CoreViewModelCallback() {

        override fun onViewStateChanged(changeId: CoreViewModelIdentifier) {
            val viewState = connectedServiceViewModel.currentState()
            // The progress bar is visible only in "Loading" and is hidden for every other
            // configuration.
            loadingProgressBar.visibleOrGone(viewState.configuration == "Loading")

            // Configurations other than "Error" and "Ready" leave the views unchanged apart from
            // the progress bar.
            when (viewState.configuration) {
                "Error" -> processErrorConfig(viewState)
                "Ready" -> processReadyConfig(viewState)
                "Loading" -> {}
            }
        }

        /**
         * Each "Ready" state rewrites the header, the texts and the button, replacing the click
         * listener, so repeated ready states do not stack handlers.
         */
        private fun processReadyConfig(viewState: IFTTTConnectedServiceViewState) {
            updateHeaderTitle(viewState.headerTitle)
            titleText.text = getFormattedString(viewState.viewTitle)
            descriptionText.text = getFormattedString(viewState.viewDescription)

            with(primaryButton) {
                text = getFormattedString(viewState.buttonText)
                visibility = View.VISIBLE
                setOnClickListener { connectedServiceViewModel.buttonPressed() }
            }
        }

        /**
         * When errorDialog is null, the error state only hides the progress bar and shows no
         * dialog.
         */
        private fun processErrorConfig(viewState: IFTTTConnectedServiceViewState) {
            viewState.errorDialog?.let { errorDialog ->
                showAlertDialog(
                        viewState = errorDialog,
                        positiveButtonPressed = { connectedServiceViewModel.errorDialogPositiveButtonPressed() },
                        cancelAction = { connectedServiceViewModel.errorDialogCancelled() }
                )
            }
        }
    }


    private inner class ViewModelCompletionHandler : CoreViewModelCompletionCallback() {

        /**
         * Result code 1 opens automation type selection, 2 opens the disconnect screen with the
         * payload's raw data, 3 ends the current flow, and any other code is ignored.
         */
        override fun onComplete(completionResult: CoreViewModelCompletionResult) {
            when(completionResult.resultCode()) {
                1 -> {
                    requireActivity().getNavigator()?.pushScreen(SelectAutomationTypeFragment.newInstance())
                }
                2 -> {
                    requireActivity().getNavigator()?.pushScreen(IFTTTDisconnectFragment.newInstance(completionResult.payload().rawData()))
                }
                3 -> {
                    requireActivity().getNavigator()?.finishCurrentFlow()
                }
            }
        }
    }

    companion object {

        @JvmStatic
        fun newInstance(payload: String) = IFTTTConnectedServiceFragment().apply {
            this.payload = payload
        }
    }
}
