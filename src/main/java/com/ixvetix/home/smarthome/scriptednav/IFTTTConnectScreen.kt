/*
 * Shows a scripted-navigation screen that links the user's account to IFTTT through the IFTTT
 * Connect Button. onActivityCreated gets the shared AutomationSetupViewModel, binds the views,
 * sets up the button from the view model's connectButtonConfig and shows a spinner. The button's
 * first state callback then fills in the text and reveals the button. Button errors, the Enabled
 * state and a Complete ConnectResult all lead to handleConnectionEnabled, which either opens a
 * token error screen or hides the UI and passes the token to the view model. Other failed results
 * go to "setup_error" and log an analytics event.
 */
package com.ixvetix.home.smarthome.scriptednav

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.core.widget.NestedScrollView

import com.ifttt.connect.api.Connection
import com.ifttt.connect.api.ConnectionApiClient
import com.ifttt.connect.api.ErrorResponse
import com.ifttt.connect.ui.ButtonStateChangeListener
import com.ifttt.connect.ui.ConnectButton
import com.ifttt.connect.ui.ConnectButtonState
import com.ifttt.connect.ui.ConnectResult
import com.ifttt.connect.ui.CredentialsProvider
import com.ifttt.location.ConnectLocation
import com.ixvetix.common.ui.bridge.CommonViewConfigurations
import com.ixvetix.common.ui.view.CommonHeaderBar
import com.ixvetix.common.ui.view.CustomTextView
import com.ixvetix.core.AnalyticsSubsystem
import com.ixvetix.core.AutomationSetupViewModel
import com.ixvetix.core.RegistryService
import com.ixvetix.home.R
import com.ixvetix.home.component.CommonUIComponentRegistry
import com.ixvetix.home.smarthome.location.LocationStatusCallback
import com.ixvetix.home.util.IRUtils
import com.ixvetix.scriptednavigation.data.StandardScreenData
import com.ixvetix.scriptednavigation.interfaces.ScriptedScreen

import java.lang.ref.WeakReference

/**
 * Screen that connects the user's account to IFTTT with IFTTT's "Connect Button".
 */
class IFTTTConnectScreen: ScriptedScreen() {

    /**
     * Looked up in onActivityCreated and used by the listener, the credentials provider and
     * onConnectResult, so it must be set before the button can report anything.
     */
    private lateinit var automationSetupViewModel: AutomationSetupViewModel

    /**
     * Makes the listener run initViews and swap the spinner for the button only once, on the first
     * state change.
     */
    private var isViewInitialized = false

