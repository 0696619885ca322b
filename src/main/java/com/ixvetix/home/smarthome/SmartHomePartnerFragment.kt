/*
 * A screen that shows a smart-home partner's voice commands, help links and a primary button, all
 * driven by a SmartHomePartnerViewModel. The view model is created in onActivityCreated, observed
 * from onStart until onStop, loaded with the fragment's payload in onStart, and destroyed in
 * onDestroyView. ViewModelActionHandler redraws the views from the view model's current state
 * whenever that state changes. ViewModelCompletionHandler turns completion result codes into
 * navigation, an in-app web view or an external URL. When result code 2 opens an external URL, a
 * flag is set, and the next onResume passes the activity intent's query parameters back to the
 * view model.
 */
package com.ixvetix.home.smarthome

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import com.ixvetix.common.ui.FragmentArgumentDelegate
import com.ixvetix.common.ui.bridge.HeaderNavigationController
import com.ixvetix.common.ui.extensions.visibleOrGone
import com.ixvetix.common.ui.view.ButtonComponent
import com.ixvetix.common.ui.view.CustomTextView
import com.ixvetix.core.CoreViewModelCallback
import com.ixvetix.core.CoreViewModelCompletionCallback
import com.ixvetix.core.CoreViewModelCompletionResult
import com.ixvetix.core.CoreViewModelIdentifier
import com.ixvetix.core.RegistryService
import com.ixvetix.core.SmartHomePartnerViewModel
import com.ixvetix.core.SmartHomePartnerViewState
import com.ixvetix.core.platform.base.IRobotBaseActivity
import com.ixvetix.core.platform.base.getNavigator
import com.ixvetix.home.R
import com.ixvetix.home.WebViewActivity
import com.ixvetix.home.fragments.BaseToolbarFragment

import org.json.JSONObject

class SmartHomePartnerFragment : BaseToolbarFragment() {

    /*********************************************************************
     * Fragment Arguments
     **********************************************************************/

    companion object {
        /**
         * The same scope is used when the view model is created and when it is destroyed, so both
         * calls refer to the same instance.
         */
        private const val VIEW_MODEL_SCOPE = "SmartHomePartner"

        @JvmStatic
        fun newInstance(payload: String) = SmartHomePartnerFragment().apply {
            // The payload is kept in a delegated property and is passed to the view model's load
            // on every onStart.
            this.payload = payload
        }

        /**
         * These are the query parameter names read from the activity intent's data URI in
         * onResume.
         */
        private const val INTENT_SCOPE = "scope"
        private const val INTENT_CODE = "code"
        private const val INTENT_STATE = "state"
    }

    private var payload: String by FragmentArgumentDelegate()

    /*********************************************************************
     * Fragment Data Members
     **********************************************************************/

    // all UI components are looked up from the current view on each access
    private val subtitleText: CustomTextView get() = view?.findViewById<CustomTextView>(R.id.subtitleText) as CustomTextView
    /**
     * Each getter casts the lookup result to a non-null type, so it throws if it is read while the
     * fragment has no view. Use these getters only between view creation and onDestroyView.
     */
    private val descriptionText: CustomTextView get() = view?.findViewById<CustomTextView>(R.id.descriptionText) as CustomTextView
    private val voiceCommandLayout: ViewGroup get() = view?.findViewById<ViewGroup>(R.id.voiceCommandLayout) as ViewGroup
    private val footnoteText: CustomTextView get() = view?.findViewById<CustomTextView>(R.id.footnoteText) as CustomTextView
    private val trademarkText: CustomTextView get() = view?.findViewById<CustomTextView>(R.id.trademarkText) as CustomTextView
    private val setupHelpHyperlink: CustomTextView get() = view?.findViewById<CustomTextView>(R.id.setupHelpHyperlink) as CustomTextView
    private val moreInfoHyperlink: CustomTextView get() = view?.findViewById<CustomTextView>(R.id.moreInfoHyperlink) as CustomTextView
    private val primaryButton: ButtonComponent get() = view?.findViewById<ButtonComponent>(R.id.primaryButton) as ButtonComponent
    private val loadingProgressBar: ProgressBar get() = view?.findViewById<ProgressBar>(R.id.loadingProgressBar) as ProgressBar

    /**
     * The completion handler is passed to the view model factory. The action handler is registered
     * and unregistered as an observer across onStart and onStop.
     */
    private var completionHandler = ViewModelCompletionHandler()
    private var actionHandler = ViewModelActionHandler()

    internal lateinit var smartHomePartnerViewModel: SmartHomePartnerViewModel
    /**
     * Completion code 2 sets this flag. onResume reads it and clears it once it has handled intent
     * data.
     */
    private var isAppLinkStarted: Boolean = false

