/*
 * Shows a settings screen for a return-home option: a switch, plus behavior and connection rows
 * that are visible only while the option is enabled. A view model from the registry's factory,
 * created under a fixed scope, owns the state. The fragment forwards row clicks to it and redraws
 * from its current state whenever the observer is notified. The view model is created in
 * onActivityCreated, observed and loaded between onStart and onStop, and destroyed in
 * onDestroyView, while navigation requests arrive through a separate completion callback keyed on
 * numeric result codes.
 */
package com.ixvetix.home.smarthome

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.fragment.app.Fragment

import com.ixvetix.common.ui.FragmentArgumentDelegate
import com.ixvetix.common.ui.bridge.HeaderNavigationController
import com.ixvetix.common.ui.extensions.visibleOrGone
import com.ixvetix.common.ui.navigation.stack.FlowNavigationController
import com.ixvetix.common.ui.view.SelectableRowComponent
import com.ixvetix.core.AlertDialogViewState
import com.ixvetix.core.CoreViewModelCallback
import com.ixvetix.core.CoreViewModelCompletionCallback
import com.ixvetix.core.CoreViewModelCompletionResult
import com.ixvetix.core.CoreViewModelIdentifier
import com.ixvetix.core.RegistryService
import com.ixvetix.core.ReturnHomeSetupViewModel
import com.ixvetix.core.ReturnHomeSetupViewState
import com.ixvetix.core.platform.base.getNavigator
import com.ixvetix.home.R
import com.ixvetix.home.component.CommonUIComponentRegistry
import com.ixvetix.home.fragments.BaseToolbarFragment

class ReturnHomeSetupFragment : BaseToolbarFragment() {

    /**
     * Kept in the fragment's arguments through the delegate, so the value set in newInstance is
     * still there after the system recreates the fragment; it is passed to load on every start.
     */
    private var payload by FragmentArgumentDelegate<String>()

    internal lateinit var returnHomeSetupViewModel: ReturnHomeSetupViewModel

    private lateinit var returnToggleComponent: SelectableRowComponent
    private lateinit var returnSettingsContainer: LinearLayout
    private lateinit var returnBehaviorComponent: SelectableRowComponent
    private lateinit var returnServiceComponent: SelectableRowComponent
    private lateinit var loadingProgressBar: ProgressBar

    /**
     * Given to the factory when the view model is created, unlike actionHandler, which is
     * registered only between onStart and onStop.
     */
    private val completionHandler = ViewModelCompletionHandler()
    private val actionHandler = ViewModelActionHandler()

    override fun generateMainView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_return_home_setup, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // This runs after onViewCreated in the fragment lifecycle; the click listeners set there
        // read this property only when clicked, so they use the instance created here. A null
        // result from the factory becomes an IllegalArgumentException at once instead of a later
        // uninitialized lateinit access.
        returnHomeSetupViewModel = RegistryService.getInstance().viewModelFactory.createViewModel(
            ReturnHomeSetupViewModel.getTypeName(),
            VIEW_MODEL_SCOPE,
            RegistryService.getInstance().applicationUIService.serviceData
                .activeAssets,
            "DEFAULT_VIEW_STATE",
            completionHandler
        ) as ReturnHomeSetupViewModel? ?: throw IllegalArgumentException("Cannot create ReturnHomeSetupViewModel.")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        returnToggleComponent = view.findViewById(R.id.returnToggleComponent)
        returnSettingsContainer = view.findViewById(R.id.returnSettingsContainer)
        returnBehaviorComponent = view.findViewById(R.id.returnBehaviorComponent)
        returnServiceComponent = view.findViewById(R.id.returnServiceComponent)
        loadingProgressBar = view.findViewById(R.id.loadingProgressBar)

        // Sends the opposite of the switch's current state, e.g. switch on gives
        // returnHomeToggled(false); the switch itself changes only when a later Ready state calls
        // setSwitchChecked.
        returnToggleComponent.setOnClickListener {
            val isChecked = !returnToggleComponent.isSwitchToggleChecked()

            returnHomeSetupViewModel.returnHomeToggled(isChecked)
        }

        returnBehaviorComponent.setOnClickListener {
            returnHomeSetupViewModel.returnHomeBehaviorPressed()
        }

