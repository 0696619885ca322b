/*
 * Shows a permissions setup screen driven by a PermissionsViewModel that is fetched from the
 * registry by scopeId. The state's configuration string decides whether the info text, action
 * button and alert dialog are drawn. The fragment observes the view model while it is started and
 * redraws only for changes tagged with its own scopeId. While started it is attached to the shared
 * permissions handler, and it passes runtime permission results to that handler as Granted, Denied
 * or DeniedForever. Back presses go to the view model first.
 */
package com.ixvetix.home.ui.permissions

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.app.ActivityCompat
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ixvetix.common.logging.Log
import com.ixvetix.common.ui.FragmentArgumentDelegate
import com.ixvetix.common.ui.view.ButtonComponent
import com.ixvetix.common.ui.view.CommonHeaderBar
import com.ixvetix.common.ui.view.template.InfoViewImage
import com.ixvetix.common.ui.view.template.InfoViewTemplateData
import com.ixvetix.core.CoreViewModelCallback
import com.ixvetix.core.CoreViewModelIdentifier
import com.ixvetix.core.PermissionRequestResult
import com.ixvetix.core.PermissionsViewModel
import com.ixvetix.core.PermissionsViewState
import com.ixvetix.core.RegistryService
import com.ixvetix.core.platform.PermissionsHandlerImpl
import com.ixvetix.core.platform.base.IRobotBaseFragment
import com.ixvetix.core.platform.extensions.formatString
import com.ixvetix.home.R
import com.ixvetix.home.component.ProvisioningInfoViewTemplate

class PermissionsFragment : IRobotBaseFragment() {

    /**
     * Set through newInstance; it selects the view model instance to fetch and filters which state
     * changes get rendered.
     */
    private var scopeId: String by FragmentArgumentDelegate()

    private lateinit var infoView: ProvisioningInfoViewTemplate
    private lateinit var header: CommonHeaderBar
    private lateinit var solidButton: ButtonComponent
    /**
     * Resolved from the registry on first use, in onStart or a permission result, and cast to the
     * concrete class; the cast throws if another handler type is registered.
     */
    private val permissionsHandler: PermissionsHandlerImpl by lazy {
        RegistryService.getInstance()
            .applicationUIService
            .serviceData
            .platformManager
            .permissionsHandler as PermissionsHandlerImpl
    }

    /**
     * Null until onActivityCreated finds it; if the registry has none it stays null, and every
     * view-model call below becomes a no-op.
     */
    private var viewModel: PermissionsViewModel? = null

    private val viewStateObserver = object : CoreViewModelCallback() {
        override fun onViewStateChanged(changeId: CoreViewModelIdentifier?) {
            // The state is read and logged before the id check, so changes meant for other scopes
            // are still logged.
            val viewState = viewModel?.currentState() ?: return

            mLog.d(LOG_TAG, "Received viewstate for ${viewState.configuration} configuration")
            // A null change id or another scope's id is ignored, so the screen redraws only for
            // its own view model.
            if (changeId != null && scopeId == changeId.scopeId) {
                render(viewState)
            }
        }
    }

    /**
     * With "ShowDialog" only the dialog is refreshed, and the info view and button keep their last
     * content; a null or unknown configuration draws nothing.
     */
    private fun render(viewState: PermissionsViewState) {
        val config = viewState.configuration ?: return
        when (config) {
            "Info", "GoToPhoneSettings", "GoToAppInfo" -> {
                renderInfoView(viewState)
                renderButtons(viewState)
                renderDialog(viewState)
            }
            "ShowDialog" -> {
                renderDialog(viewState)
            }
            else -> {
                //Do nothing
            }
        }
    }

    private fun renderInfoView(viewState: PermissionsViewState) {
        infoView.populateView(viewState.toInfoViewData(), null)
    }

    /**
     * Keeps the dialog in step with the state: it is shown while alertDialog is set and dismissed
     * once it is null. Dismiss and cancel both report dialogDismissed.
     */
    private fun renderDialog(viewState: PermissionsViewState) {
        viewState.alertDialog?.let {
            showAlertDialog(
                it,
                positiveButtonPressed = {
                    viewModel?.okAlertButtonPressed()
                },
                dismissAction = {
                    viewModel?.dialogDismissed()
                },
                cancelAction = {
                    viewModel?.dialogDismissed()
                }
            )
        }
        // The elvis operator is used as a statement here, so dismissAlertDialog runs only when
        // there is no dialog in the state.
        viewState.alertDialog ?: dismissAlertDialog()
    }

    private fun renderButtons(viewState: PermissionsViewState) {
        // The button is shown only when the state has a buttonId; otherwise it is hidden below.
        viewState.buttonId?.let {
            solidButton.visibility = View.VISIBLE
            solidButton.text = it.formatString(requireContext())
            solidButton.setOnClickListener {
                // The listener captures this render's viewState, so a click acts on the
                // configuration from the last render that set it.
                when (viewState.configuration) {
                    "GoToPhoneSettings" -> {
                        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                        // Opens the device location settings with request code 0.
                        startActivityForResult(intent, 0)
                    }
                    "GoToAppInfo" -> {
                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        // The package URI names this app, so settings opens its own details page.
                        intent.data = Uri.parse("package:${this.activity?.packageName}")
                        startActivity(intent)
                    }
                    else -> {
                        // "Info" and any other configuration hand the click to the view model.
                        viewModel?.primaryButtonPressed()
                    }
                }
            }
        } ?: run {
            solidButton.visibility = View.GONE
        }

        // The close icon in the header is visible only while the state is cancelable.
        header.setEndIconVisibility(viewState.cancelable)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        val view = inflater.inflate(R.layout.layout_provisioning, container, false)
        view?.let {
            setupViews(it)
        }
        return view
    }

