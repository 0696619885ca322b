/*
 * Hosts a product detail screen as a UI component: start() builds a completion callback, creates
 * the ProductDetailPageViewModel for the fixed "ProductDetail" scope with that callback, and
 * pushes a ProductDetailFragment as a navigator flow. The view model reports back through the
 * callback's result codes. Depending on the code, the callback opens a modal webview, closes the
 * flow, or closes it and starts a "ppf-main" component. When a webview modal finishes, the view
 * model is told through a listener. finish() removes that listener, closes the flow and destroys
 * the view model, so it must only follow start().
 */
package com.ixvetix.home.component.personalproductfeed

import android.content.Context
import android.text.TextUtils
import com.ixvetix.common.logging.ILogger
import com.ixvetix.common.ui.navigation.stack.FlowTransitionStyle
import com.ixvetix.core.CoreViewModelCompletionCallback
import com.ixvetix.core.CoreViewModelCompletionResult
import com.ixvetix.core.GenericEvent
import com.ixvetix.core.ProductDetailPageViewModel
import com.ixvetix.core.RegistryService
import com.ixvetix.core.platform.component.BaseUIComponent
import com.ixvetix.core.platform.resources.DynamicResourcesUtils
import com.ixvetix.home.component.CommonUIComponentRegistry
import com.ixvetix.home.component.webview.WebViewUtils
import com.ixvetix.home.personalproductfeed.ProductDetailFragment
import com.ixvetix.home.util.IRUtils
import java.lang.ref.WeakReference

class ProductDetailUIComponent(assetIds: ArrayList<String>,
                               payload: String) : BaseUIComponent(assetIds, payload) {

    companion object {
        /**
         * Used as the view model scope, the flow name and the fragment scope, so all three refer
         * to the same key.
         */
        private const val VIEW_MODEL_SCOPE = "ProductDetail"
    }

    /**
     * Both lateinit fields are set only in start(), and reading either before then throws.
     */
    private lateinit var productDetailPageViewModel: ProductDetailPageViewModel
    private lateinit var productDetailPageViewModelCompletionCallback: ProductDetailPageViewModelCompletionCallback
    /**
     * Held weakly so this component does not keep the fragment alive; getFragment() rebuilds it
     * when the reference is empty.
     */
    private var navigationRowFragment: WeakReference<ProductDetailFragment>? = null

    /**
     * Reads the lateinit view model when invoked, so it is only valid after start() has assigned
     * it.
     */
    private val modalFlowCompletionListener = { productDetailPageViewModel.onWebViewDismissed() }

    /**
     * An inner class, so it can use the outer navigator, mAssetIds and context; its own context
     * field is a separate weak copy of the one passed to start().
     */
    private inner class ProductDetailPageViewModelCompletionCallback(private val context: WeakReference<Context>,
                                                                     private val logger: WeakReference<ILogger>) : CoreViewModelCompletionCallback() {

        override fun onComplete(completionResult: CoreViewModelCompletionResult?) {
            completionResult?.let {
                when (it.resultCode()) {
                    // These results carry a web page to show
                    1, 2 -> {
                        // A null payload skips both the listener subscription and the navigation.
                        it.payload()?.let { event ->
                            navigator?.subscribeModalFlowFinishedListener(modalFlowCompletionListener)
                            onWebNavigation(event)
                        }
                    }
                    3 -> {
                        navigator?.finishCurrentFlow()
                    }
                    4 -> {
                        navigator?.let { navController ->
                            navController.finishCurrentFlow()
                            // Qualified to use the component's context rather than the callback's
                            // weakly held one of the same name.
                            this@ProductDetailUIComponent.context?.let { ctx ->
                                CommonUIComponentRegistry.getInstance().createComponent(mAssetIds, "ppf-main", "").start(ctx)
                            }
                        }
                    }
                    else -> {
                        navigator?.finishCurrentFlow()
                        logger.get()?.let { log ->
                            // Android log tags are limited to 23 characters
                            val simpleName = ProductDetailPageViewModelCompletionCallback::class.java.simpleName
                            // For example, "ProductDetailPageViewModelCompletionCallback" has 44
                            // characters and becomes "ProductDetailPageViewMo".
                            val tag = if (simpleName.length > 23) simpleName.substring(0, 23) else simpleName
                            log.w(tag, "Unhandled ProductDetailPageViewModel completion")
                        }
                    }
                }
            }
        }

        private fun onWebNavigation(payload: GenericEvent) {
            val webViewTitle = payload.stringValue("webViewTitle", "")
            val url = payload.stringValue("url", "")
            // A missing "url" key falls back to "" and so shows nothing.
            if (!TextUtils.isEmpty(url)) {
                showWeb(webViewTitle, url)
            }
        }

        private fun showWeb(title: String, url: String) {
            context.get()?.let { ctx ->
                val uniqueId = IRUtils.getCurrentActiveAssetId()
                // The title value is resolved as a dynamic resource, and a null result gives an
                // empty page title.
                val pageTitle = DynamicResourcesUtils.getString(ctx, title) ?: ""
                CommonUIComponentRegistry.getInstance().createComponent(
                        mAssetIds,
                        "webview",
                        WebViewUtils.getPayloadForMessageCenter(url, pageTitle, "modal_view", uniqueId).toString()).start(ctx)
            }

        }
    }

    override fun getFragment(): ProductDetailFragment? {
        var fragment = navigationRowFragment?.get()
        if (fragment == null) {
            // Built on the first call, and again once the weakly held fragment has been collected.
            fragment = ProductDetailFragment.newInstance(VIEW_MODEL_SCOPE, mUIPayload)
            navigationRowFragment = WeakReference(fragment)
        }
        return fragment
    }

    override fun start(context: Context) {
        super.start(context)
        productDetailPageViewModelCompletionCallback = ProductDetailPageViewModelCompletionCallback(WeakReference(context), WeakReference(mLog))
        // The callback must already exist because it is handed to the factory here. The cast
        // assumes the factory returns this type for this type name, and throws otherwise.
        productDetailPageViewModel = RegistryService.getInstance().viewModelFactory.createViewModel(ProductDetailPageViewModel.getTypeName(), VIEW_MODEL_SCOPE, mAssetIds, "DEFAULT_VIEW_STATE", productDetailPageViewModelCompletionCallback) as ProductDetailPageViewModel

        getFragment()?.let {
            val navController = navigator
            navController?.startFlow(it, VIEW_MODEL_SCOPE, FlowTransitionStyle.SLIDE_IN_RIGHT)
        }
    }

    /**
     * The listener is removed before the view model is destroyed, because the listener calls into
     * that view model.
     */
    override fun finish() {
        navigator?.apply {
            unsubscribeModalFlowFinishedListener(modalFlowCompletionListener)
            finishFlow(VIEW_MODEL_SCOPE)
        }
        destroyViewModel()
        super.finish()
    }

    private fun destroyViewModel() {
        // Uses the same type name and scope as the creation in start(), so it releases that same
        // instance.
        RegistryService.getInstance().viewModelFactory.destroyViewModel(ProductDetailPageViewModel.getTypeName(), VIEW_MODEL_SCOPE)
    }

    override fun handleBroadcast(componentType: String, eventType: String, receivedPayload: String?) {
        // Broadcasts are not handled by this component
    }
}
