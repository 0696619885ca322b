/*
 * Ties a picks view model and its fragment to the component lifecycle, all keyed by one scope.
 * start tears down any view model left in that scope, creates a fresh one, registers the observer
 * and builds the fragment for the same scope; finish destroys the view model and drops the strong
 * fragment reference. State changes reaching Ready with no picks, or Error, go to the delegate as
 * "EmptyPicks". A completion with code 1 and a non-empty url opens a modal web view, whose closing
 * notifies the enclosing main fragment.
 */
package com.ixvetix.home.component.personalproductfeed

import android.content.Context
import android.text.TextUtils
import com.ixvetix.core.CoreViewModelCallback
import com.ixvetix.core.CoreViewModelCompletionCallback
import com.ixvetix.core.CoreViewModelCompletionResult
import com.ixvetix.core.CoreViewModelIdentifier
import com.ixvetix.core.PPFPicksViewModel
import com.ixvetix.core.RegistryService
import com.ixvetix.core.platform.base.IRobotBaseFragment
import com.ixvetix.core.platform.component.BaseUIComponent
import com.ixvetix.core.platform.resources.DynamicResourcesUtils
import com.ixvetix.home.component.CommonUIComponentRegistry
import com.ixvetix.home.component.webview.WebViewUIComponent
import com.ixvetix.home.component.webview.WebViewUtils
import com.ixvetix.home.personalproductfeed.PPFMainFragment
import com.ixvetix.home.personalproductfeed.PPFPicksFragment
import com.ixvetix.home.util.IRUtils
import java.lang.ref.WeakReference
import java.util.ArrayList

// Log tags are capped at 23 characters.
private inline fun <reified T> logTag(): String {
    val simpleName = T::class.java.simpleName
    // A 30-character simple name keeps its first 23 characters; shorter names pass through
    // unchanged.
    return if (simpleName.length > 23) simpleName.substring(0, 23) else simpleName
}

