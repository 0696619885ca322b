/*
 * Runs the personalized product feed screen as a UI component. start creates a view model in the
 * "ProductFeed" scope, hooks an observer and a completion callback to it, and builds the feed
 * fragment. The lateinit fields are set only in start, so start must run before handleBroadcast or
 * either callback can work. Tab-selection broadcasts go to the view model. View-state changes
 * become delegate events, and completion results either open a product-detail component or report
 * a store-button click. finish unregisters the broadcast and destroys the scoped view model.
 */
package com.ixvetix.home.component.personalproductfeed

import android.content.Context

import com.google.gson.Gson
import com.ixvetix.common.logging.ILogger
import com.ixvetix.core.CoreViewModelCallback
import com.ixvetix.core.CoreViewModelCompletionCallback
import com.ixvetix.core.CoreViewModelCompletionResult
import com.ixvetix.core.CoreViewModelIdentifier
import com.ixvetix.core.PersonalizedProductFeedViewModel
import com.ixvetix.core.ProductDetailPageFrom
import com.ixvetix.core.RegistryService
import com.ixvetix.core.platform.component.BaseUIComponent
import com.ixvetix.core.platform.resources.DynamicResourcesUtils
import com.ixvetix.home.component.CommonUIComponentRegistry
import com.ixvetix.home.component.webview.WebViewUtils
import com.ixvetix.home.personalproductfeed.ProductFeedFragment
import com.ixvetix.home.util.IRUtils

import java.lang.ref.WeakReference
import java.util.ArrayList

import org.json.JSONObject

class ProductFeedUIComponent(assetIds: ArrayList<String>, payload: String) : BaseUIComponent(assetIds, payload) {

    companion object {
        private const val VIEW_MODEL_SCOPE = "ProductFeed"
    }

    private lateinit var ppfViewModel: PersonalizedProductFeedViewModel
    private lateinit var ppfViewModelCompletionCallback: PersonalizedProductFeedViewModelCompletionCallback
    private lateinit var ppfViewModelCallback: ProductFeedViewModelCallback

    private var productFeedFragment: WeakReference<ProductFeedFragment>? = null
    private var productFeedFragmentInstance: ProductFeedFragment? = null

    override fun start(context: Context) {
        super.start(context)

        // Destroys any view model of this type held for the scope before another is created, so a
        // repeated start does not leave the earlier one in the factory.
        destroyViewModel()

        registerBroadcast()

        // The context and logger are held weakly, so this callback does not keep them alive after
        // the component is gone.
        ppfViewModelCompletionCallback = PersonalizedProductFeedViewModelCompletionCallback(
            WeakReference(context),
            WeakReference(mLog)
        )

        ppfViewModelCallback = ProductFeedViewModelCallback()

        // The cast throws ClassCastException if the factory returns a different type for this type
        // name.
        val viewModel = RegistryService.getInstance().viewModelFactory.createViewModel(
            PersonalizedProductFeedViewModel.getTypeName(),
            VIEW_MODEL_SCOPE,
            mAssetIds,
            "DEFAULT_VIEW_STATE",
            ppfViewModelCompletionCallback
        ) as PersonalizedProductFeedViewModel

        viewModel.registerObserver(ppfViewModelCallback)

        ppfViewModel = viewModel

        // Set only after creation, because the callback has to exist first to be passed to
        // createViewModel.
        ppfViewModelCompletionCallback.viewModel = WeakReference(ppfViewModel)

        // Also held strongly, so getFragment keeps returning it until the component is restarted.
        val fragment = ProductFeedFragment.newInstance(VIEW_MODEL_SCOPE)
        productFeedFragmentInstance = fragment
        productFeedFragment = WeakReference(fragment)
    }

    override fun finish() {
        unregisterBroadcast()
        destroyViewModel()
        super.finish()
    }

    /**
     * Returns null before start has run.
     */
    override fun getFragment(): ProductFeedFragment? = productFeedFragment?.get()

    override fun handleBroadcast(componentType: String, eventType: String, receivedPayload: String?) {
        // A "product-feed-list" broadcast with a null payload falls to the else branch and is
        // logged as unsupported.
        if (componentType == "product-feed-list" && receivedPayload != null) {
            val model = Gson().fromJson(receivedPayload, PPFTabSelectionModel::class.java)
            // If the payload has no selectedRobotGroup, the broadcast is dropped without logging.
            // Otherwise the value is converted with toInt and passed to the view model.
            val selectedRobotFamily = model.selectedRobotGroup ?: return
            ppfViewModel.onRobotSeriesSelected(selectedRobotFamily.toInt())
        } else {
            mLog.e("ProductFeedUIComponent", "Received UI component type not supported $componentType! Ignoring")
        }
    }

