/*
 * Runs the personal product feed as a UI component around a PPFMainViewModel kept under the
 * "PPFMain" scope. start either relaunches inside a UIComponentFragmentActivity or recreates the
 * view model, registers an observer and starts the fragment flow. getFragment does the same setup
 * lazily for a weakly held fragment. Two inner callbacks react to the view model: the observer
 * opens the store URL once the state reaches "WebStoreReady", and the completion callback opens
 * web views or finishes. Web views show inline in the live fragment, otherwise as a modal
 * "webview" component.
 */
package com.ixvetix.home.component.personalproductfeed

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.ixvetix.common.logging.ILogger
import com.ixvetix.core.CoreViewModelCallback
import com.ixvetix.core.CoreViewModelCompletionCallback
import com.ixvetix.core.CoreViewModelCompletionResult
import com.ixvetix.core.CoreViewModelIdentifier
import com.ixvetix.core.GenericEvent
import com.ixvetix.core.PPFMainViewModel
import com.ixvetix.core.RegistryService
import com.ixvetix.core.platform.application.AppUtils
import com.ixvetix.core.platform.base.IRobotBaseFragment
import com.ixvetix.core.platform.component.BaseUIComponent
import com.ixvetix.core.platform.resources.DynamicResourcesUtils
import com.ixvetix.home.UIComponentFragmentActivity
import com.ixvetix.home.component.CommonUIComponentRegistry
import com.ixvetix.home.component.webview.WebViewUtils
import com.ixvetix.home.personalproductfeed.PPFMainFragment
import com.ixvetix.home.util.IRUtils
import java.lang.ref.WeakReference

