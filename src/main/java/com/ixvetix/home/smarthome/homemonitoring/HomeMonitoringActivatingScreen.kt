/*
 * Shows a full-screen message while home monitoring is being activated: an image with a header and
 * body from the screen data, then a countdown line, all placed into the inflated layout's info
 * container. Once the activity exists, the screen fetches the shared setup view model. It
 * registers an observer while started, unregisters it when stopped, and reports the start of the
 * flow on every onStart. View-state changes from the view model either update the countdown text
 * or raise an error dialog, and the close button navigates with "close_alert".
 */
package com.ixvetix.home.smarthome.homemonitoring

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.appcompat.content.res.AppCompatResources

import com.ixvetix.common.ui.bridge.CommonViewConfigurations
import com.ixvetix.common.ui.dialog.AlertDialogFragment
import com.ixvetix.common.ui.extensions.isFullyAddedToActivity
import com.ixvetix.common.ui.utils.dimensionPixelSize
import com.ixvetix.common.ui.view.CustomTextView
import com.ixvetix.common.ui.view.FloatingActionButtonComponent
import com.ixvetix.common.ui.view.builder.TextViewBuilder
import com.ixvetix.common.ui.view.template.InfoViewContent
import com.ixvetix.common.ui.view.template.InfoViewTemplate
import com.ixvetix.core.AlertDialogViewState
import com.ixvetix.core.CoreViewModelCallback
import com.ixvetix.core.CoreViewModelIdentifier
import com.ixvetix.core.HomeMonitoringSetupViewModel
import com.ixvetix.core.RegistryService
import com.ixvetix.core.platform.extensions.newInstance
import com.ixvetix.core.platform.utils.DateTimeUtils
import com.ixvetix.home.R
import com.ixvetix.scriptednavigation.data.StandardScreenData
import com.ixvetix.scriptednavigation.interfaces.ScriptedScreen

class HomeMonitoringActivatingScreen : ScriptedScreen() {

