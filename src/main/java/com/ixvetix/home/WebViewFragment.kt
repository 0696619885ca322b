package com.ixvetix.home

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.CookieManager
import android.webkit.HttpAuthHandler
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebStorage
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.core.net.toUri
import com.gigya.android.sdk.Gigya
import com.gigya.android.sdk.GigyaCallback
import com.gigya.android.sdk.GigyaPluginCallback
import com.gigya.android.sdk.account.models.GigyaAccount
import com.gigya.android.sdk.network.GigyaError
import com.gigya.android.sdk.ui.plugin.GigyaPluginEvent
import com.gigya.android.sdk.ui.plugin.IGigyaWebBridge
import com.ixvetix.common.logging.ILogger
import com.ixvetix.common.logging.Log
import com.ixvetix.common.ui.FragmentArgumentDelegate
import com.ixvetix.common.ui.extensions.visibleOrGone
import com.ixvetix.common.ui.view.WebViewLanguageCompat
import com.ixvetix.core.AccountUIServiceCommand
import com.ixvetix.core.AnalyticsSubsystem
import com.ixvetix.core.PropertyBuilder
import com.ixvetix.core.RegistryService
import com.ixvetix.core.WebClientUtils
import com.ixvetix.core.platform.base.IRobotBaseFragment
import com.ixvetix.core.platform.base.getNavigator
import com.ixvetix.home.util.IRUtils
import java.util.Date
import org.json.JSONObject

/**
 * Handles loading and displaying website urls that are linked with the native app
 */
class WebViewFragment : IRobotBaseFragment() {

    private var payload by FragmentArgumentDelegate<String>()
    private var globalLogger: ILogger = Log.getGlobalLogger()
    private lateinit var url: String

    private lateinit var webView: WebViewLanguageCompat
    private lateinit var progressBar: ProgressBar
    private var dialog: AlertDialog? = null
    private var isBridgesExposed: Boolean = false

    private var dataBundle: JSONObject? = null
    private var accountInfo: GigyaAccount? = null

    private var webBridge: IGigyaWebBridge<GigyaAccount>? = null

    private var rootPageLoaded: Boolean = false
    private var webPageIsLoading: Boolean = false

    private lateinit var preferences: SharedPreferences

    companion object {

        const val GOOGLE_DOCS_PREFIX = "https://docs.google.com/gview?embedded=true&url="
        const val COOKIE_BANNER_TIMESTAMP_KEY = "cookieBannerTimestamp"

        const val IROBOT_WEB_BRIDGE_NAME = "iRobotWebBridge"

        /**
         * The payload must be a JSON object with a required "url" string, an optional
         * "irobotDataBundle" object and an optional "gigya_web_bridge" boolean that defaults to
         * true.
         */
        fun newInstance(payload: String): WebViewFragment {
            return WebViewFragment().apply {
                this.payload = payload
            }
        }
    }

    /**
     * Called to have the fragment instantiate its user interface view.
     * This is optional, and non-graphical fragments can return null (which is the default implementation).
     * This will be called between onCreate(Bundle) and onActivityCreated(Bundle).
     *
     * Any restored child fragments will be created before the base Fragment.onCreateView method is called.
     *
     * @param inflater  The LayoutInflater object that can be used to inflate any views in the fragment,
     * @param container If non-null, this is the parent view that the fragment's UI should be attached to.
     *                  The fragment should not add the view itself, but this can be used to generate the LayoutParams of the view.
     * @param savedInstanceState If non-null, this fragment is being re-created from a previous saved state as given here.
     * @return Return the View for the fragment's UI, or null.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        webView = WebViewLanguageCompat(requireContext())
        progressBar = ProgressBar(requireContext())
        progressBar.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER)
        val webLayout = FrameLayout(requireContext())
        webLayout.addView(webView)
        webLayout.addView(progressBar)
        // getString throws JSONException when "url" is missing; a missing bundle only leaves
        // dataBundle null, so no page bridge is ever exposed.
        val json = JSONObject(payload)
        url = json.getString("url")
        dataBundle = json.optJSONObject("irobotDataBundle")

        val host = url.toUri().host
        val sharedPref = requireContext().getSharedPreferences("DEVEL", Context.MODE_PRIVATE)
        val isEnableWebBridgeSet = sharedPref.getBoolean("enable_gigya_web_bridge", true)
        // The "DEVEL" flag defaults to true. With the Gigya bridge attached, the page loads only
        // through onResume; otherwise the getAccount callback also loads it.
        if (isEnableWebBridgeSet) {
            if (WebClientUtils.shouldAddGigyaWebBridge(url)
                && json.optBoolean("gigya_web_bridge", true)) {
                attachGigyaWebBridge()
            } else {
                getAccountInfo()
            }
        } else {
            getAccountInfo()
        }

        // This must be set before onResume, because loadWebView reads it there.
        preferences = requireContext().getSharedPreferences("APP", Context.MODE_PRIVATE)

        return webLayout
    }

    /**
     * Called when the Fragment is visible to the user.  This is generally tied to Activity.onResume of the containing Activity's lifecycle.
     */
    override fun onResume() {
        super.onResume()
        checkNetworkConnection()
    }

