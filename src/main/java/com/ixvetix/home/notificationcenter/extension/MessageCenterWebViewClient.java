/*
 * Serves a WebView's in-app pages from the app's bundled assets and sends link taps to a listener.
 * shouldInterceptRequest maps each request whose scheme and host match the in-app ones to an asset
 * file, picking a MIME type from the path's ending. Any other request gets null, so the WebView
 * loads it itself. shouldOverrideUrlLoading classifies each navigated URL and always returns true,
 * so the WebView never follows a link on its own. Deep links go straight to the listener.
 * Internal-view and external links first pass through the optional UrlHandler. The listener and
 * handler are set through setters and may stay null.
 */
package com.ixvetix.home.notificationcenter.extension;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixvetix.common.logging.ILogger;
import com.ixvetix.common.logging.Log;
import com.ixvetix.common.logging.LogUtils;
import com.ixvetix.core.NetworkAddress;
import com.ixvetix.core.UrlDisplayType;
import com.ixvetix.core.WebClientUtils;

import java.io.IOException;
import java.io.InputStream;

import org.springframework.util.Assert;

public class MessageCenterWebViewClient extends WebViewClient {

    public static final String BASE_URL = "irobot://home/";

    private final String LOG_TAG = LogUtils.generateLogTagName("MessageCenterWebViewClient");

    private final Context mContext;
    private final String mAssetId;

    private OnClickListener mListener = null;
    private UrlHandler mUrlHandler = null;
    private ILogger mLog = Log.getGlobalLogger();

    /**
     * Suffix-to-type table used by shouldInterceptRequest; any path that matches none of these
     * endings is served as HTML.
     */
    private static String MIME_TYPE_JAVASCRIPT = "application/javascript";
    private static String MIME_TYPE_CSS = "text/css";
    private static String MIME_TYPE_ICON = "image/x-icon";
    private static String MIME_TYPE_TEXT_HTML = "text/html";
    private static String MIME_TYPE_OTF_FONT = "application/x-font-opentype";

    public MessageCenterWebViewClient(final Context context, final String assetId) {
        mContext = context;
        mAssetId = assetId;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(final WebView view, final WebResourceRequest request) {
        WebResourceResponse resourceResponse = null;
        final Uri uri = request.getUrl();
        if (isInAppUri(uri)) {
            String relativePath = uri.getPath();
            String mimeType = MIME_TYPE_TEXT_HTML;
            // A null path makes Spring's Assert throw IllegalArgumentException here, before
            // endsWith could throw a NullPointerException.
            Assert.notNull(relativePath, "Relative path should not be null!");
            // The endings are checked without a dot, so "/app.js" gets JavaScript and
            // "/fonts/a.otf" gets the font type.
            if (relativePath.endsWith("js")) {
                mimeType = MIME_TYPE_JAVASCRIPT;
            } else if (relativePath.endsWith("css")) {
                mimeType = MIME_TYPE_CSS;
            } else if (relativePath.endsWith("ico")) {
                mimeType = MIME_TYPE_ICON;
            } else if (relativePath.endsWith("otf")) {
                mimeType = MIME_TYPE_OTF_FONT;
            }
            // Asset paths are relative, so the leading slash is dropped: "/index.html" becomes
            // "index.html". UTF-8 is passed for every type, binary ones included.
            resourceResponse = loadFromAssets(relativePath.substring(1), mimeType, "UTF-8");
        }

        // Null tells the WebView to fetch the resource normally; this also happens when the asset
        // could not be opened.
        return resourceResponse;
    }

    @Override
    public boolean shouldOverrideUrlLoading(final WebView view, final WebResourceRequest request) {
        final Uri uri = request.getUrl();
        final String url = uri.toString();

        // WebViewComponent and ExternalBrowser go through the UrlHandler, while DeepLink hands the
        // raw Uri to the listener. A display type not listed here does nothing.
        UrlDisplayType displayType = WebClientUtils.getUrlDisplayType(url);
        switch (displayType) {
            case WebViewComponent:
                triggerOutBoundNavigation(uri, true);
                break;
            case DeepLink:
                if (null != mListener) {
                    mListener.onInAppHyperlinkClicked(uri);
                }
                break;
            case ExternalBrowser:
                triggerOutBoundNavigation(uri, false);
                break;
        }
        // True cancels the WebView's own navigation for every URL, even when no listener is set to
        // act on it.
        return true;
    }

    public void setOnClickListener(final OnClickListener listener) {
        mListener = listener;
    }

    public void setUrlHandler(final UrlHandler handler) {
        mUrlHandler = handler;
    }

    private boolean isInAppUri(final Uri uri) {
        // Both the host and the scheme must match. Every other request is logged as a warning,
        // including null.
        final boolean inAppUrlNav = uri != null && "home".equals(uri.getHost()) && "irobot".equals(uri.getScheme());
        if (!inAppUrlNav) {
            String uriStr = "null";
            if (uri != null) {
                uriStr = uri.toString();
            }
            Log.w(LOG_TAG, "Not In-App URI! " + uriStr);
        }

        return inAppUrlNav;
    }

    private void triggerOutBoundNavigation(final Uri uri, final boolean inInternalView) {
        // A null or empty URI is logged and abandoned before the handler or listener sees it.
        final String uriStr = uri != null ? uri.toString() : null;
        if (TextUtils.isEmpty(uriStr)) {
            Log.e(LOG_TAG, "triggerOutBoundNavigation: Invalid uri!");
            return;
        }

        String resultStr = uriStr;
        if (mUrlHandler != null) {
            // The handler may rewrite the URL, and its result replaces the original for both
            // internal and external views.
            resultStr = mUrlHandler.handleUrl(resultStr);
        }

        if (mListener != null) {
            if (inInternalView) {
                // The scheme is swapped only for the internal view, and only after the handler has
                // run.
                resultStr = NetworkAddress.swapSchemeFromiRobotInternalWeb(resultStr);
                mListener.onInternalViewHyperlinkClicked(resultStr);
            } else {
                mListener.onExternalHyperlinkClicked(resultStr);
            }
        }
    }

    /**
     * Opens the asset as a stream and wraps it unread in the response, so the WebView reads it
     * later. An IOException, such as a missing file, yields null.
     */
    private WebResourceResponse loadFromAssets(final String filename, final String mimeType, final String enc) {
        final AssetManager assetManager = mContext.getAssets();

        final WebResourceResponse resourceResponse;
        try {
            Log.d(LOG_TAG, "Loading from assets: " + filename);
            final InputStream stream = assetManager.open(filename);
            resourceResponse = new WebResourceResponse(mimeType, enc, stream);
        } catch (final IOException e) {
            Log.e(LOG_TAG, "Error loading " + filename + " from assets: " + e.getMessage(), e);
            return null;
        }

        return resourceResponse;
    }

    public interface OnClickListener {
        void onInAppHyperlinkClicked(final Uri uri);
        void onInternalViewHyperlinkClicked(String url);
        void onExternalHyperlinkClicked(String url);
    }

    public interface UrlHandler {
        String handleUrl(String input);
    }
}
