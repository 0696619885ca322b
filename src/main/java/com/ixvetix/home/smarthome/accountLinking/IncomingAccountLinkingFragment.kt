/*
 * Hosts a screen where the user confirms or cancels an incoming account-linking request, driven by
 * a view model created per view lifecycle under a fixed scope. The client id, redirect URI and
 * state given to newInstance are passed to the view model's load on every start. State changes
 * reach ViewModelActionHandler, which redraws the layout. Completion results reach
 * ViewModelCompletionHandler, which reports success or error through AccountLinkCallback, opens a
 * URI in another app, or starts a login whose cancellation is reported back through
 * onActivityResult.
 */
package com.ixvetix.home.smarthome.accountLinking

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.ixvetix.common.logging.Log
import com.ixvetix.common.ui.FragmentArgumentDelegate
import com.ixvetix.common.ui.extensions.visibleOrGone
import com.ixvetix.common.ui.view.ButtonComponent
import com.ixvetix.core.CoreViewModelCallback
import com.ixvetix.core.CoreViewModelCompletionCallback
import com.ixvetix.core.CoreViewModelCompletionResult
import com.ixvetix.core.CoreViewModelIdentifier
import com.ixvetix.core.IncomingAccountLinkingViewModel
import com.ixvetix.core.RegistryService
import com.ixvetix.core.platform.base.IRobotBaseFragment
import com.ixvetix.core.platform.resources.DynamicResourcesUtils
import com.ixvetix.home.AccountLoginActivity
import com.ixvetix.home.R

// Lets the user confirm linking their account with an incoming third-party linking request.
class IncomingAccountLinkingFragment : IRobotBaseFragment() {
    /**
     * Contract for whoever receives the linking outcome; each method may not be called at all when
     * no delegate is set or found.
     */
    interface AccountLinkCallback {
        fun onLinkSuccess(authToken: String)
        fun onLinkError(errorType: Int, errorCode: Int, description: String)
    }

    /**
     * Held only in this instance and not in the arguments, so a fragment recreated by the system
     * takes the callback from its parent fragment or host activity when either implements it.
     */
    private var callbackDelegate: AccountLinkCallback? = null

    /**
     * These three delegated properties are written only in newInstance and read in onStart to load
     * the view model.
     */
    private var clientId: String by FragmentArgumentDelegate()
    private var redirectUri: String by FragmentArgumentDelegate()
    private var state: String by FragmentArgumentDelegate()

    private val completionHandler = ViewModelCompletionHandler()
    private val actionHandler = ViewModelActionHandler()

    private lateinit var accountLinkViewModel: IncomingAccountLinkingViewModel

    private lateinit var contentContainer: ConstraintLayout
    private lateinit var accountImage: ImageView
    private lateinit var emailTextView: TextView
    private lateinit var switchAccount: TextView
    private lateinit var companyLogo: ImageView
    private lateinit var linkingHeader: TextView
    private lateinit var linkingDescription: TextView
    private lateinit var cancelButton: ButtonComponent
    private lateinit var linkButton: ButtonComponent
    private lateinit var linkingProgressBar: ProgressBar

