/*
 * Hosts a first-day onboarding flow, swapping its container between a bundle-download screen, a
 * loading screen and a scripted navigation fragment, all driven by a view model looked up by scope
 * id. On start it registers an observer and either begins the bundle download or jumps straight to
 * a given script. Each state change is rendered by switching on the state's configuration string.
 * Navigation events go back to the view model through a listener, and the last reported screen is
 * kept so later states can toggle its next action. Location goes to the view model, and permission
 * results go to the shared permissions handler attached while the fragment is started.
 */
package com.ixvetix.home.coaching.scriptednavigation.day1onboarding

import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import com.google.android.gms.location.LocationServices
import com.ixvetix.common.ui.bridge.CommonViewConfigurations
import com.ixvetix.common.ui.extensions.crossFade
import com.ixvetix.core.CoreViewModelCallback
import com.ixvetix.core.CoreViewModelIdentifier
import com.ixvetix.core.Day1OnboardingViewModel
import com.ixvetix.core.Day1OnboardingViewState
import com.ixvetix.core.LocationData
import com.ixvetix.core.PermissionRequestResult
import com.ixvetix.core.RegistryService
import com.ixvetix.core.platform.PermissionsHandlerImpl
import com.ixvetix.core.platform.base.IRobotBaseFragment
import com.ixvetix.home.R
import com.ixvetix.home.databinding.ActivityDay1OnboardingBinding
import com.ixvetix.scriptednavigation.ScriptedFragment
import com.ixvetix.scriptednavigation.interfaces.ScriptedScreen

class Day1OnboardingFragment : IRobotBaseFragment() {
    companion object {
        private const val SCOPE = "scope_id"
        private const val SCRIPT = "script_id"

        @JvmStatic
        fun newInstance(scopeId: String, scriptId: String? = null) = Day1OnboardingFragment().apply {
            this.scopeId = scopeId
            this.scriptId = scriptId
        }
    }

    private lateinit var binding: ActivityDay1OnboardingBinding
    private lateinit var viewModel: Day1OnboardingViewModel
    /**
     * Created at most once, on the first "NoUpdate" render, and kept for back handling.
     */
    private var scriptedFragment: ScriptedFragment? = null
    private var scopeId: String? = null
    private var actionHandler = ViewModelActionHandler()
    /**
     * Resolved on first use; if the registry's handler is not a PermissionsHandlerImpl, the cast
     * throws ClassCastException at that point.
     */
    private val permissionsHandler : PermissionsHandlerImpl by lazy {
        RegistryService.getInstance().applicationUIService.serviceData.platformManager.permissionsHandler as PermissionsHandlerImpl
    }

    /**
     * The screen last reported by ScriptedNavStateChangeListener; while it is null,
     * enableNextAction calls are skipped.
     */
    private var currentScreen: ScriptedScreen? = null
    private var scriptId: String? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ActivityDay1OnboardingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Saved values override those set by newInstance, and a missing key leaves the field
        // unchanged.
        savedInstanceState?.getString(SCOPE)?.let {
            scopeId = it
        }
        savedInstanceState?.getString(SCRIPT)?.let {
            scriptId = it
        }

