/*
 * Runs the change-email step as a UI component. start always recreates a ChangeEmailViewModel
 * under the "ChangeEmail" scope, observes it and pushes ChangeEmailFragment as the
 * "ChangeEmailScreen" flow. On completion code 1, it finishes itself and then passes the payload
 * on to email verification. It broadcasts the payload locally when the navigator's active flow is
 * already "EmailVerificationScreen", and otherwise starts a new "email-verification" component.
 * Code 2 only finishes. finish destroys the scoped view model before closing the flow.
 */
package com.ixvetix.home.component.blocking

import android.content.Context
import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.ixvetix.core.ChangeEmailViewModel
import com.ixvetix.core.CoreViewModelCallback
import com.ixvetix.core.CoreViewModelCompletionCallback
import com.ixvetix.core.CoreViewModelCompletionResult
import com.ixvetix.core.CoreViewModelIdentifier
import com.ixvetix.core.RegistryService
import com.ixvetix.core.platform.base.IRobotBaseFragment
import com.ixvetix.core.platform.component.BaseUIComponent
import com.ixvetix.home.blocking.ChangeEmailFragment
import com.ixvetix.home.component.CommonUIComponentRegistry

import java.util.ArrayList

class ChangeEmailUIComponent constructor(assetIds: ArrayList<String>, payload: String) :
    BaseUIComponent(assetIds, payload) {
    /**
     * Set on every start before any observer is registered, since onViewStateChanged reads it.
     */
    private lateinit var changeEmailViewModel: ChangeEmailViewModel
    private val changeEmailViewModelCompletionCallback = ChangeEmailViewModelCompletionCallback()
    private val changeEmailViewModelCallback = ChangeEmailViewModelCallback()

    override fun start(context: Context) {
        super.start(context)
        // Clears any view model left under this type and scope, so each start works with a fresh
        // one.
        destroyViewModel()
        changeEmailViewModel = RegistryService.getInstance().viewModelFactory.createViewModel(
            ChangeEmailViewModel.getTypeName(),
            VIEW_MODEL_SCOPE,
            mAssetIds,
            "DEFAULT_VIEW_STATE",
            changeEmailViewModelCompletionCallback
        ) as ChangeEmailViewModel
        changeEmailViewModel.registerObserver(changeEmailViewModelCallback)
        // With no navigator, nothing is pushed here and getFragment is left to supply the
        // fragment.
        navigator?.startFlow(
            ChangeEmailFragment.newInstance(VIEW_MODEL_SCOPE),
            "ChangeEmailScreen"
        )
    }

    /**
     * The view model is torn down first, then the flow closes and the base class finishes.
     */
    override fun finish() {
        destroyViewModel()
        navigator?.finishFlow("ChangeEmailScreen")
        super.finish()
    }

    /**
     * Returns null when a flow or modal flow is active, because start already pushed the fragment;
     * otherwise it returns a new fragment on the same scope.
     */
    override fun getFragment(): IRobotBaseFragment? {
        return if (isNavControllerActive) {
            null
        } else {
            ChangeEmailFragment.newInstance(VIEW_MODEL_SCOPE)
        }
    }

    private val isNavControllerActive: Boolean
        /**
         * For example, an empty activeFlowId together with activeModalFlowId "ChangeEmailScreen"
         * still gives true.
         */
        private get() = !navigator?.activeFlowId.isNullOrEmpty() || !navigator?.activeModalFlowId.isNullOrEmpty()

    private fun destroyViewModel() {
        RegistryService.getInstance().viewModelFactory.destroyViewModel(
            ChangeEmailViewModel.getTypeName(),
            VIEW_MODEL_SCOPE
        )
    }

    override fun handleBroadcast(
        componentType: String,
        eventType: String,
        receivedPayload: String?
    ) {
        // No broadcasts to handle
    }

    private inner class ChangeEmailViewModelCompletionCallback : CoreViewModelCompletionCallback() {
        override fun onComplete(completionResult: CoreViewModelCompletionResult?) {
            completionResult?.let { result ->
                val handled = VIEW_MODEL_SCOPE == result.scopeId &&
                        ChangeEmailViewModel.getTypeName() == result.typeId
                when (result.resultCode()) {
                    1 -> {
                        handled.let {
                            // context is kept in a local before finish(), so the steps after it do
                            // not rely on what finishing leaves in the field.
                            val myContext = context
                            // Finish this component first
                            finish()
                            if (myContext != null) {
                                // This check runs after this component's own flow is closed; if
                                // email verification is already the active flow, it gets the new
                                // payload by broadcast instead of a second component being
                                // started.
                                if (navigator?.activeFlowId ==
                                    "EmailVerificationScreen") {

                                    val intent = Intent().apply {
                                        putExtra(
                                            "UI_COMPONENT_TYPE",
                                            "email-verification"
                                        )
                                        putExtra(
                                            "UI_COMPONENT_DONE_PAYLOAD",
                                            result.payload().rawData()
                                        )
                                        addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES)
                                        // Only receivers registered with LocalBroadcastManager for
                                        // this action get the component type and payload, and
                                        // delivery stays inside the app process.
                                        action = "com.ixvetix.ui.event.delegate"
                                    }

                                    LocalBroadcastManager.getInstance(myContext)
                                        .sendBroadcast(intent)
                                } else {
                                    CommonUIComponentRegistry.getInstance()
                                        .createComponent(
                                            mAssetIds, "email-verification",
                                            result.payload().rawData()
                                        )
                                        .start(myContext)
                                }
                            }
                        }
                    }
                    // Code 2 closes the change-email step without starting anything else.
                    2 -> {
                        handled.let {
                            finish()
                        }
                    }
                    else -> {
                        mLog.w(
                            tagOf(ChangeEmailViewModelCompletionCallback::class.java),
                            "Unhandled ChangeEmailViewModel completion"
                        )
                    }
                }
            }
        }
    }

    private inner class ChangeEmailViewModelCallback : CoreViewModelCallback() {
        override fun onViewStateChanged(changeId: CoreViewModelIdentifier?) {
            if (changeId != null) {
                // Every configuration in this scope reaches the else branch and is logged, and
                // other scopes are logged as invalid.
                if (VIEW_MODEL_SCOPE == changeId.scopeId) {
                    val currentState = (changeEmailViewModel.currentState())
                    when (currentState.configuration) {
                        else -> {
                            mLog.w(
                                tagOf(ChangeEmailViewModelCallback::class.java),
                                "[onViewStateChanged] Unhandled configuration: ${currentState.configuration}"
                            )
                        }
                    }
                } else {
                    mLog.w(
                        tagOf(ChangeEmailViewModelCallback::class.java),
                        "[onViewStateChanged] Invalid scope: " + changeId.scopeId
                    )
                }
            } else {
                mLog.e(
                    tagOf(ChangeEmailViewModelCallback::class.java),
                    "[onViewStateChanged]: Not expecting changeId to be null. Ignoring!"
                )
            }
        }
    }

    /**
     * tagOf turns "ChangeEmailViewModelCompletionCallback" into "ChangeEmailViewModelCom".
     */
    companion object {
        /**
         * This string ties the view model, the fragment and both callbacks' scope checks together.
         */
        private const val VIEW_MODEL_SCOPE = "ChangeEmail"

        // Log tag: the class's simple name cut to 23 characters
        private fun tagOf(clazz: Class<*>): String =
            if (clazz.simpleName.length > 23) clazz.simpleName.substring(0, 23) else clazz.simpleName
    }
}