    /**
     * Called when the Fragment is no longer resumed.  This is generally tied to Activity.onPause of the containing Activity's lifecycle.
     */
    override fun onPause() {
        // Dismissed here so the window does not outlive the pause; onResume shows a new one while
        // still offline.
        dialog?.dismiss()
        dialog = null
        super.onPause()
    }

    /**
     * Returns true if this Fragment has reacted to the back button
     */
    override fun onBackPressed(): Boolean {
        val analytics = AnalyticsSubsystem.getInstance()
        val pb = PropertyBuilder.create()
        // Back steps through page history first; returning false lets the caller close the screen.
        // Both events report the initial url, not the current page.
        return if (webView.canGoBack()) {
            webView.goBack()
            pb.addString("landing page url", url)
            analytics.trackPropertyEvent("web view back button clicked", pb)
            true
        } else {
            pb.addString("destination url", url)
                .addString("web view close action key", "back_button")
            analytics.trackPropertyEvent("web view closed", pb)
            false
        }
    }

    /**
     * Called when the fragment is no longer in use.  This is called after onStop() and before onDetach().
     */
    override fun onDestroy() {
        super.onDestroy()
        webBridge?.detachFrom(webView)
    }

    inner class CustomWeBridge(private val dataBundle: JSONObject) {
        @JavascriptInterface
        fun getDataBundle (): String = dataBundle.toString()
    }

    private inner class FragmentWebViewClient: WebViewClient() {

        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            if (request != null) {
                // Only tel, mailto and sms are opened natively; any other scheme falls through to
                // the Gigya bridge.
                if(WebClientUtils.shouldBeHandledByApplication(request.url.toString())) {
                    when(request.url.scheme) {
                        "tel" -> {
                            handleTelephoneCall(request.url)
                            return true
                        }

                        "mailto", "sms" -> {
                            try {
                                startActivity(Intent(Intent.ACTION_VIEW, request.url))
                            } catch (e: ActivityNotFoundException) {
                                globalLogger.e("", "No activity found for: " + request.url.scheme)
                            }
                            return true
                        }
                    }
                }
            }
            // The bridge returns true when it consumed the url; with no bridge, false lets the
            // WebView load it.
            val handled = webBridge?.invoke(request?.url.toString()) ?: false
            if (!handled && request?.isForMainFrame == true && isBridgesExposed
                && !WebClientUtils.isDomainWhitelisted(request.url.host)) {
                isBridgesExposed = false
                webView.removeJavascriptInterface(IROBOT_WEB_BRIDGE_NAME)
            }
            return handled
        }

        private fun handleTelephoneCall(uri: Uri) {
            val callIntent = Intent(Intent.ACTION_DIAL)
            callIntent.data = uri
            // Devices without a dialer get a dialog instead of a failed startActivity.
            if (requireContext().packageManager.queryIntentActivities(callIntent, 0).isEmpty()) {
                AlertDialog.Builder(requireContext())
                        .setMessage(R.string.no_call_pop_up)
                        .setPositiveButton(R.string.ok, null).show()
            } else {
                startActivity(callIntent)
            }
        }

