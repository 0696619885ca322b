/*
 * Stand-in for the Gigya SDK's screen-set fragment (not served): it shows the HTML page that
 * the app builds for the screen set in a WebView and reports its first load.
 */
package com.gigya.android.sdk.ui.plugin;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.gigya.android.sdk.Config;
import com.gigya.android.sdk.GigyaPluginCallback;

import java.util.HashMap;
import java.util.Map;

public class GigyaPluginFragment<A> extends Fragment {
    private IGigyaWebBridge<A> webBridge;
    private Config config;
    private String html;
    private GigyaPluginCallback<A> callback;

    public void setWebBridge(IGigyaWebBridge<A> webBridge) {
        this.webBridge = webBridge;
    }

    public void setConfig(Config config) {
        this.config = config;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    public void setCallback(GigyaPluginCallback<A> callback) {
        this.callback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WebView webView = new WebView(requireContext());
        String baseUrl = config == null || config.getApiDomain() == null ? null : "https://" + config.getApiDomain();
        webView.loadDataWithBaseURL(baseUrl, html == null ? "" : html, "text/html", "utf-8", null);
        if (webBridge != null) {
            webBridge.attachTo(webView, callback, null);
        }
        return webView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (callback != null) {
            Map<String, Object> event = new HashMap<>();
            event.put("eventName", "afterScreenLoad");
            callback.onAfterScreenLoad(new GigyaPluginEvent(event));
        }
    }
}
