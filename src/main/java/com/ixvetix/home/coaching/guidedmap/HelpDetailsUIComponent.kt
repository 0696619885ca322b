/*
 * Runs the help-details screen: start creates a HelpDetailsViewModel through the registry's
 * view-model factory, then asks the navigator to start a HelpDetailsFragment flow, both under the
 * one "HelpDetails" scope id. The view model reports back through the inner completion callback.
 * Result code 1 opens a modal webview component built from the result payload, code 2 finishes
 * this component, and any other code is only logged. finish destroys the view model before closing
 * the flow, so the same scope string links the view model, the fragment and the flow.
 */
package com.ixvetix.home.coaching.guidedmap

import android.content.Context

import com.ixvetix.core.CoreViewModelCompletionCallback
import com.ixvetix.core.CoreViewModelCompletionResult
import com.ixvetix.core.HelpDetailsViewModel
import com.ixvetix.core.RegistryService
import com.ixvetix.core.platform.base.IRobotBaseFragment
import com.ixvetix.core.platform.component.BaseUIComponent
import com.ixvetix.home.component.CommonUIComponentRegistry
import com.ixvetix.home.component.webview.WebViewUtils
import com.ixvetix.home.util.IRUtils

import java.util.ArrayList

class HelpDetailsUIComponent(assetIds: ArrayList<String>, payload: String) : BaseUIComponent(assetIds, payload) {

    /**
     * Holds the view model that start creates; it is null until start runs.
     */
    private var helpDetailsViewModel: HelpDetailsViewModel? = null

    /**
     * A single callback instance is passed to the factory, so completions run against this
     * component's context, asset ids and finish.
     */
    private val helpDetailsViewModelCompletionCallback: HelpDetailsViewModelCompletionCallback =
        HelpDetailsViewModelCompletionCallback()


    override fun start(context: Context) {
        super.start(context)
        // The type name and scope here must match destroyViewModel, or the view model created here
        // would not be the one released.
        helpDetailsViewModel = RegistryService.getInstance().viewModelFactory.createViewModel(
            HelpDetailsViewModel.getTypeName(),
            VIEW_MODEL_SCOPE,
            mAssetIds,
            "DEFAULT_VIEW_STATE",
            helpDetailsViewModelCompletionCallback
        ) as HelpDetailsViewModel

        // The fragment gets the same scope id plus the raw payload; with a null navigator no flow
        // starts, but the view model already exists.
        navigator?.startFlow(
            HelpDetailsFragment.newInstance(
                VIEW_MODEL_SCOPE,
                mUIPayload
            ), VIEW_MODEL_SCOPE
        )
    }

    override fun getFragment(): IRobotBaseFragment? {
        // Returns null while the navigator has an active flow or modal flow, and otherwise a new
        // fragment with the same scope and payload.
        return if (isNavControllerActive) null
        else HelpDetailsFragment.newInstance(
            VIEW_MODEL_SCOPE,
            mUIPayload
        )
    }

    /**
     * True when either flow id is non-empty; a null navigator makes both checks null-or-empty, so
     * the result is false.
     */
    private val isNavControllerActive: Boolean
        get() = !(navigator?.activeFlowId.isNullOrEmpty() && navigator?.activeModalFlowId.isNullOrEmpty())

    override fun handleBroadcast(componentType: String, eventType: String, receivedPayload: String?) {
    }

    override fun finish() {
        // The view model is destroyed first, then the scoped flow is closed, then the base class
        // finishes.
        destroyViewModel()
        navigator?.finishFlow(VIEW_MODEL_SCOPE)
        super.finish()
    }

    private fun destroyViewModel() {
        RegistryService.getInstance().viewModelFactory.destroyViewModel(HelpDetailsViewModel.getTypeName(), VIEW_MODEL_SCOPE)
    }

    /**
     * An inner class, so it can reach the outer component's context, mAssetIds, mLog and finish.
     */
    private inner class HelpDetailsViewModelCompletionCallback : CoreViewModelCompletionCallback() {
        override fun onComplete(completionResult: CoreViewModelCompletionResult?) {
            if (completionResult != null) {
                completionResult.scopeId == VIEW_MODEL_SCOPE
                completionResult.typeId == HelpDetailsViewModel.getTypeName()
                when (completionResult.resultCode()) {
                    1 -> {
                        // If the component has no context, the result is dropped and nothing
                        // opens.
                        context?.let {
                            val currentActiveAssetId = IRUtils.getCurrentActiveAssetId()
                            // The webview component gets this component's asset ids and is started
                            // at once; no reference to it is kept here.
                            CommonUIComponentRegistry.getInstance().createComponent(
                                mAssetIds,
                                "webview",
                                WebViewUtils.getPayloadForMessageCenter(
                                    completionResult.payload().rawData(),
                                    displayType = "modal_view",
                                    assetId = currentActiveAssetId
                                ).toString()
                            ).start(
                                it
                            )
                        }
                    }
                    // Code 2 runs the full teardown in finish, including destroying this
                    // callback's view model.
                    2 -> finish()
                    else -> {
                        // Android log tags are limited to 23 characters
                        val simpleName = HelpDetailsViewModelCompletionCallback::class.java.simpleName
                        // The 38-character class name is cut to its first 23 characters.
                        val tag = if (simpleName.length > 23) simpleName.substring(0, 23) else simpleName
                        mLog.w(
                            tag,
                            "Unhandled HelpDetailsViewModel completion"
                        )
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Used as the view-model scope and as the flow id, so creation, fragment lookup, flow
         * finish and destruction all agree.
         */
        private const val VIEW_MODEL_SCOPE = "HelpDetails"
    }

}