        /**
         * This runs on every navigation, so the bridge is exposed on whitelisted hosts and removed
         * when leaving them. The flag keeps add and remove from repeating. Injected objects only
         * appear in script after the next page load.
         */
        override fun doUpdateVisitedHistory(view: WebView, url: String, isReload: Boolean) {
            // take(23) keeps the tag within the 23-character log tag limit of older Android
            // versions.
            globalLogger.d(FragmentWebViewClient::class.java.simpleName.take(23), "Attempt to load content for: $url")
            val shouldInjectJSInterface = WebClientUtils.isDomainWhitelisted(url.toUri().host)
            if (shouldInjectJSInterface && !isBridgesExposed) {
                dataBundle?.let { dataBundle ->
                    isBridgesExposed = true
                    webView.addJavascriptInterface(CustomWeBridge(dataBundle), IROBOT_WEB_BRIDGE_NAME)
                }
            } else if (!shouldInjectJSInterface && isBridgesExposed) {
                isBridgesExposed = false
                webView.removeJavascriptInterface(IROBOT_WEB_BRIDGE_NAME)
            }

            super.doUpdateVisitedHistory(view, url, isReload)
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            webPageIsLoading = true
            super.onPageStarted(view, url, favicon)
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // Once set, later resumes no longer reload the page.
            rootPageLoaded = true
            webPageIsLoading = false
            progressBar.visibleOrGone(false)
        }