    private fun destroyViewModel() {
        RegistryService.getInstance().viewModelFactory.destroyViewModel(
            PersonalizedProductFeedViewModel.getTypeName(),
            VIEW_MODEL_SCOPE
        )
    }

    /**
     * Turns view-state changes for this component's scope into delegate events.
     */
    private inner class ProductFeedViewModelCallback : CoreViewModelCallback() {
        override fun onViewStateChanged(changeId: CoreViewModelIdentifier?) {
            // Log tags are limited to 23 characters
            changeId?.let {
                // Changes from any other scope are only logged with a warning.
                if (VIEW_MODEL_SCOPE == it.scopeId) {
                    val state = ppfViewModel.currentState()
                    // "Error" becomes an "error" event and "SuperEmpty" becomes
                    // "EmptyProductFeed". Any other configuration is only logged.
                    when (state.configuration) {
                        "Error" -> mComponentDelegate?.onEvent(this@ProductFeedUIComponent, "error", "")
                        "SuperEmpty" -> mComponentDelegate?.onEvent(this@ProductFeedUIComponent, "EmptyProductFeed", "")
                        else -> mLog.w(
                            ProductFeedViewModelCallback::class.java.simpleName.let { name -> if (name.length > 23) name.substring(0, 23) else name },
                            "[onViewStateChanged] Unhandled configuration: ${state.configuration}"
                        )
                    }
                } else {
                    mLog.w(
                        ProductFeedViewModelCallback::class.java.simpleName.let { name -> if (name.length > 23) name.substring(0, 23) else name },
                        "[onViewStateChanged] Invalid scope: ${it.scopeId}"
                    )
                }
            } ?: run {
                mLog.e(
                    ProductFeedViewModelCallback::class.java.simpleName.let { name -> if (name.length > 23) name.substring(0, 23) else name },
                    "[onViewStateChanged]: Not expecting changeId to be null. Ignoring!"
                )
            }
        }
    }

    /**
     * Handles the view model's completion results. It holds the context and logger weakly, so a
     * result that arrives after they are collected does nothing.
     */
    private inner class PersonalizedProductFeedViewModelCompletionCallback(
        private val context: WeakReference<Context>,
        private val logger: WeakReference<ILogger>
    ) : CoreViewModelCompletionCallback() {

        /**
         * Assigned by start right after the view model is created.
         */
        lateinit var viewModel: WeakReference<PersonalizedProductFeedViewModel>

        override fun onComplete(completionResult: CoreViewModelCompletionResult?) {
            completionResult?.let {
                it.scopeId == VIEW_MODEL_SCOPE
                it.typeId == PersonalizedProductFeedViewModel.getTypeName()

                // Code 1 opens the product-detail page and code 2 reports a store-button click.
                // Any other code is logged as a warning if the logger still exists.
                when (it.resultCode()) {
                    // A product was selected: open its detail page
                    1 -> {
                        // For example, a payload whose raw data is "abc" gives
                        // {"product_sfcc_id":"abc","from":"ProductFeed"}, using the enum
                        // constant's name.
                        val payload = JSONObject().apply {
                            put("product_sfcc_id", it.payload().rawData())
                            put("from", ProductDetailPageFrom.ProductFeed.name)
                        }.toString()

                        // If the context has been collected, the detail component is neither
                        // created nor started.
                        context.get()?.let { context ->
                            val productRefreshComponent = CommonUIComponentRegistry.getInstance().createComponent(
                                mAssetIds,
                                "product-detail",
                                payload
                            )

                            productRefreshComponent.start(context)
                        }
                    }
                    2 -> {
                        mComponentDelegate?.onEvent(
                            this@ProductFeedUIComponent,
                            "StoreButtonClicked",
                            ""
                        )
                    }
                    else -> logger.get()?.w(
                        PersonalizedProductFeedViewModelCompletionCallback::class.java.simpleName.let { name -> if (name.length > 23) name.substring(0, 23) else name },
                        "Unhandled PersonalizedProductFeedViewModel completion"
                    )
                }
            }
        }

        /**
         * Resolves title as a dynamic string resource, with an empty string if none is found. It
         * then starts a "webview" component that shows url in "modal_view" mode for the currently
         * active asset id.
         */
        private fun showWeb(title: String, url: String) {
            val context = context.get()
            context?.let {
                CommonUIComponentRegistry.getInstance()
                        .createComponent(
                                mAssetIds,
                                "webview",
                                WebViewUtils.getPayloadForMessageCenter(
                                        url,
                                        DynamicResourcesUtils.getString(it, title) ?: "",
                                        "modal_view",
                                        IRUtils.getCurrentActiveAssetId()
                                ).toString()
                        ).start(it)
            }
        }
    }
}