    /**
     * The same handler instance is passed to registerObserver and unregisterObserver, so it lives
     * as long as the screen does.
     */
    private val callback = ViewModelActionHandler()
    private lateinit var mainView: LinearLayout
    private lateinit var homeMonitoringSetupViewModel: HomeMonitoringSetupViewModel
    private lateinit var containerView: FrameLayout
    /**
     * Created in updateUI() and rewritten by the observer each time a timer state arrives.
     */
    private lateinit var timerView: CustomTextView

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
                R.layout.fragment_full_screen_message, container, false
        )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Fetched from the registry's factory by type name and the key "HomeMonitoringSetup"; the
        // cast throws if the factory returns any other type.
        homeMonitoringSetupViewModel = RegistryService.getInstance().viewModelFactory.getViewModel(
                HomeMonitoringSetupViewModel.getTypeName(),
                "HomeMonitoringSetup"
        ) as HomeMonitoringSetupViewModel

        // With no view there is nothing to fill, so the method returns before updateUI(), which
        // relies on containerView and mainView being set here.
        view?.let {
            containerView = it.findViewById(R.id.infoViewContainer)
            // The vertical LinearLayout stacks the info template above the timer line, and it is
            // added to containerView only at the end of updateUI().
            mainView = LinearLayout(requireContext()).also { linearLayout ->
                linearLayout.orientation = LinearLayout.VERTICAL
            }
            it.findViewById<FloatingActionButtonComponent>(R.id.closeButton).setOnClickListener {
                navigateWithIdentifier("close_alert")
            }
        } ?: return

        updateUI()
    }

    override fun onStart() {
        super.onStart()
        // The observer is registered before setupFlowStarted() so that state changes the call may
        // raise already reach this screen.
        homeMonitoringSetupViewModel.registerObserver(callback)
        homeMonitoringSetupViewModel.setupFlowStarted()
    }

    override fun onStop() {
        super.onStop()
        // After this call, timer or error states raised while the screen is stopped are not
        // applied to it.
        homeMonitoringSetupViewModel.unregisterObserver(callback)
    }

    private fun updateUI() {
        // When no resource delegate is configured, the info template is skipped and only the timer
        // line is added. Header and body are resolved from the screen data keys together with
        // assetId, and a null screenData passes null keys.
        CommonViewConfigurations.resourceDelegate?.let { resourceDelegate ->
            val header = resourceDelegate.getStringResource(
                    requireContext(),
                    screenData?.header,
                    assetId
            )
            val body = resourceDelegate.getStringResource(requireContext(), screenData?.body, assetId)
            val viewContent = InfoViewContent(
                    imageId = R.drawable.home_monitoring_setup_activating,
                    header = header,
                    body = body
            )
            mainView.addView(InfoViewTemplate.create(requireContext(), viewContent))
        }

        val context = mainView.context
        // No text is set here, so the line stays empty until the first "ActivatingUpdateTimer"
        // state arrives; the delay_start drawable sits at its start edge.
        timerView = TextViewBuilder.buildCustomTextView(
                context,
                R.color.foreground_primary,
                View.TEXT_ALIGNMENT_CENTER,
                R.style.TextStyle_Body_Heavy
        ).apply {
            setPadding(
                    dimensionPixelSize(R.dimen.xnormal_margin),
                    dimensionPixelSize(R.dimen.normal_margin),
                    dimensionPixelSize(R.dimen.xnormal_margin),
                    dimensionPixelSize(R.dimen.normal_margin),
            )
            setCompoundDrawablesWithIntrinsicBounds(
                    AppCompatResources.getDrawable(
                            requireContext(),
                            R.drawable.delay_start
                    ),
                    null,
                    null,
                    null
            )
        }
        mainView.addView(timerView)
        // mainView is attached to the container only after both of its children have been added.
        containerView.addView(mainView)
    }

    /**
     * Public entry point that forwards the identifier to the inherited navigation.
     */
    fun navigateWithTargetId(identifier: String) {
        navigateWithIdentifier(identifier)
    }

    /**
     * Does nothing if the fragment has no context. The dialog is shown through the child fragment
     * manager under a fixed tag, and its positive button is reported back to the view model.
     */
    fun showDialog(errorDialog: AlertDialogViewState) {
        context?.let {
            AlertDialogFragment.newInstance(
                    context = it,
                    viewState = errorDialog,
                    positiveActionListener = {
                        homeMonitoringSetupViewModel.alertDialogPositiveButtonPressed()
                    }
            ).show(childFragmentManager, "alertDialogFragment")
        }
    }

    private inner class ViewModelActionHandler : CoreViewModelCallback() {
        override fun onViewStateChanged(changeId: CoreViewModelIdentifier) {
            // Changes that arrive while the fragment is not fully added are dropped, because
            // requireContext() and getString() below need an attached fragment.
            if (!isFullyAddedToActivity()) return

            val currentState = homeMonitoringSetupViewModel.currentState()

            // Only the timer and error configurations act. "Activated", "ActivateTimedOut",
            // "Activating" and any unknown name are ignored here.
            when (currentState.configuration) {
                "Activated" -> {}
                "ActivateTimedOut" -> {}
                "Activating" -> {}
                "ActivatingUpdateTimer" -> {
                    // The remaining seconds are converted to Int and formatted by DateTimeUtils
                    // with the "time_minutes_and_seconds" key. The result is then inserted into
                    // the remaining-time string.
                    val timerText = DateTimeUtils.getMinutesSecondsString(currentState.remainingActivateSeconds.toInt(),
                        "time_minutes_and_seconds", requireContext())
                    timerView.text = getString(R.string.hm_setup_activate_time_remaining_text, timerText)
                }
                "ErrorDialog" -> {
                    // An error configuration that carries no dialog state shows nothing.
                    val errorDialog = currentState.errorDialog ?: return
                    showDialog(errorDialog)
                }
                else -> {}
            }
        }
    }

    companion object {

        /**
         * screenData is set on the instance and also packed into the arguments together with
         * assetId, with null passed as the second argument of createBundle.
         */
        fun newInstance(screenData: StandardScreenData, assetId: String?): HomeMonitoringActivatingScreen {
            return HomeMonitoringActivatingScreen().apply {
                this.screenData = screenData
                this.arguments = createBundle(screenData, null, assetId)
            }
        }
    }
}
