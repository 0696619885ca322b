/*
 * Hosts a single web page in a WebView and is opened through the static start and createIntent
 * helpers. Those helpers pack the URL, header title, load timeout, offline flag and back button
 * flag into intent extras, which onCreate reads back; an outdated China privacy policy address is
 * swapped for the current one on the way in. Online pages are loaded only after a network check,
 * while offline pages load straight away. The page stays hidden behind a progress view until the
 * WebViewClient reports it finished, and an optional timeout on the shared Handler can stop
 * loading and show an error dialog instead.
 */
package com.ixvetix.home;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixvetix.common.logging.Log;
import com.ixvetix.common.ui.view.WebViewLanguageCompat;
import com.ixvetix.core.AnalyticsSubsystem;
import com.ixvetix.core.PropertyBuilder;
import com.ixvetix.core.platform.network.utils.NetworkUtils;
import com.ixvetix.core.platform.utils.PlatformUtils;
import com.ixvetix.home.util.IRUtils;

public class WebViewActivity extends BaseFragmentActivity {
    /**
     * Keys shared by createIntent, which writes the extras, and onCreate, which reads them, so
     * both must use the same names.
     */
    public static final String INTENT_EXTRA_IS_OFFLINE_WEB_VIEW = "isOfflineWebView";
    public static final String INTENT_EXTRA_HEADER_TITLE = "headerTitle";
    public static final String INTENT_EXTRA_URL = "url";
    public static final String INTENT_EXTRA_LOAD_TIMEOUT_MS = "loadTimeout";
    public static final String INTENT_EXTRA_IS_VISIBLE_BACK_BUTTON = "isVisibleBackButton";

    private static final String TAG = "WebViewActivity";
    /**
     * Prefix tested in shouldOverrideUrlLoading so that mail links go to an email app rather than
     * being loaded in the WebView.
     */
    public static final String URL_MAIL_TO = "mailto:"; //required for email based urls
    /**
     * Replacement address returned by changePrivacyPolicyUrl when the incoming URL contains the
     * outdated China privacy policy path.
     */
    private static final String CHINA_CORRECT_PRIVACY_POLICY_URL = "https://webapi.vendor.example/legal/documents/Asia-Pacific/China/Legal-Documents/Privacy-Policy.aspx?sc_lang=zh-CN";

    private boolean isOfflineWebView = false;
    private String mHeaderTitle = null;
    /**
     * Milliseconds allowed from page start to page finish. The default 0 turns the timeout off,
     * because onPageStarted only posts the runnable when this is positive.
     */
    private int mLoadTimeout = 0;
    private boolean mIsVisibleBackButton = false;

    private WebViewLanguageCompat mWebView;
    private View mProgressView;

    private String mUrl;

    private AlertDialog mAlertDialog;

    /**
     * Built with the thread that constructs the activity, which is the main thread, so the timeout
     * runnable can touch views.
     */
    private final Handler mHandler = new Handler();
    /**
     * Kept as one instance so that onPageFinished and onDestroy can remove exactly the runnable
     * that onPageStarted posted.
     */
    private final Runnable mLoadTimeoutRunnable = () -> handleLoadingState();

    public static void start(Context context, String url, String headerTitle) {
        Intent intent = createIntent(context, url, headerTitle);
        context.startActivity(intent);
    }

    /**
     * Same as the three-argument start, but it also lets the caller show the back button; the
     * timeout stays at 0 and the offline flag stays false.
     */
    public static void start(Context context, String url, String headerTitle,boolean isVisibleBackButton) {
        Intent intent = createIntent(context, url, headerTitle, 0, false,isVisibleBackButton);
        context.startActivity(intent);
    }

    /**
     * Default intent: no timeout, online page, and a back button that is invisible.
     */
    public static Intent createIntent(Context context, String url, String headerTitle) {
        return createIntent(context, url, headerTitle, 0, false,false);
    }

