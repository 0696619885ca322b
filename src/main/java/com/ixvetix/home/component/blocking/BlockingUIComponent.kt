/*
 * Shows the blocking screen as a UI component. When started inside UIComponentFragmentActivity, it
 * recreates a BlockingViewModel under the "Blocking" scope, observes it and pushes
 * BlockingFragment through the navigator. From any other context, it finishes itself and
 * relaunches that activity with extras naming this component. The view model's completion callback
 * starts the "change-email" or "email-verification" component from the common registry, depending
 * on the result code, while view-state changes are only logged. finish tears down the scoped view
 * model before closing the "BlockingScreen" flow.
 */
package com.ixvetix.home.component.blocking

import android.content.Context
import android.content.Intent

import com.ixvetix.core.BlockingViewModel
import com.ixvetix.core.CoreViewModelCallback
import com.ixvetix.core.CoreViewModelCompletionCallback
import com.ixvetix.core.CoreViewModelCompletionResult
import com.ixvetix.core.CoreViewModelIdentifier
import com.ixvetix.core.RegistryService
import com.ixvetix.core.platform.base.IRobotBaseFragment
import com.ixvetix.core.platform.component.BaseUIComponent
import com.ixvetix.home.UIComponentFragmentActivity
import com.ixvetix.home.blocking.BlockingFragment
import com.ixvetix.home.component.CommonUIComponentRegistry

import java.util.ArrayList

/**
 * assetIds and payload go unchanged to BaseUIComponent, and the members below read them back
 * through the fields it supplies.
 */
