/*
 * Shows a half-screen modal that offers two ways to start a home monitoring mission for one asset,
 * and forwards the user's choices to a view model. The view model comes from the registry's
 * factory under a fixed scope, with the asset id as its only argument, and is destroyed again when
 * the view is torn down. While the fragment is started it observes the view model. Each state
 * change rewrites the header and both action buttons, then enables buttons or shows an alert
 * according to the state's configuration string.
 */
package com.ixvetix.home.smarthome

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixvetix.common.ui.FragmentArgumentDelegate
import com.ixvetix.common.ui.view.HalfScreenModalComponent
import com.ixvetix.core.CoreViewModelCallback
import com.ixvetix.core.CoreViewModelIdentifier
import com.ixvetix.core.HomeMonitoringMissionStartSelectorViewModel
import com.ixvetix.core.HomeMonitoringMissionStartSelectorViewState
import com.ixvetix.core.RegistryService
import com.ixvetix.core.platform.base.BaseUIComponentDialogFragment
import com.ixvetix.home.R

class HomeMonitoringMissionStartSelectorFragment: BaseUIComponentDialogFragment() {

    internal lateinit var homeMonitoringMissionStartSelectorViewModel: HomeMonitoringMissionStartSelectorViewModel
    /**
     * Set by newInstance before the fragment is attached, so it can be read when onActivityCreated
     * builds the view model.
     */
    private var assetId by FragmentArgumentDelegate<String>()

    private lateinit var halfScreenComponent: HalfScreenModalComponent

    companion object {
        /**
         * Creation and destruction both pass this scope with the same type name, so they address
         * the same view model instance.
         */
        const val VIEW_MODEL_SCOPE = "MissionStartSelector"

        fun newInstance(assetId: String): HomeMonitoringMissionStartSelectorFragment {
            val fragment = HomeMonitoringMissionStartSelectorFragment()
            fragment.assetId = assetId
            return fragment
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The asset id is the single entry in the argument list. A null result from the factory
        // becomes an exception rather than a later crash on the cast.
        val viewModel = RegistryService.getInstance().viewModelFactory
            .createViewModel(
                HomeMonitoringMissionStartSelectorViewModel.getTypeName(),
                VIEW_MODEL_SCOPE, arrayListOf(assetId), "DEFAULT_VIEW_STATE", null
            )
            ?: throw IllegalArgumentException(
                "Cannot create edit automation connection view model."
            )
        // Assigned here, so later callbacks such as onStart depend on onActivityCreated having
        // already run.
        homeMonitoringMissionStartSelectorViewModel = viewModel as HomeMonitoringMissionStartSelectorViewModel
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(
            R.layout.fragment_half_screen_message,
            container, false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must be set before any state callback runs; the observer is only registered in onStart,
        // which comes after onViewCreated.
        halfScreenComponent = view.findViewById(R.id.halfScreenModalComponent)
        halfScreenComponent.setCloseButtonClickListener {
            homeMonitoringMissionStartSelectorViewModel.dismissPressed()
        }
    }

    override fun onStart() {
        super.onStart()
        // The observer is registered before load, so state changes that load triggers reach the
        // callback.
        homeMonitoringMissionStartSelectorViewModel.registerObserver(viewModelCallback)
        homeMonitoringMissionStartSelectorViewModel.setComponentEventDelegate(mComponent,
            mComponentEventDelegate
        )
        homeMonitoringMissionStartSelectorViewModel.load()
    }

    override fun onStop() {
        super.onStop()
        // Pairs with onStart, so a stopped fragment gets no UI updates; the next onStart registers
        // again and calls load again.
        homeMonitoringMissionStartSelectorViewModel.unregisterObserver(viewModelCallback)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        RegistryService.getInstance()
            .viewModelFactory
            .destroyViewModel(HomeMonitoringMissionStartSelectorViewModel.getTypeName(),
                VIEW_MODEL_SCOPE
            )
    }

    internal inner class HomeMonitoringMissionStartSelectorViewModelCallback: CoreViewModelCallback() {
        override fun onViewStateChanged(changeId: CoreViewModelIdentifier) {
            // changeId is ignored; every notification redraws from the full current state.
            val viewState: HomeMonitoringMissionStartSelectorViewState = homeMonitoringMissionStartSelectorViewModel.currentState()

            //Update half screen component based on the current view state.
            updateHalfScreenComponent(viewState)
            halfScreenComponent?.setProgressBarVisibility(viewState.showLoading)
            // Unmatched configuration values leave button enablement as it was. For example,
            // "Ready" with isStartFromDockButtonEnabled false enables the primary button and
            // disables the secondary one.
            when(viewState.configuration) {
                "Ready" -> {
                    halfScreenComponent.setPrimaryActionButtonEnabled(true)
                    halfScreenComponent.setSecondaryActionButtonEnabled(viewState.isStartFromDockButtonEnabled)
                }
                "Loading" -> {
                    halfScreenComponent.setPrimaryActionButtonEnabled(false)
                    halfScreenComponent.setSecondaryActionButtonEnabled(false)
                }
                "AlertDialog" -> {
                    // The two lambdas route the alert's positive and cancel outcomes back to the
                    // view model.
                    showAlertDialog(viewState.alertDialog,
                        {
                            homeMonitoringMissionStartSelectorViewModel.alertDialogPositiveButtonPressed()
                        },{
                            homeMonitoringMissionStartSelectorViewModel.alertDialogCancelled()
                        })
                }
            }
        }
    }

    /**
     * Runs on every state change, so the button texts and click handlers are replaced each time.
     */
    private fun updateHalfScreenComponent(state: HomeMonitoringMissionStartSelectorViewState) {
        halfScreenComponent.setHeaderText(state.headerTitle, R.style.TextStyle_Heading2)
        halfScreenComponent.updatePrimaryActionButton(
            state.startFromViewpointButtonText) {
            homeMonitoringMissionStartSelectorViewModel.startFromViewpointPressed()
        }
        halfScreenComponent.updateSecondaryActionButton(
            state.startFromDockButtonText) {
            homeMonitoringMissionStartSelectorViewModel.startFromDockPressed()
        }
    }

    /**
     * A single instance is kept so that the same object is passed to registerObserver and
     * unregisterObserver.
     */
    private val viewModelCallback: HomeMonitoringMissionStartSelectorViewModelCallback =
        HomeMonitoringMissionStartSelectorViewModelCallback()
}