        override fun onReceivedHttpAuthRequest(view: WebView?, handler: HttpAuthHandler, host: String?, realm: String?) {
            // Release builds always cancel. Other builds answer only for hosts containing one of
            // these substrings, so any subdomain matches too.
            if (!BuildConfig.BUILD_TYPE.equals("release", true)) {
                when {
                    host?.contains("demandware.net", true) == true ||
                    host?.contains("staging-store.example", true) == true ||
                    host?.contains("dev-store.example", true) == true ||
                    host?.contains("prod-store.example", true) == true -> {
                        handler.proceed("<STORE_USERNAME>", "<STORE_PASSWORD>")
                        return
                    }
                    host?.contains("select-test.example", true) == true ||
                    host?.contains("services-test.example", true) == true -> {
                        handler.proceed("<SERVICES_USERNAME>", "<SERVICES_PASSWORD>")
                        return
                    }
                }
            }
            // Any other host gets no credentials and no prompt.
            handler.cancel()
        }
    }

    private val customWebChromeClient = object : WebChromeClient() {
        /**
         * Override onConsoleMessage to support receiving JS console messages.
         * The source code, line number, and log message text are included in ConsoleMessage.
         */
        override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
            globalLogger.d("", consoleMessage.message() + " -- From line "
                    + consoleMessage.lineNumber() + " of "
                    + consoleMessage.sourceId())
            // Returning the super result keeps the default console handling as well.
            return super.onConsoleMessage(consoleMessage)
        }
    }

    private fun attachGigyaWebBridge() {
        webBridge = Gigya.getInstance(GigyaAccount::class.java).createWebBridge()
        if (webBridge != null) {
            webBridge!!.attachTo(webView, object : GigyaPluginCallback<GigyaAccount>() {
                override fun onLogin(accountObj: GigyaAccount) {
                    // We get called back by this when login complete
                    globalLogger.d("", "GigyaWebBridge onLogin() called.")
                }

                override fun onLogout() {
                    // We get called back by this when logout complete
                    globalLogger.d("", "GigyaWebBridge onLogout() called.")
                    // A logout inside the page also logs out the app account.
                    RegistryService.getInstance().accountService.sendCommand(AccountUIServiceCommand.Logout, null)
                }

                override fun onError(event: GigyaPluginEvent?) {
                    // We get called back by this on error
                    globalLogger.e("", "GigyaWebBridge onError() with event value: " + event?.event)
                }
            }, null)
        }
    }

    private fun getAccountInfo() {
        Gigya.getInstance(GigyaAccount::class.java).getAccount(object : GigyaCallback<GigyaAccount>() {
            override fun onSuccess(obj: GigyaAccount?) {
                accountInfo = obj
                // Account fields go in only when this url does not use the Gigya bridge.
                // JSONObject.put with a null value removes the key, so a missing uid leaves it
                // out.
                if (WebClientUtils.isDomainWhitelisted(url.toUri().host)) {
                    dataBundle?.let { bundle ->
                        if (!WebClientUtils.shouldAddGigyaWebBridge(url)) {
                            bundle.put("SiteUID", accountInfo?.uid)
                            bundle.put("UIDSig", accountInfo?.uidSignature)
                            bundle.put("UIDTimestamp", accountInfo?.signatureTimestamp)
                        }
                        webView.addJavascriptInterface(CustomWeBridge(bundle), IROBOT_WEB_BRIDGE_NAME)
                        isBridgesExposed = true
                    }
                }

                webView.loadUrl(url)
            }

            // On failure nothing loads here; onResume's path still loads the page.
            override fun onError(error: GigyaError?) {}
        })
    }

    /**
     * This checks for network connection, since this is a webview app.
     * If there is no network, or the device is connected to a robot's
     * SSID, an error dialog is shown instead of loading the page
     */
    private fun checkNetworkConnection() {

        // While on the robot's network there is no internet, so that counts as offline.
        if (IRUtils.isDeviceConnectedToAnyNetwork() && !IRUtils.isConnectedToRobotSsid(requireContext())) {
            // Until a page finishes loading, each resume starts the load again.
            if (!rootPageLoaded) loadWebView()
        } else {
            showNoConnectionErrorDialog()
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun loadWebView() {
        if (WebClientUtils.isDomainWhitelisted(url.toUri().host)) {
            dataBundle?.let { dataBundle ->
                if (!WebClientUtils.shouldAddGigyaWebBridge(url)) {
                    // accountInfo is still null if getAccount has not returned yet, and the bundle
                    // then lacks these fields.
                    accountInfo?.let { accountInfo ->
                        dataBundle.put("SiteUID", accountInfo.uid)
                        dataBundle.put("UIDSig", accountInfo.uidSignature)
                        dataBundle.put("UIDTimestamp", accountInfo.signatureTimestamp)
                    }
                }
                webView.addJavascriptInterface(CustomWeBridge(dataBundle), IROBOT_WEB_BRIDGE_NAME)
                isBridgesExposed = true
            }
        }

        /**
         * Overriding the default client is the only way to prevent the Android system
         * (by default) from opening a browser app in order to render the url
         */
        webView.webViewClient = FragmentWebViewClient()

        /**
         * Custom WebChromeClient that forwards JS console messages to the logger
         */
        webView.webChromeClient = customWebChromeClient

        webView.settings.javaScriptEnabled = true
        webView.settings.loadWithOverviewMode = true
        webView.settings.useWideViewPort = true
        webView.settings.builtInZoomControls = true
        val userAgentSuffix = IRUtils.createIRobotUserAgentSuffix()
        if (!webView.settings.userAgentString.endsWith(userAgentSuffix)) {
            webView.settings.userAgentString += userAgentSuffix
        }
        // Always fetches from the network instead of using cached copies.
        webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        webView.settings.domStorageEnabled = true
        webView.settings.allowFileAccess = false

        webView.setDownloadListener { downloadUrl, _, _, mimetype, _ ->

            if (mimetype == "application/pdf" && !webPageIsLoading) {
                // Posting makes the load run on the main thread after the listener returns.
                Handler(Looper.getMainLooper()).post {
                    // Shown again for the viewer load; onPageFinished hides it.
                    progressBar.visibleOrGone(true)
                    webView.loadUrl(GOOGLE_DOCS_PREFIX + Uri.encode(downloadUrl))
                }
            }
        }

        // clear web storage and cookies if the cookie banner timestamp has expired
        val prefs = preferences
        // -1 means no timestamp has been stored yet.
        val bannerTimestamp = preferences.getLong(COOKIE_BANNER_TIMESTAMP_KEY, -1)
        val cookieBannerExpired = WebClientUtils.shouldExpireOldCookies(bannerTimestamp)
        // Clearing happens before the first load, so the page starts without old storage or
        // cookies.
        if (cookieBannerExpired) {
            WebStorage.getInstance().deleteAllData()
            CookieManager.getInstance().removeAllCookies { }
        }

        // The timestamp is written only on first use or after expiry, so expiry counts from that
        // write rather than from each load. It is stored in seconds, e.g. 1,700,000,000,000 ms
        // becomes 1,700,000,000.
        if (bannerTimestamp == -1L || cookieBannerExpired) {
            prefs.edit().putLong(COOKIE_BANNER_TIMESTAMP_KEY, (Date().time / 1000)).apply()
        }

        // The extra header is sent only with this first request, not with later navigations.
        webView.loadUrl(url, mapOf("MobileApp" to "true"))
    }

    private fun showNoConnectionErrorDialog() {
        // A new dialog is built on each offline resume; OK ends the "WebView" flow.
        dialog = AlertDialog.Builder(context)
                .setTitle(null)
                .setMessage(getString(R.string.no_internet_detected_try_again))
                .setPositiveButton(R.string.ok) {_, _ ->
                    val navigator = getNavigator(requireActivity())
                    navigator?.finishFlow("WebView")
                }
                .create()

        dialog!!.show()
    }
}