    override val requiresAssetContent: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // After recreation by the system the callback passed to newInstance is gone.
        if (savedInstanceState != null && callbackDelegate == null) {
            // The parent fragment is checked before the activity; if neither implements the
            // interface, the delegate stays null and every later outcome is silently dropped by
            // the safe calls.
            callbackDelegate = parentFragment as? AccountLinkCallback ?: activity as? AccountLinkCallback
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated with attachToRoot false because the fragment system attaches the returned view
        // itself.
        return inflater.inflate(R.layout.fragment_incoming_account_linking, container, false).apply {
            // bindViews must run first, since initViews reads the lateinit view fields; the click
            // listeners only reach accountLinkViewModel when clicked, after onActivityCreated has
            // assigned it.
            bindViews(this)
            initViews()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val instanceType = IncomingAccountLinkingViewModel.getTypeName()
        // The view model is created under the type name and VIEW_MODEL_SCOPE with
        // completionHandler attached; a null result throws instead of leaving the lateinit field
        // unset.
        accountLinkViewModel = (viewModelFactory.createViewModel(
            instanceType,
            VIEW_MODEL_SCOPE,
            arrayListOf(""),
            "DEFAULT_VIEW_STATE",
            completionHandler)
            ?: throw IllegalArgumentException("Cannot create instance of IncomingAccountLinkingViewModel"))
            as IncomingAccountLinkingViewModel
    }

    override fun onStart() {
        super.onStart()

        // The observer is registered before load so state changes caused by loading reach the
        // handler; load repeats on every start, including the return from the login screen.
        accountLinkViewModel.registerObserver(actionHandler)
        accountLinkViewModel.load(clientId, redirectUri, state)
    }

    override fun onStop() {
        super.onStop()

        // Paired with the registration in onStart, so no view updates are applied while the
        // fragment is stopped.
        accountLinkViewModel.unregisterObserver(actionHandler)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        val instanceType = IncomingAccountLinkingViewModel.getTypeName()
        // Uses the same type name and scope as the creation, so the next onActivityCreated builds
        // a fresh view model.
        viewModelFactory.destroyViewModel(instanceType, VIEW_MODEL_SCOPE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a cancelled login is reported here; a successful login is picked up by the load
        // that runs when the fragment starts again.
        if (requestCode == REQUEST_CODE_LOGIN) {
            if (resultCode == Activity.RESULT_CANCELED) {
                callbackDelegate?.onLinkError(2, 13, "User denied.")
            }
        }
    }

    private fun bindViews(layout: View) {
        contentContainer = layout.findViewById(R.id.contentContainer)
        accountImage = layout.findViewById(R.id.accountImage)
        emailTextView = layout.findViewById(R.id.emailTextView)
        switchAccount = layout.findViewById(R.id.switchAccount)
        companyLogo = layout.findViewById(R.id.companyLogo)
        linkingHeader = layout.findViewById(R.id.linkingHeader)
        linkingDescription = layout.findViewById(R.id.linkingDescription)
        cancelButton = layout.findViewById(R.id.cancelButton)
        linkButton = layout.findViewById(R.id.linkButton)
        linkingProgressBar = layout.findViewById(R.id.linkingProgressBar)
    }

    private fun initViews() {
        switchAccount.setOnClickListener {
            accountLinkViewModel.switchAccountPressed()
        }

        cancelButton.setOnClickListener {
            accountLinkViewModel.cancelPressed()
        }

        linkButton.setOnClickListener {
            accountLinkViewModel.linkedAccountPressed()
        }
    }

    private inner class ViewModelActionHandler : CoreViewModelCallback() {
        override fun onViewStateChanged(changeId: CoreViewModelIdentifier) {
            accountLinkViewModel.currentState().run {
                // For example, configuration "Ready" with isUpdateInProgress true shows both the
                // content and the spinner.
                linkingProgressBar.visibleOrGone(configuration == "Loading" || isUpdateInProgress)

                // Any other configuration leaves the container and its fields as they were last
                // set.
                if (configuration == "Ready") {
                    contentContainer.visibleOrGone(true)

                    // The view model supplies image ids, which DynamicResourcesUtils resolves to
                    // bitmaps with the fragment's context.
                    accountImage.setImageBitmap(DynamicResourcesUtils.getImage(requireContext(), profileImageId))
                    companyLogo.setImageBitmap(DynamicResourcesUtils.getImage(requireContext(), viewHeaderImageId))

                    linkingHeader.text = viewTitle
                    linkingDescription.text = viewDescription
                    emailTextView.text = userEmailText
                    // Button and link labels arrive as string resource ids, while the title,
                    // description and email arrive as ready text.
                    switchAccount.text = getString(switchAccountLinkTextId)
                    cancelButton.text = getString(cancelButtonTextId)
                    linkButton.text = getString(linkButtonTextId)
                }
            }
        }
    }

    private inner class ViewModelCompletionHandler : CoreViewModelCompletionCallback() {
        override fun onComplete(completionResult: CoreViewModelCompletionResult) {
            // Result codes other than the four below are ignored.
            when (completionResult.resultCode()) {
                // Linking succeeded; the payload id carries the auth token
                1 -> {
                    callbackDelegate?.onLinkSuccess(completionResult.payload().id())
                }

                // Linking failed; the payload carries the error as JSON
                2 -> {
                    val errorData = RegistryService
                        .getInstance()
                        .createGoogleResponseErrorDataFromJson(completionResult.payload().rawData())

                    // If the JSON cannot be turned into error data, no callback fires and the user
                    // gets no error report.
                    if (errorData != null) {
                        callbackDelegate?.onLinkError(errorData.errorType,
                            errorData.errorCode,
                            errorData.errorDescription)
                    }
                }

                // Hand the payload URI over to the Alexa app
                3 -> {
                    val intent = Intent().apply {
                        action = Intent.ACTION_VIEW
                        // Missing raw data becomes an empty URI string rather than a null.
                        data = Uri.parse(completionResult.payload().rawData() ?: "")
                        // Restricting the intent to one package means startActivity throws
                        // ActivityNotFoundException when that app is not installed.
                        setPackage(ALEXA_PACKAGE_NAME)
                    }

                    try {
                        // The host activity is finished only after the intent starts; when the
                        // fragment is detached, nothing happens.
                        activity?.let {
                            it.startActivity(intent)
                            it.finish()
                        }
                    } catch (anfe: ActivityNotFoundException) {
                        Log.getGlobalLogger().d(
                            "IncomingAccountLinkingActivity",
                            "Unable to find activity to handle intent for URI")
                    }
                }

                // No user is logged in; ask for a login first
                4 -> {
                    val intent = AccountLoginActivity.getLoginIntent(
                        activity,
                        false,
                        true)

                    // The outcome returns to onActivityResult under REQUEST_CODE_LOGIN.
                    startActivityForResult(intent, REQUEST_CODE_LOGIN)
                }
            }
        }
    }

    companion object {
        /**
         * Public so the same scope is used for both creating and destroying the view model.
         */
        const val VIEW_MODEL_SCOPE = "IncomingAccountLinking"
        private const val REQUEST_CODE_LOGIN = 1
        private const val ALEXA_PACKAGE_NAME = "com.amazon.dee.app"

        fun newInstance(
            clientId: String,
            redirectUri: String,
            state: String = "",
            callback: AccountLinkCallback? = null
        ): IncomingAccountLinkingFragment {
            // The state defaults to an empty string, and a null callback leaves recovery to the
            // lookup in onCreate after recreation.
            return IncomingAccountLinkingFragment().apply {
                this.clientId = clientId
                this.redirectUri = redirectUri
                this.state = state
                this.callbackDelegate = callback
            }
        }
    }
}