    /*********************************************************************
     * Fragment Lifecycle Methods
     **********************************************************************/

    override fun generateMainView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        inflater.inflate(R.layout.fragment_smart_home_partner, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Tell the IRobot base activity that we want to receive onNewIntent() events.
        (activity as? IRobotBaseActivity)?.shouldListenToIntent(true)

        // Create or resume the SmartHomePartner View/ViewModels
        val typeName = SmartHomePartnerViewModel.getTypeName()
        // The active assets from the application UI service are passed to the factory as the asset
        // identifier.
        val assetId = RegistryService.getInstance().applicationUIService.serviceData.activeAssets
        val viewModel = viewModelFactory.createViewModel(typeName,
                VIEW_MODEL_SCOPE,
                assetId,
                "DEFAULT_VIEW_STATE",
                completionHandler)

        // The fragment cannot work without its view model, so it fails at once here rather than on
        // a later access to the lateinit property.
        if (viewModel == null) {
            throw IllegalArgumentException("Cannot create SmartHomePartnerViewModel.")
        }
        smartHomePartnerViewModel = viewModel as SmartHomePartnerViewModel
    }

    override fun onStart() {
        super.onStart()

        // The observer is registered before load, so any state changes that load causes reach the
        // action handler.
        smartHomePartnerViewModel.registerObserver(actionHandler)
        smartHomePartnerViewModel.load(payload)         // load view after init
    }