class PPFPicksUIComponent constructor(
    assetIds: ArrayList<String>,
    payload: String
) : BaseUIComponent(assetIds, payload) {

    companion object {
        /**
         * View model creation, destruction, fragment creation and the observer's scope check all
         * use this value, so they must stay in step.
         */
        private const val VIEW_MODEL_SCOPE = "PPFPicks"
    }

    /**
     * The host reads this through getFragment; only ppfPicksFragmentHeld keeps the fragment
     * reachable.
     */
    var ppfPicksFragment: WeakReference<PPFPicksFragment>? = null
    private var ppfPicksFragmentHeld: PPFPicksFragment? = null
    /**
     * Assigned in start before the observer is registered, because the observer reads it.
     */
    private lateinit var ppfPicksViewModel: PPFPicksViewModel

    /**
     * Built once per component, so each restart passes these same callback instances to the new
     * view model.
     */
    private val ppfPicksViewModelCompletionCallback = PPFPicksViewModelCompletionCallback()
    private val ppfPicksViewModelCallback = PPFPicksViewModelCallback()

    override fun start(context: Context) {
        super.start(context)
        // Clears what the factory holds for this type and scope so a repeated start replaces it.
        destroyViewModel()

        // A different returned type fails here with ClassCastException.
        ppfPicksViewModel = RegistryService.getInstance().viewModelFactory.createViewModel(
            PPFPicksViewModel.getTypeName(),
            VIEW_MODEL_SCOPE,
            mAssetIds,
            "DEFAULT_VIEW_STATE",
            ppfPicksViewModelCompletionCallback
        ) as PPFPicksViewModel
        ppfPicksViewModel.registerObserver(ppfPicksViewModelCallback)

        // Held strongly until finish, so the fragment stays alive until the host takes it.
        ppfPicksFragmentHeld = PPFPicksFragment.newInstance(VIEW_MODEL_SCOPE)
        ppfPicksFragment = WeakReference(
            ppfPicksFragmentHeld
        )
    }

    /**
     * Null before start, or once the fragment has been collected after finish.
     */
    override fun getFragment(): IRobotBaseFragment? {
        return ppfPicksFragment?.get()
    }

    override fun finish() {
        // After the strong reference is dropped, getFragment can return null once the fragment is
        // collected.
        destroyViewModel()
        ppfPicksFragmentHeld = null
        super.finish()
    }

    /**
     * Keyed by type name and scope only; asset ids play no part.
     */
    private fun destroyViewModel() {
        RegistryService.getInstance().viewModelFactory.destroyViewModel(
            PPFPicksViewModel.getTypeName(),
            VIEW_MODEL_SCOPE
        )
    }

    // This component does not react to broadcasts.
    override fun handleBroadcast(componentType: String, eventType: String, receivedPayload: String?) {
    }

    private inner class PPFPicksViewModelCallback : CoreViewModelCallback() {
        override fun onViewStateChanged(changeId: CoreViewModelIdentifier?) {
            if (changeId != null) {
                // Changes for any other scope are logged and otherwise ignored.
                if (VIEW_MODEL_SCOPE == changeId.scopeId) {
                    val state = ppfPicksViewModel.currentState()
                    when (state.configuration) {
                        "Ready" -> {
                            // Ready with at least one pick sends no event.
                            if (state.picks.isEmpty()) {
                                mComponentDelegate?.onEvent(this@PPFPicksUIComponent, "EmptyPicks", "")
                            }
                        }
                        "Error" -> {
                            // Errors use the same event as empty picks, so the delegate cannot
                            // tell them apart.
                            mComponentDelegate?.onEvent(this@PPFPicksUIComponent, "EmptyPicks", "")
                        }
                        else -> {
                            mLog.w(
                                logTag<PPFPicksViewModelCallback>(),
                                "[onViewStateChanged] Unhandled configuration: ${state.configuration}"
                            )
                        }
                    }
                } else {
                    mLog.w(logTag<PPFPicksViewModelCallback>(), "[onViewStateChanged] Invalid scope: ${changeId.scopeId}")
                }
            } else {
                mLog.e(logTag<PPFPicksViewModelCallback>(), "[onViewStateChanged]: Not expecting changeId to be null. Ignoring!")
            }
        }
    }

    inner class PPFPicksViewModelCompletionCallback : CoreViewModelCompletionCallback() {
        override fun onComplete(completionResult: CoreViewModelCompletionResult?) {
            // A null result returns without logging.
            if (completionResult == null) {
                return
            }

            val result = completionResult.resultCode()
            when (result) {
                1 -> {
                    val event = completionResult.payload()
                    event?.let {
                        // Missing keys default to an empty string; an empty url opens nothing,
                        // while an empty title still proceeds.
                        val title = it.stringValue("webViewTitle", "")
                        val url = it.stringValue("url", "")
                        if (!TextUtils.isEmpty(url)) {
                            showWeb(title, url)
                        }
                    }
                }

                else -> {
                    mLog.w(
                        logTag<PPFPicksViewModelCompletionCallback>(),
                        "Unhandled PPFPicksViewModel completion"
                    )
                }
            }
        }

        private fun showWeb(title: String, url: String) {
            // With no context, for example before start or after finish, no web view is shown.
            context?.let {
                val activeAssetId = IRUtils.getCurrentActiveAssetId()
                // The title is looked up as a resource key, falling back to an empty string on
                // null; the cast throws if the registry returns another component type.
                val component = CommonUIComponentRegistry.getInstance().createComponent(
                    mAssetIds,
                    "webview",
                    WebViewUtils.getPayloadForMessageCenter(
                        url,
                        DynamicResourcesUtils.getString(it, title) ?: "",
                        "modal_view",
                        activeAssetId
                    ).toString()
                ) as WebViewUIComponent

                // The fragment is read from the weak reference at close time; if it is gone or its
                // parent is not a PPFMainFragment, nothing is notified.
                component.additionalWebViewClosedCallBack = {
                    val fragment = ppfPicksFragment?.get()
                    val parent = fragment?.parentFragment
                    (parent as? PPFMainFragment)?.webViewDismissed()
                }
                // The new component is started with this context, and no reference to it is kept
                // here.
                component.start(it)
            }
        }
    }
}
