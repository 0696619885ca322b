package com.ixvetix.home.navigation

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.ixvetix.common.logging.Log
import com.ixvetix.home.UIComponentFragmentActivity
import com.ixvetix.home.WebViewActivity
import com.ixvetix.home.component.CommonUIComponentRegistry
import org.json.JSONObject

/**
 * Opens a link where it belongs: `irobotwebinternal:` links in the app's web view (as https),
 * `irobot://home/<component type>?...` links as that UI component of [assetId], with the query and
 * [dynamicProps] as its payload (its screen in the generic host), and other links in the app that
 * Android picks for them.
 */
class WebLinksHandler @JvmOverloads constructor(
    private val context: Context,
    private val assetId: String,
    private val dynamicProps: Map<String, String> = emptyMap(),
) {

    /** @return whether the link was opened */
    fun open(uri: Uri): Boolean = when {
        uri.scheme == INTERNAL_BROWSER_SCHEME -> {
            val url = uri.buildUpon().scheme("https").build().toString()
            context.startActivity(WebViewActivity.createIntent(context, url, "").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            true
        }
        uri.scheme == IN_APP_SCHEME && uri.host == IN_APP_HOST -> openInApp(uri)
        uri.scheme.isNullOrEmpty() -> false
        else -> try {
            context.startActivity(Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            true
        } catch (e: ActivityNotFoundException) {
            Log.getGlobalLogger().w(LOG_TAG, "No app opens $uri")
            false
        }
    }

    /** Opens the URL that a dynamic link resolved to. */
    fun openDynamicURL(url: String): Boolean = url.isNotBlank() && open(Uri.parse(url))

    private fun openInApp(uri: Uri): Boolean {
        val componentType = uri.pathSegments.firstOrNull() ?: return false
        val payload = JSONObject(dynamicProps)
        uri.queryParameterNames.forEach { payload.put(it, uri.getQueryParameter(it)) }
        val component = CommonUIComponentRegistry.getInstance()
            .createComponent(arrayListOf(assetId), componentType, payload.toString())
        // As a navigation handler shows a component: its screen (here in the generic host), else its start.
        if (component.getFragment() == null) {
            component.start(context)
        } else {
            context.startActivity(Intent(context, UIComponentFragmentActivity::class.java)
                .putExtra("UI_COMPONENT_TYPE", componentType).putExtra("ASSET_ID", assetId)
                .putExtra("UI_COMPONENT_DONE_PAYLOAD", payload.toString()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
        return true
    }

    private companion object {
        const val LOG_TAG = "WebLinksHandler"
        const val INTERNAL_BROWSER_SCHEME = "irobotwebinternal"
        const val IN_APP_SCHEME = "irobot"
        const val IN_APP_HOST = "home"
    }
}