    private fun setupViews(view: View) {
        infoView = view.findViewById(R.id.infoView)
        view.findViewById<CommonHeaderBar>(R.id.titleBar).let { titleBar ->
            val closeIcon = requireContext().getDrawable(R.drawable.ic_ui_close)
            // The close icon, its click action and its description are set only if the drawable
            // loads; header is assigned either way.
            closeIcon?.let {
                titleBar.setEndIcon(
                    closeIcon
                ) {
                    viewModel?.onClosePressed()
                }
                titleBar.setEndIconDescription(R.string.accessibility_exit_setup_button)
                titleBar.showIndicator(false)
            }
            header = titleBar
        }
        solidButton = view.findViewById(R.id.solidButton)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // When no view model is found, Crashlytics gets a log line and a non-fatal exception, and
        // viewModel stays null.
        viewModel = RegistryService.getInstance().viewModelFactory
            .getViewModel(PermissionsViewModel.getTypeName(), scopeId)?.let {
                mLog.remotely(LOG_TAG, "[Platform] PermissionsViewModel is not null", null)
                it as PermissionsViewModel
            }
        ?: run {
            val crashlytics = FirebaseCrashlytics.getInstance()
            crashlytics.log("E/PermissionsFragment: [Platform] PermissionsViewModel is null")
            crashlytics.recordException(Exception("E/PermissionsFragment: [Platform] PermissionsViewModel is null"))
            null
        }

        // The view model is loaded and its current state drawn right away, not left waiting for
        // the first change callback.
        viewModel?.let {
            it.registerObserver(viewStateObserver)
            mLog.d(LOG_TAG, "onActivityCreated ${it.currentState().headerId}")
            it.loadViewModel()
            val viewState = it.currentState()
            render(viewState)
        }
    }

    override fun onStop() {
        mLog.d(LOG_TAG, "onStop")
        // Observation stops and the handler is detached before super, so the handler does not use
        // the fragment while it is stopped.
        viewModel?.unregisterObserver(viewStateObserver)
        permissionsHandler.deattachFromUI()
        super.onStop()
    }

    override fun onStart() {
        super.onStart()
        viewModel?.let {
            it.registerObserver(viewStateObserver)

            mLog.d(LOG_TAG, "onStart ${it.currentState().headerId}")

            // Permission requests made through the handler go through this fragment while it is
            // started, and their results come back in onRequestPermissionsResult.
            permissionsHandler.attachToUI(this)

            // Posting defers the render until after onStart returns and runs it on the main
            // thread.
            Handler(Looper.getMainLooper()).post {
                val viewState = it.currentState()
                render(viewState)
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val permissionResultMap = HashMap<String, PermissionRequestResult>()
        // grantResults is indexed in the same order as permissions.
        permissions.forEachIndexed { index, permission ->
            Log.getGlobalLogger().d("PermissionsFragment", "onRequestPermissionsResult: $permission")
            val result = if (grantResults[index] == PackageManager.PERMISSION_GRANTED) {
                PermissionRequestResult.Granted
            } else {
                // After a denial, a false rationale means the user chose not to be asked again.
                // For example, a first denial gives true, so Denied; after "don't ask again" it
                // gives false, so DeniedForever.
                if (ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), permission)) {
                    PermissionRequestResult.Denied
                } else {
                    PermissionRequestResult.DeniedForever
                }
            }
            permissionResultMap[permission] = result
        }
        // The original requestCode is passed along, so the handler can match the result to its
        // request.
        permissionsHandler.onPermissionsResult(requestCode, permissionResultMap)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mLog.d(LOG_TAG, "onCreate")

        // The callback is tied to this fragment's lifecycle, so back is routed to the view model
        // first; a press it does not handle goes on to the activity's default handling.
        this.activity?.onBackPressedDispatcher?.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // The callback is turned off while the press is dispatched again; otherwise
                    // the dispatcher would call this same callback and loop. It is turned back on
                    // afterwards.
                    if (!this@PermissionsFragment.onBackPressed()) {
                        isEnabled = false
                        this@PermissionsFragment.activity?.onBackPressedDispatcher?.onBackPressed()
                        isEnabled = true
                    }
                }
            }
        )
    }

    /**
     * Returns false when there is no view model, so the press falls through to the activity.
     */
    override fun onBackPressed() = viewModel?.onBackPressed() ?: false

    companion object {
        @JvmStatic
        fun newInstance(scopeId: String) = PermissionsFragment().apply {
            this.scopeId = scopeId
        }
    }

    /**
     * Null header, subheader or image ids become null fields; the ids that are set are resolved
     * with formatString.
     */
    private fun PermissionsViewState.toInfoViewData(): InfoViewTemplateData {
        return InfoViewTemplateData(
            header = headerId?.formatString(requireContext()),
            body = subheaderId?.formatString(requireContext()),
            image = imageId?.let { InfoViewImage(it, null) }
        )
    }
}