class BlockingUIComponent constructor(assetIds: ArrayList<String>, payload: String) :
    BaseUIComponent(assetIds, payload) {
    /**
     * Assigned only in the activity branch of start, and the view-state observer reads it, so that
     * observer must not fire before start has created the view model.
     */
    private lateinit var blockingViewModel: BlockingViewModel
    /**
     * Both callbacks are built once per component and passed to each fresh view model that start
     * creates.
     */
    private val blockingViewModelCompletionCallback = BlockingViewModelCompletionCallback()
    private val blockingViewModelCallback = BlockingViewModelCallback()

    override fun start(context: Context) {
        super.start(context)
        if (context is UIComponentFragmentActivity) {
            // Clears any view model still registered under the same type and scope, so a repeated
            // start builds a new one instead of leaving an older instance behind.
            destroyViewModel()
            // The factory's return value is cast by hand; this works because the type name passed
            // in is BlockingViewModel's own.
            blockingViewModel = RegistryService.getInstance().viewModelFactory.createViewModel(
                BlockingViewModel.getTypeName(),
                VIEW_MODEL_SCOPE,
                mAssetIds,
                "DEFAULT_VIEW_STATE",
                blockingViewModelCompletionCallback
            ) as BlockingViewModel
            blockingViewModel.registerObserver(blockingViewModelCallback)
            // When navigator is null, no fragment is pushed here, and getFragment remains the way
            // to supply one.
            navigator?.startFlow(
                BlockingFragment.newInstance(VIEW_MODEL_SCOPE),
                "BlockingScreen"
            )
        } else { // Ensure the Fragment Activity container is in foreground
            // The component closes itself here and the activity rebuilds it from these extras;
            // "ui_component_restart" set to true marks the launch as a restart.
            super.finish()
            val navToComponentIntent = Intent(context, UIComponentFragmentActivity::class.java)
            navToComponentIntent.putExtra(
                "UI_COMPONENT_TYPE",
                "blocking"
            )
            navToComponentIntent.putExtra("ASSET_ID", mAssetId)
            navToComponentIntent.putExtra(
                "FLOW_ID",
                "BlockingScreen"
            )
            navToComponentIntent.putExtra(
                "UI_COMPONENT_DONE_PAYLOAD",
                mUIPayload
            )
            navToComponentIntent.putExtra(
                "ui_component_restart",
                true
            )
            context.startActivity(navToComponentIntent)
        }
    }

    /**
     * The view model is destroyed before the flow closes, then the base class finishes last.
     */
    override fun finish() {
        destroyViewModel()
        navigator?.finishFlow("BlockingScreen")
        super.finish()
    }

    /**
     * Returns null while the navigator has an active flow or modal flow, because start already
     * pushed the fragment with startFlow; otherwise it hands out a new fragment bound to the same
     * scope.
     */
    override fun getFragment(): IRobotBaseFragment? {
        return if (isNavControllerActive) {
            null
        } else {
            BlockingFragment.newInstance(VIEW_MODEL_SCOPE)
        }
    }

    private val isNavControllerActive: Boolean
        /**
         * For example, activeFlowId "BlockingScreen" gives true, while a null navigator makes both
         * ids null and gives false.
         */
        private get() = !navigator?.activeFlowId.isNullOrEmpty() || !navigator?.activeModalFlowId.isNullOrEmpty()

    private fun destroyViewModel() {
        RegistryService.getInstance().viewModelFactory.destroyViewModel(
            BlockingViewModel.getTypeName(),
            VIEW_MODEL_SCOPE
        )
    }

    override fun handleBroadcast(
        componentType: String,
        eventType: String,
        receivedPayload: String?
    ) {
        // Broadcasts are ignored
    }

    private inner class BlockingViewModelCompletionCallback : CoreViewModelCompletionCallback() {
        override fun onComplete(completionResult: CoreViewModelCompletionResult?) {
            // handled records whether the result came from this component's own type and scope; a
            // null result is ignored.
            completionResult?.let { result ->
                val handled = VIEW_MODEL_SCOPE == result.scopeId &&
                        BlockingViewModel.getTypeName() == result.typeId
                // Code 1 starts "change-email" and code 2 starts "email-verification", each with
                // the result's raw payload and this component's asset ids, and only when context
                // is non-null; other codes are only logged.
                when (result.resultCode()) {
                    1 -> {
                        handled.let {
                            context?.let { myContext ->
                                CommonUIComponentRegistry.getInstance()
                                    .createComponent(mAssetIds, "change-email", result.payload().rawData())
                                    .start(myContext)
                            }
                        }
                    }
                    2 -> {
                        handled.let {
                            context?.let { myContext ->
                                CommonUIComponentRegistry.getInstance()
                                    .createComponent(mAssetIds, "email-verification", result.payload().rawData())
                                    .start(myContext)
                            }
                        }
                    }
                    else -> {
                        mLog.w(
                            tagOf(BlockingViewModelCompletionCallback::class.java),
                            "Unhandled BlockingViewModel completion"
                        )
                    }
                }
            }
        }
    }

    private inner class BlockingViewModelCallback : CoreViewModelCallback() {
        override fun onViewStateChanged(changeId: CoreViewModelIdentifier?) {
            if (changeId != null) {
                // Any configuration in this scope falls to the else branch and is logged as
                // unhandled, while changes from other scopes are logged as invalid.
                if (VIEW_MODEL_SCOPE == changeId.scopeId) {
                    val currentState = (blockingViewModel.currentState())
                    when (currentState.configuration) {
                        else -> {
                            mLog.w(
                                tagOf(BlockingViewModelCallback::class.java),
                                "[onViewStateChanged] Unhandled configuration: ${currentState.configuration}"
                            )
                        }
                    }
                } else {
                    mLog.w(
                        tagOf(BlockingViewModelCallback::class.java),
                        "[onViewStateChanged] Invalid scope: " + changeId.scopeId
                    )
                }
            } else {
                mLog.e(
                    tagOf(BlockingViewModelCallback::class.java),
                    "[onViewStateChanged]: Not expecting changeId to be null. Ignoring!"
                )
            }
        }
    }

    /**
     * tagOf turns "BlockingViewModelCompletionCallback" (35 characters) into
     * "BlockingViewModelComple".
     */
    companion object {
        /**
         * The same scope string is shared by the view model, the fragment and the scope checks in
         * both callbacks.
         */
        private const val VIEW_MODEL_SCOPE = "Blocking"

        // Log tag: the class's simple name cut to 23 characters
        private fun tagOf(clazz: Class<*>): String =
            if (clazz.simpleName.length > 23) clazz.simpleName.substring(0, 23) else clazz.simpleName
    }
}
