/*
 * Drives the email verification screen as a UI component. start() registers broadcasts and
 * discards any view model left in the fixed scope. It then creates a fresh view model seeded with
 * the component payload, observes it and opens the fragment in a navigation flow. A broadcast for
 * "email-verification" re-seeds the email and reloads the view model. The completion result picks
 * the next step: code 1 goes to the home screen and code 2 starts a "change-email" component.
 * handleBroadcast and the view-state callback read the lateinit view model, so start() must run
 * before them.
 */
package com.ixvetix.home.component.blocking

import android.app.Activity
import android.content.Context

import com.ixvetix.core.CoreViewModelCallback
import com.ixvetix.core.CoreViewModelCompletionCallback
import com.ixvetix.core.CoreViewModelCompletionResult
import com.ixvetix.core.CoreViewModelIdentifier
import com.ixvetix.core.EmailVerificationViewModel
import com.ixvetix.core.RegistryService
import com.ixvetix.core.platform.base.IRobotBaseFragment
import com.ixvetix.core.platform.component.BaseUIComponent
import com.ixvetix.home.blocking.EmailVerificationFragment
import com.ixvetix.home.component.CommonUIComponentRegistry
import com.ixvetix.home.util.IRUtils

import java.util.ArrayList

class EmailVerificationUIComponent
constructor(
        assetIds: ArrayList<String>,
        payload: String
) : BaseUIComponent(assetIds, payload) {

    private lateinit var emailVerificationFragment: EmailVerificationFragment
    private lateinit var emailVerificationViewModel: EmailVerificationViewModel
    // Both callbacks are created once with the component and reused on every start().
    private val emailVerificationViewModelCompletionCallback = EmailVerificationViewModelCompletionCallback()
    private val emailVerificationViewModelCallback = EmailVerificationViewModelCallback()

    override fun start(context: Context) {
        super.start(context)

        // register broadcasts
        registerBroadcast()

        // create viewModel and set configuration
        destroyViewModel()
        // The destroy call just before makes a repeated start() get a view model in its initial
        // state rather than one still holding the previous email.
        this.emailVerificationViewModel = RegistryService.getInstance().viewModelFactory.createViewModel(
            EmailVerificationViewModel.getTypeName(),
            VIEW_MODEL_SCOPE,
            mAssetIds,
            "DEFAULT_VIEW_STATE",
            emailVerificationViewModelCompletionCallback
        ) as EmailVerificationViewModel

        // The initial payload uses false and no load() follows; handleBroadcast passes true and
        // calls load() right after.
        this.emailVerificationViewModel.setupEmail(mUIPayload, false)

        // register callback
        this.emailVerificationViewModel.registerObserver(this.emailVerificationViewModelCallback)

        // add fragment to the nav flow and start flow
        this.emailVerificationFragment = EmailVerificationFragment.newInstance(VIEW_MODEL_SCOPE)

        // The fragment is bound to the same VIEW_MODEL_SCOPE as the view model. If navigator is
        // null, no flow starts but the view model stays alive until finish().
        navigator?.startFlow(emailVerificationFragment, "EmailVerificationScreen")
    }

    override fun finish() {
        // Tear-down mirrors start(): the view model first, then the flow with the same name passed
        // to startFlow, then the base cleanup.
        destroyViewModel()
        navigator?.finishFlow("EmailVerificationScreen")
        super.finish()
    }

    override fun getFragment(): IRobotBaseFragment? {
        // A fragment is handed out only when no navigator flow is running. For example, a null
        // navigator makes isNavControllerActive() false, so a new fragment is returned.
        return if (isNavControllerActive()) {
            // navController is active - no fragment is returned
            null
        } else {
            // navController is not active yet - return a new fragment
            EmailVerificationFragment.newInstance(VIEW_MODEL_SCOPE)
        }
    }

    override fun handleBroadcast(componentType: String, eventType: String, receivedPayload: String?) {
        // Only "email-verification" broadcasts with a non-null payload are acted on; anything else
        // is logged as an error and dropped.
        if (componentType == "email-verification" && receivedPayload != null) {
            this.emailVerificationViewModel.setupEmail(receivedPayload, true)
            this.emailVerificationViewModel.load()
        } else {
            mLog.e(
                "ProductFeedUIComponent", "Received UI component type not supported $componentType! Ignoring"
            )
        }
    }

    /**
     * View Model callback
     */
    private inner class EmailVerificationViewModelCallback : CoreViewModelCallback() {
        override fun onViewStateChanged(changeId: CoreViewModelIdentifier?) {
            // log tags are limited to 23 characters
            val tag = EmailVerificationViewModelCallback::class.java.simpleName.let {
                // "EmailVerificationViewModelCallback" has 34 characters, so the tag becomes its
                // first 23.
                if (it.length > 23) it.substring(0, 23) else it
            }
            if (changeId != null) {
                if (VIEW_MODEL_SCOPE == changeId.scopeId) {
                    val state = emailVerificationViewModel.currentState()
                    // The when has only an else branch, so every configuration ends in a warning
                    // and no view is updated.
                    when (state.configuration) {
                        else -> mLog.w(tag, "[onViewStateChanged] Unhandled configuration: ${state.configuration}")
                            // Intentionally left blank, no view to be updated here at the moment
                    }
                } else {
                    // Changes from any other scope are reported but not acted on.
                    mLog.w(tag, "[onViewStateChanged] Invalid scope: ${changeId.scopeId}")
                }
            } else {
                mLog.e(tag, "[onViewStateChanged]: Not expecting changeId to be null. Ignoring!")
            }
        }
    }

    private inner class EmailVerificationViewModelCompletionCallback : CoreViewModelCompletionCallback() {
        override fun onComplete(completionResult: CoreViewModelCompletionResult?) {
            if (completionResult == null) {
                return
            }

            // check if its the scope and name we registered for?
            val validScope = completionResult.scopeId == VIEW_MODEL_SCOPE
            val validViewModel = completionResult.typeId == EmailVerificationViewModel.getTypeName()

            // Each handled code needs a non-null context; when the context is null, the result is
            // dropped without a log.
            when (completionResult.resultCode()) {
                1 -> {
                    // Send user to Home Screen.
                    context?.let {
                        // The cast requires the component's context to be an Activity; any other
                        // Context type throws ClassCastException.
                        IRUtils.showHomeScreenForCurrentAsset(it as Activity)
                    }
                }
                2 -> {
                    // Show Change Email screen.
                    context?.let {
                        // The new component gets the same asset ids and the raw result payload,
                        // and it starts at once with this component's context. This component is
                        // not finished here.
                        CommonUIComponentRegistry.getInstance().createComponent(
                            mAssetIds,
                            "change-email",
                            completionResult.payload().rawData()
                        ).start(it)
                    }
                }
                else -> mLog.w(
                    EmailVerificationViewModelCompletionCallback::class.java.simpleName.let {
                        if (it.length > 23) it.substring(0, 23) else it
                    },
                    "Unhandled EmailVerificationViewModel completion"
                )
            }
        }
    }

    /**
     * private utility methods
     */
    private fun isNavControllerActive(): Boolean {
        // True when either the regular or the modal flow id is non-empty; a null navigator makes
        // both checks false.
        return (navigator?.activeFlowId.isNullOrEmpty()).not() ||
                (navigator?.activeModalFlowId.isNullOrEmpty()).not()
    }

    private fun destroyViewModel() {
        // destroy viewModel - start() re-creates it in its initial state
        RegistryService.getInstance().viewModelFactory.destroyViewModel(
            EmailVerificationViewModel.getTypeName(), VIEW_MODEL_SCOPE
        )
    }

    /**
     * companion object
     */
    companion object {
        /**
         * Single key shared by view model creation, destruction, scope checks in both callbacks
         * and the fragment instances.
         */
        private const val VIEW_MODEL_SCOPE = "EmailVerification"
    }
}
