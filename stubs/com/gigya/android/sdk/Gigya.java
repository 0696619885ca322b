/*
 * Stand-in for the Gigya (SAP Customer Data Cloud) Android SDK's Gigya class, which is not served.
 * Sign-in is not rebuilt: the stand-in keeps the API key, domain and session that the app hands
 * in, logs out locally, and answers every server request and account query with an error.
 */
package com.gigya.android.sdk;

import android.app.Application;

import com.gigya.android.sdk.account.models.GigyaAccount;
import com.gigya.android.sdk.api.GigyaApiResponse;
import com.gigya.android.sdk.network.GigyaError;
import com.gigya.android.sdk.session.SessionInfo;
import com.gigya.android.sdk.ui.plugin.IGigyaWebBridge;

import java.util.Map;

public class Gigya<A extends GigyaAccount> {
    private static Application application;
    private static final Gigya<GigyaAccount> INSTANCE = new Gigya<>();

    private String apiKey;
    private String apiDomain;
    private SessionInfo session;

    public static void setApplication(Application app) {
        application = app;
    }

    public static Gigya<GigyaAccount> getInstance() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public static <V extends GigyaAccount> Gigya<V> getInstance(Class<V> accountClass) {
        return (Gigya<V>) INSTANCE;
    }

    public void init(String apiKey, String apiDomain) {
        this.apiKey = apiKey;
        this.apiDomain = apiDomain;
    }

    public boolean isLoggedIn() {
        return session != null && session.isValid();
    }

    public SessionInfo getSession() {
        return session;
    }

    public void setSession(SessionInfo session) {
        this.session = session;
    }

    public void logout(GigyaCallback<GigyaApiResponse> callback) {
        session = null;
        if (callback != null) {
            callback.onSuccess(new GigyaApiResponse("{\"errorCode\":0}"));
        }
    }

    public void send(String api, Map<String, Object> params, GigyaCallback<GigyaApiResponse> callback) {
        if (callback != null) {
            callback.onError(GigyaError.unavailable(api));
        }
    }

    public void getAccount(GigyaCallback<A> callback) {
        if (callback != null) {
            callback.onError(GigyaError.unavailable("accounts.getAccountInfo"));
        }
    }

    public IGigyaWebBridge<A> createWebBridge() {
        return new IGigyaWebBridge<>();
    }
}