    override fun onResume() {
        super.onResume()

        // The flag is cleared only when the intent has data; if the data is null, the flag stays
        // set and the next resume checks again. A missing parameter becomes an empty string: for
        // example, a URI with code=abc&state=xyz and no scope sends ("", "abc", "xyz").
        if (isAppLinkStarted) {
            requireActivity().intent.data?.let {
                val scope = it.getQueryParameter(INTENT_SCOPE) ?: ""
                val code = it.getQueryParameter(INTENT_CODE) ?: ""
                val state = it.getQueryParameter(INTENT_STATE) ?: ""
                smartHomePartnerViewModel.checkAlexaAccountLinkingStatus(scope, code, state)
                isAppLinkStarted = false
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Unregistering here pairs with the registration in onStart, so repeated start cycles
        // never leave two observers registered.
        smartHomePartnerViewModel.unregisterObserver(actionHandler)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The view model's lifetime is tied to the view, so the next view creation builds a fresh
        // one in onActivityCreated.
        RegistryService.getInstance().viewModelFactory.destroyViewModel(
            SmartHomePartnerViewModel.getTypeName(),
            VIEW_MODEL_SCOPE
        )
    }

    /*********************************************************************
     * Helper Methods
     **********************************************************************/

    private fun updateHeaderTitle(titleId: String) {
        updateHeaderStartController()
        // If the title lookup gives null, the title becomes empty.
        setTitle(getString(titleId).orEmpty())

        allowScrollingTransition(false)
    }

    private fun updateHeaderStartController() {
        // Each call builds a new back button. Pressing it pops the current screen, and nothing
        // happens if the activity has no navigator.
        val imageButton = ImageButton(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            background = null
            setImageResource(R.drawable.ic_arrow_back)
            setOnClickListener { _ -> requireActivity().getNavigator()?.popScreen() }
        }

        setController(imageButton, HeaderNavigationController.Position.PINNED_START)
    }

    /*********************************************************************
     * Completion Handler
     **********************************************************************/

    private inner class ViewModelCompletionHandler : CoreViewModelCompletionCallback() {

        /**
         * The view model reports outcomes as result codes. Any code not listed here is ignored.
         */
        override fun onComplete(completionResult: CoreViewModelCompletionResult) {
            when (completionResult.resultCode()) {
                5 -> requireActivity().getNavigator()?.popScreen()
                4 -> {
                    // Code 4 opens the URL inside the app with an online-help header. Codes 1, 2
                    // and 3 hand the URL to whatever app handles ACTION_VIEW.
                    val intent = Intent(context, WebViewActivity::class.java)
                    intent.putExtra("url", getUrlFromResult(completionResult))
                    intent.putExtra("headerTitle", getString(R.string.online_help))
                    startActivity(intent)
                }
                1 -> startActionView(getUrlFromResult(completionResult))
                2 -> {
                    // The flag is set before the external app is launched, so the onResume that
                    // follows the return can complete the account-linking check.
                    isAppLinkStarted = true
                    startActionView(getUrlFromResult(completionResult))
                }
                3 -> startActionView(getUrlFromResult(completionResult))
            }
        }

        private fun getUrlFromResult(result: CoreViewModelCompletionResult): String {
            // The URL is read from the "edititem_id" key of the payload JSON. JSONObject throws
            // JSONException if the raw data is not valid JSON or the key is missing.
            return JSONObject(result.payload().rawData()).getString("edititem_id")
        }

        private fun startActionView(url: String) {
            val intent = Intent(Intent.ACTION_VIEW)
                .setData(Uri.parse(url))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        }
    }

    /*********************************************************************
     * View Model Action Handler
     **********************************************************************/

    inner class ViewModelActionHandler : CoreViewModelCallback() {

        override fun onViewStateChanged(changeId: CoreViewModelIdentifier) {

            // The state is read fresh from the view model on each change notification rather than
            // carried with it.
            smartHomePartnerViewModel.currentState().let { viewState ->
                // handle progress bar
                val isLoading = viewState.configuration == "Loading"
                // The progress bar stays visible outside Loading while a disconnect or update
                // runs. For example, a Ready state with isUpdateInProgress true still shows it.
                val isDisconnectOrUpdateInProgress = viewState.isDisconnectInProgress || viewState.isUpdateInProgress
                loadingProgressBar.visibleOrGone(isLoading || isDisconnectOrUpdateInProgress)

                // Configurations other than these three leave the content views unchanged.
                when (viewState.configuration) {
                    "Ready" -> processReadyConfig(viewState)
                    "AlertDialog" -> processAlertConfig(viewState)
                    "Loading" -> {
                        updateHeaderTitle(viewState.headerTitleId)
                    }
                }
            }
        }

        private fun processReadyConfig(viewState: SmartHomePartnerViewState) {
            updateHeaderTitle(viewState.headerTitleId)

            // handle voice commands
            voiceCommandLayout.removeAllViews()
            viewState.voiceCommandList.forEach { commandItem ->
                val titleTextView = CustomTextView(context).apply {
                    setTextAppearance(context, R.style.TextStyle_Heading3)
                    text = getString(commandItem.titleId)
                    // Each voice command title is an accessibility heading
                    updateAccessibilityHeading(this, commandItem.titleId)
                    layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        // Only titles get a top margin, which separates each title-and-description
                        // pair from the previous one.
                        setMargins(
                            0,
                            context.resources.getDimension(R.dimen.normal_margin).toInt(),
                            0,
                            0
                        )
                    }
                }
                val descriptionTextView = CustomTextView(context).apply {
                    setTextAppearance(context, R.style.TextStyle_Body)
                    text = getString(commandItem.descriptionId)
                }
                voiceCommandLayout.apply {
                    addView(titleTextView)
                    addView(descriptionTextView)
                }
            }

            // Unlike the fields set through updateTextView, the description is not hidden when its
            // text is empty.
            descriptionText.text = getString(viewState.viewDescriptionId)

            // handle forms
            setupHelpHyperlink.setOnClickListener { smartHomePartnerViewModel.setupHelpPressed() }
            moreInfoHyperlink.setOnClickListener { smartHomePartnerViewModel.moreInfoPressed() }
            primaryButton.setOnClickListener { smartHomePartnerViewModel.primaryButtonPressed() }

            // IMPORTANT UPDATE ALL UI COMPONENTS HERE
            updateTextView(subtitleText, viewState.viewTitleId)
            updateTextView(footnoteText, viewState.footnoteTextId)
            updateTextView(trademarkText, viewState.trademarkTextId)
            updateTextView(setupHelpHyperlink, viewState.setupHelpHyperlinkTextId)
            updateTextView(moreInfoHyperlink, viewState.moreInfoHyperlinkTextId)
            updateTextView(primaryButton, viewState.primaryButtonTextId)

            // The subtitle is an accessibility heading.
            updateAccessibilityHeading(subtitleText, viewState.viewTitleId)
        }

        private fun processAlertConfig(viewState: SmartHomePartnerViewState) {
            // A dialog is shown only when the state carries one. Button presses and cancellation
            // are forwarded to the view model, and the fourth callback is left null.
            viewState.alertDialog?.let { alertDialog ->
                showAlertDialog(
                    alertDialog,
                    { smartHomePartnerViewModel.alertDialogPositiveButtonPressed() },
                    { smartHomePartnerViewModel.alertDialogNegativeButtonPressed() },
                    null,
                    { smartHomePartnerViewModel.alertDialogCancelled() }
                )
            }
        }

        private fun updateTextView(view: TextView, textId: String) {
            with(view) {
                text = getString(textId)
                // An empty result sets the view to GONE, not INVISIBLE, so it takes no space; any
                // non-empty text makes it visible again.
                visibleOrGone(text.isNotEmpty())
            }
        }

        private fun updateAccessibilityHeading(view: TextView, textId: String) {
            with(view) {
                // The content description is set to the same resolved string as the displayed
                // text, and the view is marked as an accessibility heading.
                contentDescription = getString(textId)
                isAccessibilityHeading = true
            }
        }
    }
}
