/*
 * Shows the explore products feed and turns a product selection into an embedded web view plus a
 * "ProductRowClicked" event. start creates a view model under a fixed scope, registers an observer
 * on it and builds a fragment given that same scope. Two inner callbacks handle what the view
 * model reports: state changes forward only an error configuration, and completions open the
 * selected URL. finish destroys the view model, and start also destroys it first, so creation and
 * destruction always go through the same factory and scope.
 */
package com.ixvetix.home.component.personalproductfeed

import android.content.Context
import android.text.TextUtils
import com.google.gson.Gson
import com.ixvetix.core.CoreViewModelCallback
import com.ixvetix.core.CoreViewModelCompletionCallback
import com.ixvetix.core.CoreViewModelCompletionResult
import com.ixvetix.core.CoreViewModelIdentifier
import com.ixvetix.core.PPFExploreComponentViewModel
import com.ixvetix.core.PPFExploreComponentViewState
import com.ixvetix.core.RegistryService
import com.ixvetix.core.platform.base.IRobotBaseFragment
import com.ixvetix.core.platform.component.BaseUIComponent
import com.ixvetix.core.platform.resources.DynamicResourcesUtils
import com.ixvetix.home.component.CommonUIComponentRegistry
import com.ixvetix.home.component.webview.WebViewUIComponent
import com.ixvetix.home.component.webview.WebViewUtils
import com.ixvetix.home.personalproductfeed.ExploreProductsFragment
import com.ixvetix.home.personalproductfeed.PPFMainFragment
import com.ixvetix.home.util.IRUtils
import java.lang.ref.WeakReference

class ExploreProductsUIComponent(assetIds: java.util.ArrayList<String>, payload: String) : BaseUIComponent(assetIds, payload) {
    private lateinit var exploreProductsViewModel: PPFExploreComponentViewModel
    private val exploreProductsViewModelCompletionCallback = ExploreProductsViewModelCompletionCallback()
    private val exploreProductsViewModelCallback = ExploreProductsViewModelCallback()

    /**
     * Both getFragment and the web view close callback read the fragment through this reference.
     */
    internal var exploreProductsFragment: WeakReference<ExploreProductsFragment>? = null
    private var exploreProductsFragmentInstance: ExploreProductsFragment? = null

    override fun start(context: Context) {
        super.start(context)

        // Clears any view model left under the same fixed scope by an earlier start, so each start
        // begins with a newly created one.
        destroyViewModel()

        // The factory result is cast directly, so a different view model type here would throw
        // ClassCastException.
        exploreProductsViewModel = RegistryService.getInstance().viewModelFactory.createViewModel(
                PPFExploreComponentViewModel.getTypeName(), VIEW_MODEL_SCOPE,
                mAssetIds,
                "DEFAULT_VIEW_STATE",
                exploreProductsViewModelCompletionCallback
        ) as PPFExploreComponentViewModel

        exploreProductsViewModel.registerObserver(exploreProductsViewModelCallback)

        // A strong reference keeps the fragment alive until the host attaches it; the weak
        // reference is kept for existing readers.
        exploreProductsFragmentInstance = ExploreProductsFragment.newInstance(VIEW_MODEL_SCOPE)
        exploreProductsFragment = WeakReference(exploreProductsFragmentInstance!!)
    }

    override fun getFragment(): IRobotBaseFragment? {
        // Returns null until start has created the fragment.
        return exploreProductsFragment?.get()
    }

    override fun finish() {
        // The view model is destroyed before the base class finishes.
        destroyViewModel()

        super.finish()
    }

    private fun destroyViewModel() {
        RegistryService.getInstance().viewModelFactory.destroyViewModel(
                PPFExploreComponentViewModel.getTypeName(),
                VIEW_MODEL_SCOPE
        )
    }

    override fun handleBroadcast(componentType: String, eventType: String, receivedPayload: String?) {}