class PPFMainUIComponent(assetIds: ArrayList<String>, payload: String) :
    BaseUIComponent(assetIds, payload) {

    /**
     * Held weakly, so the fragment can be collected; getFragment then builds a new one and showWeb
     * falls back to a modal web view.
     */
    private var ppfMainFragment: WeakReference<PPFMainFragment>? = null

    /**
     * Assigned only in start or in getFragment's fragment lambda, and rebuilt there for each new
     * context.
     */
    private lateinit var ppfMainViewModelCallback: PPFMainViewModelCallback
    /**
     * Stays null until created; callers reach it through safe calls, so events before creation do
     * nothing.
     */
    private var ppfMainViewModel: PPFMainViewModel? = null
    private lateinit var ppfMainViewModelCompletionCallback:
                PPFMainViewModelCompletionCallback

    /**
     * Notifies [PPFMainViewModel] that the web view modal flow has been dismissed.
     */
    private val modalFlowCompletionListener: () -> Unit = {
        ppfMainViewModel?.onWebViewDismissed()
    }

    /**
     * Base start runs first, even on the relaunch path where this instance is finished right away.
     */
    override fun start(context: Context) {
        super.start(context)

        // If the calling context is not a UIComponentFragmentActivity, start one here.
        if (context !is UIComponentFragmentActivity) {
            // The relaunched activity receives the component type, asset id, flow id, payload and
            // a restart flag as extras. FLAG_ACTIVITY_NEW_TASK is needed because the context may
            // not be an Activity, such as the application context passed from onEvent.
            super.finish()
            val intent = Intent(context,UIComponentFragmentActivity::class.java)
            intent.putExtra("UI_COMPONENT_TYPE", "ppf-main")
            intent.putExtra("ASSET_ID",mAssetId)
            intent.putExtra("FLOW_ID", "PersonalizedProductFeed")
            intent.putExtra("UI_COMPONENT_DONE_PAYLOAD", mUIPayload)
            intent.putExtra("ui_component_restart", true)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
            return
        }

        // With no asset id, the first active asset is used; first() throws if no asset is active.
        if (TextUtils.isEmpty(mAssetId)) {
            mAssetIds = arrayListOf(RegistryService.getInstance().applicationUIService
                    .serviceData.activeAssets.first())
        }

        // Clears any view model already held in the PPFMain scope, so each start begins from a
        // fresh view model.
        destroyViewModel()

        ppfMainViewModelCompletionCallback = PPFMainViewModelCompletionCallback(
                    WeakReference(context), WeakReference(mLog))
        ppfMainViewModelCallback = PPFMainViewModelCallback(WeakReference(context))

        // The view model is built for the current active asset id, not for mAssetIds.
        ppfMainViewModel = RegistryService.getInstance()
            .viewModelFactory.createViewModel(
                PPFMainViewModel.getTypeName(),
                VIEW_MODEL_SCOPE,
                arrayListOf(IRUtils.getCurrentActiveAssetId()),
                "DEFAULT_VIEW_STATE",
                ppfMainViewModelCompletionCallback
            ) as PPFMainViewModel

        ppfMainViewModel?.registerObserver(ppfMainViewModelCallback)

        // With no navigator, the view model exists but no flow is started.
        navigator?.startFlow(
            PPFMainFragment.newInstance(
                VIEW_MODEL_SCOPE),
            "PersonalizedProductFeed")
    }

    /**
     * Destroys the view model first, then drops the dismissal listener and ends the flow before
     * the base finish.
     */
    public override fun finish() {
        destroyViewModel()
        navigator?.apply {
            unsubscribeModalFlowFinishedListener(modalFlowCompletionListener)
            finishFlow("PersonalizedProductFeed")
        }
        super.finish()
    }

    override fun getFragment(): IRobotBaseFragment? {
        // The fragment is built when none is held, and held weakly, so this does not keep it alive.
        var fragment = ppfMainFragment?.get()
        if (fragment == null) {
            // Unlike start, this setup keeps an existing view model rather than destroying it, and
            // only a newly created one gets the observer registered.
            fragment = PPFMainFragment.newInstance(
                VIEW_MODEL_SCOPE, true
            ) { context ->
                super@PPFMainUIComponent.start(context)

                ppfMainViewModelCompletionCallback = PPFMainViewModelCompletionCallback(
                    WeakReference(context), WeakReference(mLog))
                ppfMainViewModelCallback = PPFMainViewModelCallback(WeakReference(context))
                // Create the view model only if it doesn't exist yet
                if (ppfMainViewModel == null) {
                    ppfMainViewModel = RegistryService.getInstance()
                            .viewModelFactory.createViewModel(
                                    PPFMainViewModel.getTypeName(),
                                    VIEW_MODEL_SCOPE,
                                    arrayListOf(IRUtils.getCurrentActiveAssetId()),
                                    "DEFAULT_VIEW_STATE",
                                    ppfMainViewModelCompletionCallback
                            ) as PPFMainViewModel

                    ppfMainViewModel?.registerObserver(ppfMainViewModelCallback)
                }
            }

            ppfMainFragment = WeakReference(fragment)
        }

        fragment.apply {
            // The component and delegate are set on every call, on both new and reused fragments.
            this?.setComponent(this@PPFMainUIComponent, mComponentDelegate)
        }

        return fragment
    }

    private fun destroyViewModel() {
        RegistryService.getInstance().viewModelFactory.destroyViewModel(
            PPFMainViewModel.getTypeName(), VIEW_MODEL_SCOPE)
    }

    /**
     * Does nothing once the context has been collected.
     */
    private fun showWeb(context: WeakReference<Context?>, webViewTitle: String, url: String) {
        val weakContext: Context? = context.get()
        weakContext?.let { cxt ->
            // Inline web view needs the PPFMainFragment; otherwise start a modal web view component
            val fragment: PPFMainFragment? = ppfMainFragment?.get()

            if (fragment != null) {
                fragment.setWebView(createPayload("inline", cxt,
                    url, webViewTitle))
            }

            else {
                CommonUIComponentRegistry.getInstance().createComponent(
                    mAssetIds, "webview",
                    createPayload("modal_view", cxt, url, webViewTitle)
                ).start(cxt)
            }
        }
    }

    private fun createPayload(
        displayType: String,
        context: Context,
        url: String,
        webViewTitle: String
    ): String {
        // webViewTitle is looked up as a dynamic resource, and an empty title is used when the
        // lookup gives null.
        return WebViewUtils.getPayloadForMessageCenter(url, DynamicResourcesUtils
            .getString(context, webViewTitle) ?: "",
            displayType, IRUtils.getCurrentActiveAssetId()).toString()
    }


    private fun isNavControllerActive(): Boolean {
        return (!navigator?.activeFlowId.isNullOrEmpty()
                || !navigator?.activeModalFlowId.isNullOrEmpty())
    }

    override fun handleBroadcast(
        componentType: String,
        eventType: String,
        receivedPayload: String?
    ) {
        // no implementation provided
    }

    /**
     * An application context is never a UIComponentFragmentActivity, so start takes the relaunch
     * path here.
     */
    override fun onEvent(didReceiveEvent: String, eventPayload: String) {
        super.onEvent(didReceiveEvent, eventPayload)

        when (didReceiveEvent) {
            "STARTING_FLOW" -> {
                AppUtils.getApp()?.applicationContext?.let {
                    start(it)
                }
            }
        }
    }

    /**
     * Observes [PPFMainViewModel] view state changes.
     *
     * @param context Weak reference to the [Context]
     */
    inner class PPFMainViewModelCallback(private val context: WeakReference<Context?>) : CoreViewModelCallback() {

        // Log tag, cut to 23 characters
        private val TAG: String = PPFMainViewModelCallback::class.java.simpleName.let {
            // The Android log tag limit is 23 characters, so "PPFMainViewModelCallback" (24
            // characters) becomes "PPFMainViewModelCallbac".
            if (it.length > 23) it.substring(0, 23) else it
        }

        override fun onViewStateChanged(changeId: CoreViewModelIdentifier?) {

            changeId?.let {

                // Changes from other scopes are only logged.
                if (VIEW_MODEL_SCOPE == it.scopeId) {

                    val ppfMainViewState = ppfMainViewModel?.currentState()

                    // Process the WebStore ViewState change, in particular to show WebView
                    if (ppfMainViewState?.configuration == "WebStoreReady") {
                        // Inside apply, title and url are read from storeUrl, and a null storeUrl
                        // skips both the web view and finish.
                        ppfMainViewState?.storeUrl?.apply {
                            // Finish the hosting activity once the modal flow is done
                            if (ppfMainFragment?.get() == null) navigator?.subscribeModalFlowFinishedListener(object : () -> Unit {
                                override fun invoke() {
                                    navigator?.unsubscribeModalFlowFinishedListener(this)
                                    context.get()?.let { reference ->
                                        (reference as? UIComponentFragmentActivity)?.finish()
                                    }
                                }
                            })

                            // finish right after opening destroys the view model and ends the
                            // flow. It removes only modalFlowCompletionListener, not the listener
                            // registered above.
                            showWeb(context, title, url)

                            // Exit
                            finish()
                        }
                    }

                    else {
                        mLog.w(TAG, "[onViewStateChanged] Unhandled configuration: "
                                + ppfMainViewState?.configuration)
                    }
                }

                else {
                    mLog.w(TAG,"[onViewStateChanged] Invalid scope: " + it.scopeId)
                }
            } ?: mLog.e(TAG, "[onViewStateChanged]: Not expecting changeId to be null. Ignoring!")
        }
    }

    /**
     * Callback from the view model for events coming from what ever happen in the View Model.
     *
     * @param context Simple wrapper class to not have the context as a strong reference
     * @param logger Simple wrapper class to not have the logger as a strong reference
     */
    private inner class PPFMainViewModelCompletionCallback(
        private val context: WeakReference<Context?>,
        private val logger: WeakReference<ILogger?>
    ) : CoreViewModelCompletionCallback() {

        // Log tag, cut to 23 characters
        private val TAG: String = PPFMainViewModelCompletionCallback::class.java.simpleName.let {
            // "PPFMainViewModelCompletionCallback" has 34 characters and is cut to
            // "PPFMainViewModelComplet".
            if (it.length > 23) it.substring(0, 23) else it
        }

        /**
         * A null result is dropped without logging.
         */
        override fun onComplete(completionResult: CoreViewModelCompletionResult?) {

            completionResult?.let { result ->
                when (result.resultCode()) {
                    // Subscribing before opening the web view lets a modal dismissal reach the
                    // view model through onWebViewDismissed. A result without a payload does
                    // nothing.
                    2, 3 -> {
                        result.payload()?.run {
                            // Register user listener in case UI is going to be in a modal state,
                            // and we want the component to know about this
                            navigator?.subscribeModalFlowFinishedListener(modalFlowCompletionListener)
                            onWebNavigation(this)
                        }
                    }

                    // Code 4 ends the component through the same finish that tears down the view
                    // model and flow.
                    4 -> {
                        finish()
                    }

                    else -> { logger.get()?.w(TAG,"Unhandled PPFMainViewModel completion") }
                }
            }


        }

        /**
         * Opens the web view described by the event payload.
         */
        private fun onWebNavigation(event: GenericEvent) {
            // Missing keys default to empty strings. An empty url opens nothing, while an empty
            // title is passed on.
            val title = event.stringValue("webViewTitle","")
            val url: String = event.stringValue("url", "")

            url.takeIf { !TextUtils.isEmpty(it) }?.let {
                showWeb(context, title, url)
            }
        }
    }
    companion object {
        /**
         * The same scope is used to create, destroy and build the fragment, and to check incoming
         * state changes.
         */
        private const val VIEW_MODEL_SCOPE = "PPFMain"
    }

}
