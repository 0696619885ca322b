/*
 * Stand-in for the Gigya SDK's web bridge (not served): it would let a web page use the
 * account's session. Attaching keeps the callback; no page talks to it.
 */
package com.gigya.android.sdk.ui.plugin;

import android.webkit.WebView;

import com.gigya.android.sdk.GigyaPluginCallback;

public class IGigyaWebBridge<A> {
    private GigyaPluginCallback<A> callback;

    public void attachTo(WebView webView, GigyaPluginCallback<A> callback, Object progressView) {
        this.callback = callback;
    }

    /** Whether the URL was a bridge call that the bridge took; none is, with no page talking to it. */
    public boolean invoke(String url) {
        return false;
    }

    public void detachFrom(WebView webView) {
        callback = null;
    }
}