    /**
     * Observer registered in start; it acts on view state changes from the explore view model.
     */
    private inner class ExploreProductsViewModelCallback : CoreViewModelCallback() {
        override fun onViewStateChanged(changeId: CoreViewModelIdentifier?) {
            if (changeId != null) {
                val scopeId = changeId.scopeId

                val viewModel: PPFExploreComponentViewModel
                val viewState: PPFExploreComponentViewState

                // Changes from any other scope are logged and ignored, so the state is read only
                // from this component's own view model.
                if (VIEW_MODEL_SCOPE == scopeId) {
                    viewModel = exploreProductsViewModel
                    viewState = viewModel.currentState()
                } else {
                    // Log tags are limited to 23 characters
                    mLog.w(ExploreProductsViewModelCallback::class.java.simpleName.take(23),
                            "[onViewStateChanged] Invalid scope: " + scopeId)
                    return
                }

                val configuration = viewState.configuration
                // Only the exact value "Error" raises an "error" event with an empty payload; any
                // other value, null included, is only logged.
                if ("Error" == configuration) {
                    mComponentDelegate?.onEvent(this@ExploreProductsUIComponent, "error", "")
                } else {
                    mLog.w(ExploreProductsViewModelCallback::class.java.simpleName.take(23),
                            "[onViewStateChanged] Unhandled configuration: $configuration")
                }
            } else {
                mLog.e(ExploreProductsViewModelCallback::class.java.simpleName.take(23),
                        "[onViewStateChanged]: Not expecting changeId to be null. Ignoring!")
            }
        }
    }

    /**
     * Receives completions from the view model; only result code 1, a product selection, is acted
     * on, and a null result is silently ignored.
     */
    internal inner class ExploreProductsViewModelCompletionCallback : CoreViewModelCompletionCallback() {
        override fun onComplete(completionResult: CoreViewModelCompletionResult?) {
            if (completionResult != null) {
                when (completionResult.resultCode()) {
                    1 -> {
                        val data = completionResult.payload()

                        if (data != null) {
                            // Missing keys default to empty strings. If url is empty, no web view
                            // opens and no event is sent, even when a title is present.
                            val title = data.stringValue("webViewTitle", "")
                            val url = data.stringValue("url", "")
                            val displayId = data.stringValue("payload", "")
                            if (!TextUtils.isEmpty(url)) {
                                // The web view is started before the event goes to the delegate;
                                // the event's JSON carries the URL and the "payload" value as
                                // display_string_id.
                                showWeb(title, url)
                                mComponentDelegate?.onEvent(
                                    this@ExploreProductsUIComponent,
                                    "ProductRowClicked",
                                    Gson().toJson(ExploreProductsRowSelectedModel(selectedProductUrl = url, displayStringId = displayId))
                                )
                            }
                        }
                    }
                    else ->
                        mLog.w(ExploreProductsViewModelCompletionCallback::class.java.simpleName.take(23), "Unhandled PPFExploreComponentViewModel completion")
                }
            }
        }

        /**
         * Does nothing when the component has no context. The title is treated as a resource name
         * resolved through DynamicResourcesUtils and falls back to an empty string; the web view
         * opens as "modal_view" for the current active asset.
         */
        private fun showWeb(title: String, url: String) {
            context?.let {
                val assetId = IRUtils.getCurrentActiveAssetId()

                val webViewUIComponent = CommonUIComponentRegistry.getInstance().createComponent(
                        mAssetIds,
                        "webview",
                        WebViewUtils.getPayloadForMessageCenter(
                                url,
                                DynamicResourcesUtils.getString(it, title) ?: "",
                                "modal_view",
                                assetId
                        ).toString()
                )

                (webViewUIComponent as WebViewUIComponent).additionalWebViewClosedCallBack = {
                    // Inform the PPFMainFragment after the webview is closed.
                    exploreProductsFragment?.get()?.parentFragment.let { parent ->
                        if (parent is PPFMainFragment) {
                            // If the weak reference is cleared or the parent is not a
                            // PPFMainFragment, the check fails and nothing is notified.
                            parent.webViewDismissed()
                        }
                    }
                }
                // The close callback is set before start, so it is in place for the whole life of
                // the web view.
                webViewUIComponent.start(context = it)
            }
        }
    }

    companion object {
        /**
         * This one scope ties together view model creation and destruction, the fragment, and the
         * state change filter.
         */
        private const val VIEW_MODEL_SCOPE = "PPFExploreProducts"
    }
}
