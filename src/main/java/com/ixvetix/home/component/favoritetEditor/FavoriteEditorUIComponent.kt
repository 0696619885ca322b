/*
 * Runs the favorite editor as a bottom modal flow backed by a view model that decides how the edit
 * ends. In start, any view model already under the fixed scope is destroyed, a new one is created
 * with the inner completion callback, and the fragment is built and shown, with the modal's end
 * control forwarded to the view model. The view model reports an outcome as a result code: codes
 * 1, 2 and 4 tear down and close the current flow, while codes 3 and 5 tear down and start another
 * component from the result's payload. Teardown always runs finish before destroyUIComponents.
 */
package com.ixvetix.home.component.favoritetEditor

import android.content.Context

import com.ixvetix.common.logging.LogUtils
import com.ixvetix.common.ui.navigation.stack.ModalFlowRootFragment
import com.ixvetix.core.CoreViewModelCompletionCallback
import com.ixvetix.core.CoreViewModelCompletionResult
import com.ixvetix.core.FavoriteEditorViewModel
import com.ixvetix.core.RegistryService
import com.ixvetix.core.platform.base.IRobotBaseActivity
import com.ixvetix.core.platform.component.BaseUIComponent
import com.ixvetix.home.component.CommonUIComponentRegistry
import com.ixvetix.home.ui.mission.editor.favorite.FavoriteEditorFragment

import java.lang.ref.WeakReference
import java.util.ArrayList

class FavoriteEditorUIComponent(
    assetIds: ArrayList<String>,
    payload: String
) : BaseUIComponent(assetIds, payload) {

    companion object {
        /**
         * The same string keys the view model in the factory and names the modal flow, so the
         * destroy calls in start and finish both target the instance this component created.
         */
        const val FAVORITE_EDITOR_VIEW_MODEL_SCOPE = "FavoriteEditor"
    }

    private val LOG_TAG = LogUtils.generateLogTagName("FavoriteEditorUIComponent")

    // UI
    private lateinit var mFavoriteEditorFragment: WeakReference<FavoriteEditorFragment>
    private var mRetainedFragment: FavoriteEditorFragment? = null

    // View Models
    private var mFavoriteEditorViewModel: FavoriteEditorViewModel? = null

    private lateinit var mFavoriteEditorViewModelCompletionCallback: FavoriteEditorViewModelCompletionCallback

    @Throws(IllegalArgumentException::class)
    override fun start(context: Context) {
        super.start(context)
        // The callback keeps the context only weakly; code 5 later starts its replacement
        // component with that context.
        mFavoriteEditorViewModelCompletionCallback = FavoriteEditorViewModelCompletionCallback(WeakReference<Context>(context))

        val viewModelFactory = RegistryService.getInstance().viewModelFactory
        // Clearing the scope first means a view model left by an earlier run under the same type
        // and scope does not remain alongside the new one.
        viewModelFactory.destroyViewModel(FavoriteEditorViewModel.getTypeName(), FAVORITE_EDITOR_VIEW_MODEL_SCOPE)

        mFavoriteEditorViewModel =
            viewModelFactory.createViewModel(
                FavoriteEditorViewModel.getTypeName(),
                FAVORITE_EDITOR_VIEW_MODEL_SCOPE,
                mAssetIds,
                "DEFAULT_VIEW_STATE",
                mFavoriteEditorViewModelCompletionCallback
            ) as? FavoriteEditorViewModel
        // Because of as?, a null result and an object of the wrong type both end here as
        // IllegalArgumentException, matching the @Throws declaration.
        requireNotNull(mFavoriteEditorViewModel) { "Cannot create favorite editor view model." }

        // Also held strongly, so get() returns it for the modal and for destroyUIComponents.
        mRetainedFragment = FavoriteEditorFragment.newInstance(mAssetId, mUIPayload)
        mFavoriteEditorFragment = WeakReference(mRetainedFragment)

        // The listener is subscribed before the modal is shown and is removed only in finish.
        subscribeModalFlowFinishedListener()

        mFavoriteEditorFragment.get()?.let { favoriteEditorFragment ->
            navigator?.showModalFlow(
                favoriteEditorFragment,
                FAVORITE_EDITOR_VIEW_MODEL_SCOPE,
                -1,
                -1,
                ModalFlowRootFragment.Position.BOTTOM,
                endControllerAction = {
                    mFavoriteEditorViewModel?.dismissPressed()
                }
            )
        }
    }

    /**
     * Only the listener and the view model are released here; the fragment is left to
     * destroyUIComponents, which callers run afterwards.
     */
    override fun finish() {
        unsubscribeModalFlowFinishedListener()

        val viewModelFactory = RegistryService.getInstance().viewModelFactory
        viewModelFactory.destroyViewModel(FavoriteEditorViewModel.getTypeName(), FAVORITE_EDITOR_VIEW_MODEL_SCOPE)
        mFavoriteEditorViewModel = null
        super.finish()
    }

    /**
     * Order matters: the view model is destroyed and the fragment's components are released before
     * the navigator closes the flow.
     */
    private fun finishFlow(completionReason: String) {
        mLog.d(LOG_TAG, "FavoriteEditorViewModel completion --> $completionReason")

        finish()
        destroyUIComponents()

        navigator?.finishCurrentFlow()
    }

    private fun destroyUIComponents() {
        mFavoriteEditorFragment.get()?.destroyUIComponents()
    }

    /**
     * Broadcasts are ignored by this component.
     */
    override fun handleBroadcast(componentType: String, eventType: String, receivedPayload: String?) {
    }

    //---------------------------------------------------------------------------------------------
    // MARK: - Callback classes
    //---------------------------------------------------------------------------------------------

    private inner class FavoriteEditorViewModelCompletionCallback(val context: WeakReference<Context>) : CoreViewModelCompletionCallback() {
        /**
         * A null result is dropped silently, leaving the modal open.
         */
        override fun onComplete(completionResult: CoreViewModelCompletionResult?) {
            completionResult?.let {
                when (it.resultCode()) {
                    // save
                    1 -> {
                        finishFlow("save favorite")
                    }
                    // delete
                    2 -> {
                        finishFlow("delete favorite")
                    }
                    // dismiss
                    4 -> {
                        finishFlow("dismiss favorite")
                    }
                    // collapse
                    3 -> {
                        mLog.d(LOG_TAG, "FavoriteEditorViewModel completion --> collapse editing favorite")

                        // The component's context is read before finish and teardown, and the
                        // follow-up component starts only if it was non-null.
                        val startContext: Context? = this@FavoriteEditorUIComponent.context
                        finish()
                        destroyUIComponents()

                        startContext?.let { validContext ->
                            CommonUIComponentRegistry.getInstance().createComponent(mAssetIds, "mission-init", it.payload().rawData())
                                .start(validContext)
                        }
                    }
                    // cancel
                    5 -> {
                        finish()
                        destroyUIComponents()

                        val component = CommonUIComponentRegistry.getInstance().createComponent(
                            mAssetIds,
                            "voice-assistant-interstitial", it.payload().rawData()
                        )

                        // This uses the callback's own weakly held context rather than the
                        // component's context.
                        component.start(this.context.get() as IRobotBaseActivity)
                    }
                    else -> mLog.d(LOG_TAG, "Unhandled FavoriteEditorViewModel completion")
                }
            }
        }
    }
}