        val factory = RegistryService.getInstance().viewModelFactory
        // This is the same type name and scope id pair that Day1OnboardingNavigationHandler uses
        // for its lookup.
        viewModel = factory.getViewModel(
            Day1OnboardingViewModel.getTypeName(),
            scopeId
        ) as Day1OnboardingViewModel
    }

    override fun onStart() {
        super.onStart()
        // The observer is registered before the start calls below, so any state they publish
        // reaches render.
        viewModel.registerObserver(actionHandler)

        // start onboarding directly with scriptId when one is given
        if (scriptId.isNullOrEmpty()) {
            viewModel.startBundleDownloading() // default onboarding start with bundle downdload
        } else {
            viewModel.skipDefaultLoadingScreen()
            viewModel.startWithScriptId(scriptId)
        }

        // Detaching first clears any earlier attachment before this fragment attaches; onStop
        // detaches again.
        permissionsHandler.run {
            deattachFromUI()
            attachToUI(this@Day1OnboardingFragment)
        }
    }

    override fun onStop() {
        viewModel.unregisterObserver(actionHandler)
        permissionsHandler.deattachFromUI()
        super.onStop()
    }

    override fun onBackPressed(): Boolean {
        // This returns false until a scripted fragment exists, leaving back handling to the
        // caller.
        return scriptedFragment?.onBackPressed() ?: false
    }

    private fun setupScriptedContainer(flowId: String) {
        // The guard keeps a later "NoUpdate" render from recreating the fragment, which also makes
        // the !! below hold.
        if (scriptedFragment == null) {
            scriptedFragment = ScriptedFragment.newInstance(flowId, viewModel.assetId, scopeId).apply {
                navigationStateChangeListener = ScriptedNavStateChangeListener()
            }

            childFragmentManager.beginTransaction().also {
                it.crossFade()
                    .replace(R.id.container, scriptedFragment!!)
                    .commit()
            }
        }
    }

    private fun render(viewState: Day1OnboardingViewState) {
        // Only two configurations get a fragment of their own here. Every other string, including
        // the update states, goes to renderNavigationScriptViewState, which installs the scripted
        // container only for "NoUpdate".
        when (viewState.configuration) {
            "DownloadBundleInProgress" -> renderBundleDownloadViewState(
                viewState
            )
            "Loading" -> renderLoadingViewState()
            else -> renderNavigationScriptViewState(viewState)
        }

    }

    private fun renderBundleDownloadViewState(viewState: Day1OnboardingViewState) {
        val bundleDownloadFragment = BundleDownloadFragment.newInstance(
            imageResId = viewState.setupCompleteImageName,
            title = getString(R.string.setup_complete),
            text = getString(R.string.provisioning_complete_downloading_bundle_message)
        )
        childFragmentManager.beginTransaction().also {
            it.replace(R.id.container, bundleDownloadFragment)
                .commit()
        }
    }

    private fun renderLoadingViewState() {
        childFragmentManager.beginTransaction().also {
            it.replace(R.id.container, LoadingFragment()).commit()
        }
    }

    /**
     * Each case fills in only what it needs and the rest stay null or default. For example,
     * "UpdateFailed" sets an icon and a retry button but no progress or time, and the next action
     * stays enabled unless the state is "UpdateIsFinishing".
     */
    private fun renderNavigationScriptViewState(viewState: Day1OnboardingViewState) {
        var progress: Float? = null
        var timeText: String? = null
        var iconImage: Int? = null
        var actionButtonText: String? = null
        var actionButtonLambda: (() -> Unit)? = null
        var enableNextScriptAction = true
        var contentOverlayVisible = View.GONE

        when (viewState.configuration) {
            "UpdateFailed" -> {
                iconImage = R.drawable.update_failed
                actionButtonText = getString(R.string.retry_update_button)
                actionButtonLambda = {
                    viewModel.retryUpdatePressed()
                }
            }

            "UpdateFailedNoRetry" -> {
                iconImage = R.drawable.update_failed
            }

            "UpdateInProgress" -> {
                timeText = remainingUpdateTime(viewState.remainingUpdateMinutes)
                progress = viewState.updateProgress
            }

            "UpdateIsFinishing" -> {
                timeText = remainingUpdateTime(viewState.remainingUpdateMinutes)
                progress = viewState.updateProgress
                enableNextScriptAction = false
            }

            "UpdateComplete" -> {
                progress = viewState.updateProgress
            }

            "OptingInAqiLocation" -> {
                // The overlay is shown while the location lookup runs, and the result reaches the
                // view model through locationReceived.
                contentOverlayVisible = View.VISIBLE
                requestLocation()
            }

            "NoUpdate" -> {
                setupScriptedContainer(viewState.flowId)
            }

            else -> {
                // Unknown configurations are still passed to the progress bar and overlay updates
                // below.
                Log.e(Day1OnboardingFragment::class.java.simpleName, "Unhandled configuration: ${viewState.configuration}")
            }
        }

        binding.progressBarView.apply {
            visibility = if (viewState.showProgressBar) View.VISIBLE else View.GONE
            val coreStrings = CommonViewConfigurations.getResourceDelegate()
            // statusText becomes null when no resource delegate is registered.
            statusText = coreStrings?.getStringResource(context, viewState.updateStatus, viewModel.assetId)
            this.timeText = timeText
            this.progress = progress
            iconImageResource = iconImage
            setupActionButton(actionButtonText, actionButtonLambda)
        }
        binding.loadingOverlay.visibility = contentOverlayVisible
        // This has no effect before the scripted fragment has reported a screen.
        currentScreen?.enableNextAction(enableNextScriptAction)
    }

    private fun remainingUpdateTime(remainingUpdateMinutes: Int?): String? {
        // Null minutes give null text. With 5, the text is update_time_remaining formatted with
        // "5". With 0 or less, the zero variant is used. The inner return exits the whole function
        // with that string.
        return remainingUpdateMinutes?.let {
            val text = if (it > 0) R.string.update_time_remaining else R.string.update_time_remaining_zero
            return getString(text, it.toString())
        }
    }

    /**
     * No permission check is made here. If the call itself throws, the outer catch reports null to
     * the view model.
     */
    @SuppressLint("MissingPermission")
    private fun requestLocation() {
        try {
            LocationServices.getFusedLocationProviderClient(requireActivity()).lastLocation
                .addOnCompleteListener(requireActivity()) { task ->
                    // the listener runs later, so its failures are handled here rather than by the outer catch
                    try {
                        if (!task.isSuccessful) {
                            // If the task has no exception, the !! throws NullPointerException,
                            // which the same catch also handles.
                            throw Exception(task.exception!!)
                        }
                        // A missing last-known location is treated as a failure.
                        val location = task.result ?: throw Exception("Last known location is null")
                        viewModel.locationReceived(LocationData(location.latitude, location.longitude))
                    } catch (e : Exception) {
                        Log.e(Day1OnboardingFragment::class.java.simpleName, "Exception: %s", e)
                        // Failures inside the listener are reported as a null location, the same
                        // as the outer catch does.
                        viewModel.locationReceived(null)
                    }
                }
        } catch (e : Exception) {
            Log.e(Day1OnboardingFragment::class.java.simpleName, "Exception: %s", e)
            viewModel.locationReceived(null)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // A granted permission maps to Granted. A denied one for which a rationale should be shown
        // maps to Denied. Any other denial maps to DeniedForever.
        val results = hashMapOf<String, PermissionRequestResult>()

        // This indexes grantResults by each permission's position, so both arrays are expected to
        // be the same length.
        for ((index, permission) in permissions.withIndex()) {
            results[permission] = when {
                (grantResults[index] == PackageManager.PERMISSION_GRANTED) -> {
                    PermissionRequestResult.Granted
                }
                ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), permission) -> {
                    PermissionRequestResult.Denied
                }
                else -> {
                    PermissionRequestResult.DeniedForever
                }
            }
        }
        permissionsHandler.onPermissionsResult(requestCode, results)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Nulls are stored too; the restore in onActivityCreated skips them through its let.
        outState.putString(SCOPE, scopeId)
        outState.putString(SCRIPT, scriptId)
    }

    private inner class ScriptedNavStateChangeListener : ScriptedFragment.NavigationStateChangeListener {
        override fun onScreenChanged(screen: ScriptedScreen) {
            // The screen is kept even when it has no screenData, but the view model is told only
            // when screenData carries a screenId.
            currentScreen = screen
            screen.screenData?.let {
                viewModel.screenOpened(it.screenId)
            }
        }

        override fun onFinish() {
            viewModel.navigationFinished()
        }
    }

    private inner class ViewModelActionHandler : CoreViewModelCallback() {
        override fun onViewStateChanged(changeId: CoreViewModelIdentifier) {
            // The changeId is not checked: every change re-renders from the current state, and a
            // null state is ignored.
            val viewState = viewModel.currentState() ?: return
            render(viewState)
        }
    }
}
