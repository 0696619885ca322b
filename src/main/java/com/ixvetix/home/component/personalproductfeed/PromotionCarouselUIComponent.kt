/*
 * Hosts the promotion carousel. `start` creates a view model under a fixed scope, and a fragment
 * that is given that same scope string; `finish` destroys the view model. The view model reports
 * completions to an inner callback, which opens either a product detail component or a web view
 * component, depending on the result code. The callback holds the start context only weakly. The
 * fragment is held both strongly and weakly, and `getFragment` reads the weak one.
 */
package com.ixvetix.home.component.personalproductfeed

import android.content.Context
import android.text.TextUtils
import com.ixvetix.core.CoreViewModelCompletionCallback
import com.ixvetix.core.CoreViewModelCompletionResult
import com.ixvetix.core.GenericEvent
import com.ixvetix.core.ProductDetailPageFrom
import com.ixvetix.core.PromotionCarouselViewModel
import com.ixvetix.core.RegistryService
import com.ixvetix.core.platform.component.BaseUIComponent
import com.ixvetix.core.platform.resources.DynamicResourcesUtils
import com.ixvetix.home.component.CommonUIComponentRegistry
import com.ixvetix.home.component.webview.WebViewUtils
import com.ixvetix.home.personalproductfeed.PromotionCarouselFragment
import com.ixvetix.home.util.IRUtils
import java.lang.ref.WeakReference
import org.json.JSONObject

class PromotionCarouselUIComponent(assetIds: ArrayList<String>, payload: String) : BaseUIComponent(assetIds, payload) {
    /**
     * Returned by getFragment, and null until start runs.
     */
    private var promotionCarouselFragment: WeakReference<PromotionCarouselFragment>? = null
    private var retainedFragment: PromotionCarouselFragment? = null
    private lateinit var promotionCarouselViewModelCompletionCallback: PromotionCarouselViewModelCompletionCallback
    /**
     * Reassigned on each start. destroyViewModel works by type and scope, not through this
     * reference.
     */
    private var promotionCarouselViewModel: PromotionCarouselViewModel? = null

    override fun start(context: Context) {
        super.start(context)
        // Any view model still registered under this type and scope is destroyed first, so a
        // repeated start without finish begins from a fresh view model.
        destroyViewModel()
        promotionCarouselViewModelCompletionCallback = PromotionCarouselViewModelCompletionCallback(WeakReference(context))
        // The view model is created for the currently active asset id, not for the ids passed to
        // this component. It reports completions to the callback created just above.
        promotionCarouselViewModel = RegistryService.getInstance().viewModelFactory.createViewModel(
                PromotionCarouselViewModel.getTypeName(), VIEW_MODEL_SCOPE, arrayListOf(IRUtils.getCurrentActiveAssetId()),
                "DEFAULT_VIEW_STATE", promotionCarouselViewModelCompletionCallback) as PromotionCarouselViewModel
        // A strong reference is kept alongside the weak one, so the fragment stays alive until
        // the host takes it.
        val fragment = PromotionCarouselFragment.newInstance(VIEW_MODEL_SCOPE)
        retainedFragment = fragment
        this.promotionCarouselFragment = WeakReference(fragment)
    }

    override fun getFragment(): PromotionCarouselFragment? {
        return promotionCarouselFragment?.get()
    }

    override fun finish() {
        destroyViewModel()
        super.finish()
    }

    /**
     * Broadcasts are ignored by this component.
     */
    override fun handleBroadcast(componentType: String, eventType: String, receivedPayload: String?) {
    }

    private fun destroyViewModel() {
        RegistryService.getInstance().viewModelFactory.destroyViewModel(
                PromotionCarouselViewModel.getTypeName(), VIEW_MODEL_SCOPE)
    }

    companion object {
        /**
         * Every instance shares this scope, so destroying by scope in start or finish affects the
         * view model of any other started carousel.
         */
        private val VIEW_MODEL_SCOPE = "PromotionCarousel"
    }

    /**
     * The weak context serves only the product detail path. showWeb uses the component's own
     * context instead.
     */
    private inner class PromotionCarouselViewModelCompletionCallback internal constructor(private val context: WeakReference<Context>) : CoreViewModelCompletionCallback() {

        override fun onComplete(completionResult: CoreViewModelCompletionResult?) {
            if (completionResult == null) {
                return
            }
            // Code 2 carries a product id as raw payload data, and code 1 carries a generic event
            // with web view fields. Any other code is only logged.
            when (completionResult.resultCode()) {
                // Open the product detail page
                2 -> {
                    val productId = completionResult.payload().rawData()
                    // The payload pairs the id with the ProductFeed origin name. For example, id
                    // P1 gives product_sfcc_id P1 and from ProductFeed.
                    val payload = JSONObject()
                    payload.put("product_sfcc_id", productId)
                    payload.put("from", ProductDetailPageFrom.ProductFeed.name)
                    val productPayload = payload.toString()
                    // If the start context has already been collected, no product detail component
                    // is created.
                    context.get()?.let { context ->
                        val componentRegistry = CommonUIComponentRegistry.getInstance()
                        val component = componentRegistry.createComponent(mAssetIds, "product-detail", productPayload)
                        component.start(context)
                    }
                }

                // Open a web page
                1 -> {
                    val event: GenericEvent? = completionResult.payload()
                    if (event != null) {
                        val webViewTitle = event.stringValue("webViewTitle", "")
                        val url = event.stringValue("url", "")
                        val payload = event.stringValue("payload", "")
                        // A missing or empty url makes the event do nothing. A missing title
                        // defaults to an empty string.
                        if (!TextUtils.isEmpty(url)) {
                            showWeb(webViewTitle, url)
                        }
                    }
                }
                // Log tags are limited to 23 characters
                else -> mLog.w(PromotionCarouselViewModelCompletionCallback::class.java.simpleName.take(23), "Unhandled PromotionCarouselViewModel completion")
            }
        }

        private fun showWeb(webViewTitle: String, url: String) {
            // Nothing opens while the component has no context.
            this@PromotionCarouselUIComponent.context?.let { context ->
                val assetId = IRUtils.getCurrentActiveAssetId()
                val componentRegistry = CommonUIComponentRegistry.getInstance()
                // The title is treated as a key resolved through DynamicResourcesUtils, and
                // becomes empty when that lookup returns null. The web view is requested as a
                // modal view for the current active asset.
                val component = componentRegistry.createComponent(
                        mAssetIds,
                        "webview",
                        WebViewUtils.getPayloadForMessageCenter(
                                url,
                                DynamicResourcesUtils.getString(context, webViewTitle) ?: "",
                                "modal_view",
                                assetId
                        ).toString()
                )
                component.start(context)
            }
        }
    }
}