    /**
     * Shows an error if the web page is not loaded within 'timeoutMillis'. Set as '0' to disable timeout.
     */
    public static Intent createIntentWithTimeout(Context context, String url, String headerTitle, int timeoutMillis) {
        return createIntent(context, url, headerTitle, timeoutMillis, false,false);
    }
    /**
     * Every public helper in this class passes false for isOfflineWebView. A timeout of 0 is
     * stored as is and later read as disabled.
     */
    private static Intent createIntent(Context context, String url, String headerTitle, int loadTimeout,
                                       boolean isOfflineWebView,boolean isVisibleBackButton) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(INTENT_EXTRA_URL, url);
        intent.putExtra(INTENT_EXTRA_HEADER_TITLE, headerTitle);
        intent.putExtra(INTENT_EXTRA_LOAD_TIMEOUT_MS, loadTimeout);
        intent.putExtra(INTENT_EXTRA_IS_OFFLINE_WEB_VIEW, isOfflineWebView);
        intent.putExtra(INTENT_EXTRA_IS_VISIBLE_BACK_BUTTON, isVisibleBackButton);
        return intent;
    }

    /**
     * Shared failure path for both a timeout and an invalid URL. stopLoading detaches the client
     * first, so a late onPageFinished can no longer reveal the page or hide the progress view a
     * second time; then the spinner is hidden and the content-unavailable dialog is shown.
     */
    private void handleLoadingState() {
        stopLoading();
        mProgressView.setVisibility(View.GONE);
        showWebContentUnavailableErrorDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_webview);

        Intent intent = getIntent();
        String url = intent.getStringExtra(INTENT_EXTRA_URL);
        // Replace the outdated China privacy policy url with the correct one.
        if (isPrivacyPolicyUrlCorrect(url)) {
            mUrl = intent.getStringExtra(INTENT_EXTRA_URL);
        } else {
            // This branch runs only when checkForChinaPrivacyPolicyUrl matched, so
            // changePrivacyPolicyUrl returns the replacement constant here.
            mUrl = changePrivacyPolicyUrl(url);
        }
        isOfflineWebView = intent.getBooleanExtra(INTENT_EXTRA_IS_OFFLINE_WEB_VIEW, false);
        mHeaderTitle = intent.getStringExtra(INTENT_EXTRA_HEADER_TITLE);
        // A missing extra reads as 0, which leaves the load timeout off.
        mLoadTimeout = intent.getIntExtra(INTENT_EXTRA_LOAD_TIMEOUT_MS, 0);
        mIsVisibleBackButton = intent.getBooleanExtra(INTENT_EXTRA_IS_VISIBLE_BACK_BUTTON,false);

        bindViews();
        initViews();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Runs on every resume and falls back to the common questions title when the caller gave
        // no header title.
        setHeaderTitle(mHeaderTitle == null ? getString(R.string.common_questions) : mHeaderTitle);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the WebView's processing, pairing with the mWebView.onPause call in onPause.
        mWebView.onResume();
    }

    @Override
    protected boolean getRequiresAssetContent() {
        return false;
    }

    @Override
    public void onBackPressed() {
        // Back first walks the WebView's own history. Only when no page is left does the screen
        // close and log the close event with the URL and the back button action.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            PropertyBuilder properties = PropertyBuilder.create()
                    .addString("destination url", mUrl)
                    .addString("web view close action key", "back_button");
            AnalyticsSubsystem.getInstance().trackPropertyEvent("web view closed", properties);
            super.onBackPressed();
        }
    }

    private void bindViews() {
        mWebView = findViewById(R.id.webView);
        mProgressView = findViewById(R.id.loading);
    }

    private void initViews() {
        // INVISIBLE hides the back image but keeps its layout space, unlike GONE.
        setBackImageVisibility(mIsVisibleBackButton ? View.VISIBLE : View.INVISIBLE);
        // Offline pages skip the connectivity check and load at once.
        if (!isOfflineWebView) {
            checkNetworkConnection();
        } else {
            loadWebView();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mWebView.onPause();
        // Only the most recent dialog is held in mAlertDialog, and it is cancelled when the screen
        // leaves the foreground.
        if (mAlertDialog != null && mAlertDialog.isShowing()) {
            mAlertDialog.cancel();
        }
    }

    private void checkNetworkConnection() {
        WifiInfo info = NetworkUtils.getCurrentWifiInfo();
        // The page loads only when the device is on some network and the current Wi-Fi SSID is not
        // matched by the SSID check in IRUtils; otherwise the no-connection dialog is shown and
        // nothing loads.
        if (IRUtils.isDeviceConnectedToAnyNetwork() && !IRUtils.isRoombaSsid(info.getSSID())) {
            loadWebView();
        } else {
            showNoConnectionErrorDialog();
        }
    }

    private void loadWebView() {
        // The WebView stays invisible with the progress view on top until onPageFinished swaps
        // them.
        mWebView.setVisibility(View.INVISIBLE);
        mProgressView.setVisibility(View.VISIBLE);
        // The client is attached before loadUrl, so the timeout and mail handling already apply to
        // the first page.
        mWebView.setWebViewClient(new SimpleWebViewClient());

        WebSettings settings = mWebView.getSettings();
        // JavaScript and DOM storage are on, overview mode with a wide viewport fits the page to
        // the screen width, and file access is off.
        settings.setJavaScriptEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setBuiltInZoomControls(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(false);

        // Append the app's own user agent suffix.
        settings.setUserAgentString(settings.getUserAgentString() + IRUtils.createIRobotUserAgentSuffix());

        CookieManager cookieManager=CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);

        // A valid URL gets an account cookie set for its domain and flushed to storage before
        // loadUrl, so the first request can carry it.
        if (PlatformUtils.isValidUrl(mUrl)) {
            String cookieString = IRUtils.createRequestCookieWithAccountData(mUrl);
            // A null cookie string means no account cookie is set, and the page still loads.
            if (null != cookieString) {
                cookieManager.setCookie(IRUtils.getDomainFromUrl(mUrl), cookieString);
                cookieManager.flush();
            }
            mWebView.loadUrl(mUrl);
        } else if (isOfflineWebView) {
            mWebView.loadUrl(mUrl);
        } else {
            // An invalid online URL fails at once through the same path as a timeout, without
            // waiting.
            Log.e(TAG, "URL is invalid: " + mUrl);
            handleLoadingState();
        }
    }

    private void showNoConnectionErrorDialog() {
        mAlertDialog = IRUtils.createAlertDialog(this,
                getString(R.string.no_internet_detected_try_again), null, true);
        mAlertDialog.show();
    }

    private void showWebContentUnavailableErrorDialog() {
        mAlertDialog = IRUtils.createAlertDialog(this,
                getString(R.string.web_content_unavailable), null, true);
        mAlertDialog.show();
    }

    @Override
    protected void onDestroy() {
        // Drops any pending timeout so it cannot fire and show a dialog after the activity is
        // destroyed.
        mHandler.removeCallbacks(mLoadTimeoutRunnable);
        stopLoading();
        super.onDestroy();
    }

    private void stopLoading() {
        // Detaching the client first stops the page callbacks, including onPageFinished, from
        // changing views after loading is stopped.
        mWebView.setWebViewClient(null);
        mWebView.stopLoading();
    }

    private class SimpleWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A mailto link is handed to an email app with ACTION_SENDTO. Returning true keeps the
            // WebView from loading it even when no app is found and only a log entry is written.
            if (url.startsWith(URL_MAIL_TO)) {
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
                try {
                    startActivity(emailIntent);
                } catch (ActivityNotFoundException e) {
                    Log.e(TAG, "No email app found for: " + url);
                }
                return true;
            }
            // Returning false lets the WebView load every other URL itself.
            return false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Start load timeout tracking if it was requested
            if (mLoadTimeout > 0) {
                // Posted at each page start, including redirects. For example, with 10000 the
                // error shows after ten seconds unless onPageFinished runs first; removeCallbacks
                // there clears every pending post of this runnable.
                mHandler.postDelayed(mLoadTimeoutRunnable, mLoadTimeout);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Reveals the page and hides the progress view, then cancels the timeout.
            mWebView.setVisibility(View.VISIBLE);
            mProgressView.setVisibility(View.GONE);
            mHandler.removeCallbacks(mLoadTimeoutRunnable);
        }
    }

    // ========================================================================
    // For correcting Chinese privacy policy url
    // ========================================================================

    private boolean isPrivacyPolicyUrlCorrect(String url) {
        // True for any URL that does not contain the outdated China privacy policy path.
        return !checkForChinaPrivacyPolicyUrl(url);
    }

    private String changePrivacyPolicyUrl(String url) {
        return checkForChinaPrivacyPolicyUrl(url) ? CHINA_CORRECT_PRIVACY_POLICY_URL : url;
    }

    private Boolean checkForChinaPrivacyPolicyUrl(String url) {
        // Plain substring test, so any host whose URL contains the path zh-CN/legal/privacy-policy
        // matches.
        return url.contains("zh-CN/legal/privacy-policy");
    }
}