    /**
     * These are assigned in bindViews; if the fragment view is null at that point they stay unset
     * and any later access throws.
     */
    private lateinit var connectButton: ConnectButton
    private lateinit var titleBar: CommonHeaderBar
    private lateinit var headingText: CustomTextView
    private lateinit var bodyText: CustomTextView
    private lateinit var hyperlinkButton: CustomTextView
    private lateinit var scrollView: NestedScrollView
    private lateinit var loadingProgressBar: ProgressBar

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment system attaches the returned view itself.
        return inflater.inflate(
            R.layout.fragment_ifttt_connect_disconnect,
            container,
            false
        )
    }

    /**
     * Order matters here: initConnectButton reads the view model's config and touches
     * connectButton, so the view model and views must already be in place.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        automationSetupViewModel = RegistryService.getInstance().viewModelFactory.getViewModel(
            AutomationSetupViewModel.getTypeName(), "AutomationSetup"
        ) as AutomationSetupViewModel
        bindViews(view)
        initConnectButton()
        // The spinner stays visible until the button reports its first state.
        loadingProgressBar.visibility = View.VISIBLE
    }

    /**
     * Declared inner so it can reach the fragment's views, flag and view model.
     */
    private inner class IFTTTButtonHandler: ButtonStateChangeListener {

        override fun onStateChanged(
            currentState: ConnectButtonState,
            previousState: ConnectButtonState,
            connection: Connection
        ) {
            // Content is revealed only once the button reports a state, which is taken here as the
            // sign that its setup has finished.
            if (!isViewInitialized) {
                initViews()
                loadingProgressBar.visibility = View.GONE
                connectButton.visibility = View.VISIBLE
                isViewInitialized = true
            }
            when (currentState) {
                // Login and CreateAccount only notify the view model. Enabled also continues with
                // the stored token. Every other state is ignored.
                ConnectButtonState.Login, ConnectButtonState.CreateAccount -> {
                    automationSetupViewModel.connectButtonToggled()
                }
                ConnectButtonState.Enabled -> {
                    automationSetupViewModel.connectButtonToggled()
                    // The token comes from the view model's config, not from the connection
                    // argument.
                    val userToken = automationSetupViewModel.currentState().connectButtonConfig.userToken
                    handleConnectionEnabled(userToken)
                }
                else -> { }
            }
        }

        /**
         * An error is handled the same way as Enabled: an empty stored token opens
         * "user_token_error", otherwise the screen proceeds as connected.
         */
        override fun onError(errorResponse: ErrorResponse) {
            val userToken = automationSetupViewModel.currentState().connectButtonConfig.userToken
            handleConnectionEnabled(userToken)
        }
    }

    /**
     * Does nothing when the view is null.
     */
    private fun bindViews(view: View?) {
        view?.let {
            connectButton = it.findViewById(R.id.connect_button)
            titleBar = it.findViewById(R.id.titleBar)
            headingText = it.findViewById(R.id.headingText)
            bodyText = it.findViewById(R.id.bodyText)
            hyperlinkButton = it.findViewById(R.id.hyperlinkButton)
            scrollView = it.findViewById(R.id.scrollView)
            loadingProgressBar = it.findViewById(R.id.loadingProgressBar)
        }
    }

    /**
     * The back listener is always set, but everything else depends on ic_arrow_back loading. If
     * the drawable is null, the padding, texts, link handler and addView call are all skipped.
     */
    private fun initViews() {
        titleBar.setOnStartIconClickListener { navigateBack() }
        titleBar.context?.let { context ->
            context.getDrawable(R.drawable.ic_arrow_back)?.let {
                titleBar.setStartIcon(it)
                val horizontalPaddingSizePx = requireContext().resources.getDimensionPixelSize(R.dimen.xnormal_margin)
                val verticalPaddingSizePx = requireContext().resources.getDimensionPixelSize(R.dimen.normal_margin)
                scrollView.setPadding(horizontalPaddingSizePx, verticalPaddingSizePx, horizontalPaddingSizePx, verticalPaddingSizePx)
                // The texts are resolved from screenData together with assetId. If no resource
                // delegate is registered, the text views keep their layout defaults.
                CommonViewConfigurations.getResourceDelegate()?.run {
                    headingText.text = getStringResource(requireContext(), screenData?.header, assetId)
                    bodyText.text = getStringResource(requireContext(), screenData?.body, assetId)
                    hyperlinkButton.text = getStringResource(requireContext(), screenData?.hyperlink?.title, assetId)
                }

                hyperlinkButton.setOnClickListener {
                    automationSetupViewModel.privacyPolicyLinkPressed()
                    CommonUIComponentRegistry.getInstance().apply {
                        createComponent(arrayListOf(""), "privacy-settings", "").also { component ->
                            component.start(requireContext())
                        }
                    }
                }
                // Places the fragment's root view into screenFrame when both are non-null.
                screenFrame?.addView(view)
            }
        }
    }

    private fun initConnectButton() {
        val currentState = automationSetupViewModel.currentState()
        val connectButtonConfig = currentState.connectButtonConfig

        // The provider closes over the config object read above, so later changes to the view
        // model's state are not seen unless that same object is mutated.
        val credentialsProvider = object : CredentialsProvider {
            override fun getUserToken(): String? {
                // An empty token is reported as null, not as an empty string.
                return if (connectButtonConfig.userToken.isNotEmpty()) connectButtonConfig.userToken else null
            }

            override fun getOAuthCode(): String {
                return connectButtonConfig.oauthCode
            }
        }

        // On Android 11 (R) and below the app-scheme redirect is used. Newer versions pick an
        // https redirect by environment name, and any unknown name falls back to production. For
        // example, SDK 30 gives OLD_IFTTT_REDIRECT, and SDK 31 with "prod-cn" gives
        // PROD_CN_REDIRECT.
        val redirectUri = if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
            OLD_IFTTT_REDIRECT
        } else {
            when (IRUtils.getEnvironmentName()) {
                "int-test" -> INT_TEST_REDIRECT
                "prod-cn" -> PROD_CN_REDIRECT
                else -> PROD_REDIRECT
            }
        }

        val apiClient = ConnectionApiClient.Builder(requireContext(), credentialsProvider).build()

        val configuration = ConnectButton.Configuration.newBuilder(connectButtonConfig.userEmail, Uri.parse(redirectUri))
                                                       .withConnectionId(connectButtonConfig.connectionId)
                                                       .withClient(apiClient, credentialsProvider)
                                                       .skipConnectionConfiguration()
                                                       .build()

        // INVISIBLE rather than GONE keeps the button's layout space until the listener shows it.
        connectButton.visibility = View.INVISIBLE
        connectButton.setup(configuration)
        connectButton.addButtonStateChangeListener(IFTTTButtonHandler())

        // The callback holds only a weak reference, so it does not keep the activity alive.
        with(LocationStatusCallback(WeakReference(requireActivity()))) {
            ConnectLocation.getInstance().setUpWithConnectButton(connectButton, this)
        }
    }

    /**
     * Called from outside this class with the outcome of the connect flow. Complete uses the token
     * carried in the result. Every other outcome is passed back to the button first. A null result
     * opens "setup_error" and logs the event. An Error result does the same unless its errorType
     * is "verification_failed". Any other next step is only forwarded to the button.
     */
    fun onConnectResult(result: ConnectResult?) {
        if (result != null && result.nextStep == ConnectResult.NextStep.Complete) {
            handleConnectionEnabled(result.userToken)
        } else {
            connectButton.setConnectResult(result)
            if (result == null) {
                navigateWithIdentifier("setup_error")
                // Log IFTTT connect failed event
                AnalyticsSubsystem.getInstance().trackEvent("automation ifttt partner connection error dialog viewed")
            } else {
                // A "verification_failed" error does not lead to the error screen.
                if (result.nextStep == ConnectResult.NextStep.Error) {
                    if (result.errorType != "verification_failed") {
                        navigateWithIdentifier("setup_error")
                        AnalyticsSubsystem.getInstance().trackEvent("automation ifttt partner connection error dialog viewed")
                    }
                }
            }
        }
    }

    /**
     * A public wrapper so outside callers can trigger navigateWithIdentifier.
     */
    fun navigateWithTargetId(identifier: String) {
        navigateWithIdentifier(identifier)
    }

    /**
     * Shared end point for the listener, onError and onConnectResult. A null or empty token leads
     * to "user_token_error". Otherwise the whole UI is hidden behind the spinner and the token
     * goes to automationConnected.
     */
    private fun handleConnectionEnabled(userToken: String?) {
        if (userToken.isNullOrEmpty()) {
            navigateWithIdentifier("user_token_error")
            // Log IFTTT user token error event
            AnalyticsSubsystem.getInstance().trackEvent("automation ifttt user token error dialog viewed")
        } else {
            loadingProgressBar.visibility = View.VISIBLE
            titleBar.visibility = View.INVISIBLE
            scrollView.visibility = View.INVISIBLE
            connectButton.visibility = View.INVISIBLE
            automationSetupViewModel.automationConnected(userToken)
        }
    }

    companion object {

        /**
         * These redirect URIs are chosen by SDK level and environment in initConnectButton.
         */
        private const val INT_TEST_REDIRECT = "https://integrate-int-test.iot.vendor.example/account-linking/ifttt"
        private const val PROD_CN_REDIRECT = "https://integrate-prod-cn.iot.vendor-cn.example/account-linking/ifttt"
        private const val PROD_REDIRECT = "https://integrate-prod.iot.vendor.example/account-linking/ifttt"
        private const val OLD_IFTTT_REDIRECT = "homeapp://ifttt_connect"

        /**
         * Sets screenData on the instance directly and also stores it with assetId in the
         * arguments bundle, passing null as the second bundle value.
         */
        fun newInstance(
                screenData: StandardScreenData,
                assetId: String?
        ) = IFTTTConnectScreen().apply {
            this.screenData = screenData
            this.arguments = createBundle(
                    screenData,
                    null,
                    assetId
            )
        }
    }
}