        returnServiceComponent.setOnClickListener {
            returnHomeSetupViewModel.returnHomeConnectionPressed()
        }
    }

    override fun onStart() {
        super.onStart()
        returnHomeSetupViewModel.registerObserver(actionHandler)
        // Called on each start, so returning to this screen after onStop asks for the data again
        // with the same payload.
        returnHomeSetupViewModel.load(payload)
    }

    override fun onStop() {
        super.onStop()
        // While stopped, no view-state callbacks reach the views.
        returnHomeSetupViewModel.unregisterObserver(actionHandler)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Uses the same type name and scope as the creation call, so the next onActivityCreated
        // gets a freshly created view model.
        RegistryService.getInstance().viewModelFactory.destroyViewModel(
            ReturnHomeSetupViewModel.getTypeName(),
            VIEW_MODEL_SCOPE
        )
    }

    /**
     * Called for each Loading state; it replaces the start header controller and turns off the
     * scrolling transition.
     */
    private fun updateHeaderTitle(titleId: String) {
        updateHeaderStartController()
        setTitle(getString(titleId).orEmpty())
        allowScrollingTransition(false)
    }

    private fun updateHeaderStartController() {
        // A new button is built on each call and placed by setController at PINNED_START.
        val startNavigationController = ImageButton(requireContext())
        startNavigationController.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Removing the background leaves only the arrow icon visible.
        startNavigationController.background = null
        startNavigationController.setImageResource(R.drawable.ic_arrow_back)
        startNavigationController.setOnClickListener {
            requireActivity().getNavigator()?.popScreen()
        }
        setController(startNavigationController, HeaderNavigationController.Position.PINNED_START)
    }

    /**
     * Also listens to fragment lifecycle events so it can tell when the automation-selection
     * screen it opened has been destroyed.
     */
    private inner class ViewModelCompletionHandler : CoreViewModelCompletionCallback(),
        FlowNavigationController.FlowFragmentLifecycleEventListener {
        override fun onComplete(completionResult: CoreViewModelCompletionResult) {
            // Codes other than 1 to 4 are ignored; codes 3 and 2 both open automation selection
            // and differ only in whether a reload follows when it closes.
            when (completionResult.resultCode()) {
                3 -> {
                    toAutomationSelection(completionResult, true)
                }
                2 -> {
                    toAutomationSelection(completionResult, false)
                }
                1 -> {
                    toReturnBehavior(completionResult)
                }
                4 -> {
                    requireActivity().getNavigator()?.popScreen()
                }
            }
        }

        private fun toAutomationSelection(
            completionResult: CoreViewModelCompletionResult,
            skipOnBackNavigation: Boolean
        ) {
            // Only in this case does the handler subscribe, so only then does onFragmentDestroyed
            // later trigger a reload.
            if (skipOnBackNavigation) {
                requireActivity().getNavigator()?.subscribeFragmentLifecycleEventListener(this)
            }

            // The component is looked up by its string key and receives the completion payload's
            // raw data; start runs it with the fragment's context.
            CommonUIComponentRegistry.getInstance().createComponent(
                arrayListOf(""),
                "select-automation-connection",
                completionResult.payload().rawData()
            ).start(requireContext())
        }

        private fun toReturnBehavior(completionResult: CoreViewModelCompletionResult) {
            // The new screen gets an empty first argument and the payload's raw data, and is
            // pushed only if a navigator is available.
            val fragment = ConnectionReturnBehaviorFragment.newInstance("", completionResult.payload().rawData())
            requireActivity().getNavigator()?.pushScreen(fragment)
        }

        override fun onFragmentDestroyed(fragment: Fragment) {
            // Events for other fragments are ignored. The listener removes itself before
            // reloading, so each subscription causes at most one reload; without a navigator
            // neither step happens.
            if (fragment is SelectAutomationConnectionFragment) {
                requireActivity().getNavigator()?.let { navigator ->
                    navigator.unsubscribeFragmentLifecycleEventListener(this)
                    returnHomeSetupViewModel.reload()
                }
            }
        }
    }

    private inner class ViewModelActionHandler : CoreViewModelCallback() {

        override fun onViewStateChanged(changeId: CoreViewModelIdentifier) {
            val viewState = returnHomeSetupViewModel.currentState()

            // The progress bar shows when the configuration is "Loading" or an update is in
            // progress, e.g. Ready with isUpdateInProgress true still shows it.
            val isLoading = viewState.configuration == "Loading"
            loadingProgressBar.visibleOrGone(isLoading || viewState.isUpdateInProgress)

            // Configuration values other than these three change only the progress bar.
            when (viewState.configuration) {
                "Loading" -> {
                    updateHeaderTitle(viewState.headerTitleId)
                }
                "Error" -> {
                    processErrorDialogConfig(viewState.errorDialog!!)
                }
                "Ready" -> {
                    processReadyConfig(viewState)
                }
            }
        }

        private fun processReadyConfig(viewState: ReturnHomeSetupViewState) {
            with(viewState) {
                returnToggleComponent.visibleOrGone(true)

                returnToggleComponent.setHeadingText(getString(returnHomeToggleTitleId))
                returnToggleComponent.setBodyText(getString(returnHomeToggleDescriptionId))
                returnToggleComponent.setSwitchChecked(isReturnHomeEnabled)

                // The behavior and connection rows sit inside this container, so they are hidden
                // while return home is disabled.
                returnSettingsContainer.visibleOrGone(viewState.isReturnHomeEnabled)

                // A null list item leaves that row's existing texts unchanged.
                returnHomeBehaviorListItem?.run {
                    updateListItem(
                        returnBehaviorComponent,
                        getString(titleId).orEmpty(),
                        getString(descriptionId).orEmpty()
                    )
                }

                returnHomeConnectionListItem?.run {
                    updateListItem(
                        returnServiceComponent,
                        getString(titleId).orEmpty(),
                        getString(descriptionId).orEmpty()
                    )
                }
            }
        }

        private fun updateListItem(
            component: SelectableRowComponent,
            headingText: String,
            bodyText: String
        ) {
            component.setHeadingText(headingText)
            component.setBodyText(bodyText)
        }

        private fun processErrorDialogConfig(viewState: AlertDialogViewState) {
            // The negative button and a plain cancellation both report errorDialogCancelled; only
            // the positive button has its own call.
            showAlertDialog(
                viewState,
                positiveButtonPressed = {
                    returnHomeSetupViewModel.errorDialogPositiveButtonPressed()
                },
                negativeButtonPressed = {
                    returnHomeSetupViewModel.errorDialogCancelled()
                },
                cancelAction = {
                    returnHomeSetupViewModel.errorDialogCancelled()
                }
            )
        }
    }

    companion object {
        /**
         * Used by both the create and destroy calls, so they address the same view model.
         */
        const val VIEW_MODEL_SCOPE = "ReturnHomeSetup"

        fun newInstance(payload: String): ReturnHomeSetupFragment {
            return ReturnHomeSetupFragment().also {
                it.payload = payload
            }
        }
    }
}
