/*
 * Routes a hyperlink descriptor, by its action string, to one of three handlers. One starts a
 * registered UI component for a named flow, one launches the registry's "webview" component with a
 * modal payload built from the URL, and one hands the URL to an external viewer through an
 * ACTION_VIEW intent. The handlers share no state; each call uses only the descriptor and the
 * given Context.
 */
package com.ixvetix.home.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import com.ixvetix.core.HyperLinkActionDescriptor
import com.ixvetix.core.platform.resources.DynamicResourcesUtils
import com.ixvetix.home.R
import com.ixvetix.home.component.CommonUIComponentRegistry
import com.ixvetix.home.component.webview.WebViewUtils

/**
 * Dispatches a hyperlink descriptor to in-app navigation, an in-app web view or the web browser.
 */
internal object HyperLinkActionHelper {

    @JvmStatic
    fun performAction(
        context: Context,
        hyperLinkAction: HyperLinkActionDescriptor,
        assetIds: ArrayList<String>
    ) {
        // Action strings must match exactly; any other value does nothing.
        when (hyperLinkAction.action) {
            "in-app navigation" ->
                performInAppNavigationAction(context, hyperLinkAction, assetIds)
            "open in app browser" ->
                performOpenInAppWebBrowserAction(context, hyperLinkAction)
            "open web browser" ->
                performOpenWebBrowserAction(context, hyperLinkAction)
        }
    }

    private fun performInAppNavigationAction(
        context: Context,
        action: HyperLinkActionDescriptor,
        assetIds: ArrayList<String>
    ) {
        // The caller's asset ids, flow name and flow payload go directly to the registry, and the
        // created component is started with the same context.
        CommonUIComponentRegistry.getInstance()
            .createComponent(assetIds, action.flow.name, action.flow.payload)
            .start(context)
    }

    private fun performOpenInAppWebBrowserAction(
        context: Context,
        action: HyperLinkActionDescriptor
    ) {
        // A missing or empty URL shows an alert with an OK button that only dismisses it.
        if (action.url.isNullOrEmpty()) {
            AlertDialog.Builder(context)
                .setMessage(R.string.unable_to_load_help_pop_up)
                .setPositiveButton(R.string.ok, null)
                .show()
        } else {
            val title = DynamicResourcesUtils.getString(context, R.string.online_help)
            val payload = WebViewUtils.getPayloadForMessageCenter(
                action.url!!,
                title,
                "modal_view"
            )
            // The web view component gets a single empty asset id and the payload converted to a
            // string.
            CommonUIComponentRegistry.getInstance()
                .createComponent(
                    arrayListOf(""),
                    "webview",
                    payload.toString()
                ).start(context)
        }
    }

    private fun performOpenWebBrowserAction(context: Context, action: HyperLinkActionDescriptor) {
        // A missing or empty URL is ignored without any message, unlike in the in-app browser
        // path.
        if (action.url.isNullOrEmpty()) return
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(action.url)))
    }
}
