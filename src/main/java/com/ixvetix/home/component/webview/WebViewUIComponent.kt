/*
 * Opens a web page described by a JSON payload, either as a bottom modal flow through the
 * navigator or as a separate WebViewActivity. start parses the payload, picks the display mode
 * from display_type and stores the URL. On the modal path it registers a close action that
 * finishes the flow, sends an analytics event and then runs the optional extra callback.
 * getFragment repeats the same display_type test to decide whether to return a fragment.
 */
package com.ixvetix.home.component.webview

import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment

import com.ixvetix.common.ui.navigation.stack.ModalFlowRootFragment
import com.ixvetix.core.AnalyticsSubsystem
import com.ixvetix.core.PropertyBuilder
import com.ixvetix.core.platform.component.BaseUIComponent
import com.ixvetix.home.WebViewActivity
import com.ixvetix.home.WebViewFragment

import org.json.JSONObject

class WebViewUIComponent(assetIds: ArrayList<String>, payload: String) :
    BaseUIComponent(assetIds, payload) {

    /**
     * Set only in start, so it must not be read before start runs; onWebViewClosed reads it, and
     * that method is only reached through the close action built in start.
     */
    private lateinit var url: String
    /**
     * Runs after onWebViewClosed when the modal flow ends; the activity path never calls it.
     */
    var additionalWebViewClosedCallBack: (() -> Unit)? = null

    override fun start(context: Context) {
        super.start(context)

        val payloadJson = JSONObject(mUIPayload)
        // Prefers the url key and falls back to webview_url, giving the empty string when neither
        // is present; a payload holding only webview_url = a yields a.
        url = payloadJson.optString(PAYLOAD_URL_KEY, payloadJson.optString(PAYLOAD_WEB_VIEW_URL))
        // The title falls back from title to content_text the same way, and is empty when both are
        // missing.
        val headerTitle =
            payloadJson.optString(PAYLOAD_TITLE_KEY, payloadJson.optString(PAYLOAD_CONTENT_TEXT))

        // Only the exact value modal_view selects the modal path; any other or missing
        // display_type opens the activity instead.
        if (payloadJson.optString(PAYLOAD_DISPLAY_TYPE_KEY) == PAYLOAD_MODAL_VIEW_VALUE) {
            // With no navigator, nothing is shown.
            navigator?.let { navi ->

                navi.showModalFlow(
                    WebViewFragment.newInstance(mUIPayload),
                    flowId = "WebView",
                    position = ModalFlowRootFragment.Position.BOTTOM,
                    title = headerTitle,
                    endControllerAction = {
                        onWebViewClosed()
                        additionalWebViewClosedCallBack?.invoke()
                    },
                    tag = headerTitle
                )
            }
        } else {
            // Without a context, no activity is started.
            this.context?.let {
                val webViewActivityIntent = Intent(it, WebViewActivity::class.java).apply {
                    putExtra("url", url)
                    putExtra("headerTitle", headerTitle)
                    // The back-button extra is read from navigation_bar_hidden and is true when
                    // that key is absent.
                    putExtra(
                        "isVisibleBackButton",
                        payloadJson.optBoolean(PAYLOAD_NAV_BAR_HIDDEN, true)
                    )
                }
                it.startActivity(webViewActivityIntent)
            }
        }
    }

    override fun getFragment(): Fragment? {

        val payloadJson = JSONObject(mUIPayload)
        // Modal payloads are shown by start through the navigator, so no fragment is returned for
        // them; every other payload gets a WebViewFragment built from the same raw payload.
        if (payloadJson.optString(PAYLOAD_DISPLAY_TYPE_KEY) == PAYLOAD_MODAL_VIEW_VALUE) {
            return null
        }
        return WebViewFragment.newInstance(mUIPayload)
    }

    private fun onWebViewClosed() {
        // The id matches the flowId passed to showModalFlow in start.
        navigator?.finishFlow("WebView")
        val props = PropertyBuilder.create()
            .addString("destination url", url)
            .addString("web view close action key", "title_X")
        // An empty asset id sends the plain property event; otherwise the event is tied to that
        // asset.
        if (mAssetId.isEmpty()) {
            AnalyticsSubsystem.getInstance().trackPropertyEvent("web view closed", props)
        } else {
            AnalyticsSubsystem.getInstance().trackAssetPropertyEvent("web view closed", mAssetId, props)
        }
    }

    @Suppress("UNUSED_PARAMETER")
    override fun handleBroadcast(componentType: String, eventType: String, receivedPayload: String?) {

    }

    companion object {
        const val PAYLOAD_DISPLAY_TYPE_KEY = "display_type"
        const val PAYLOAD_FULL_SCREEN_VALUE = "full_screen"
        const val PAYLOAD_MODAL_VIEW_VALUE = "modal_view"
        const val PAYLOAD_WEB_VIEW_URL = "webview_url"
        const val PAYLOAD_CONTENT_TEXT = "content_text"
        const val PAYLOAD_TITLE_KEY = "title"
        const val PAYLOAD_URL_KEY = "url"
        const val PAYLOAD_NAV_BAR_HIDDEN = "navigation_bar_hidden"
        const val PAYLOAD_GIGYA_WEB_BRIDGE = "gigya_web_bridge"
    }
}
