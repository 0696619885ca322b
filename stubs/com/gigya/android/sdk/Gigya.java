/*
 * Stand-in for the Gigya (SAP Customer Data Cloud) Android SDK's Gigya class, which is not served.
 * Sign-in is not rebuilt and there is no account store: the stand-in's screen set (see
 * GigyaPluginFragment) opens a session for the email that a person enters, checking no password;
 * its change-password and profile screens change the session's password and the account's names.
 * It keeps the API key, domain and session in memory (init starts without one, as a new process
 * does; the app restores its shared session itself), logs out locally, answers
 * accounts.getAccountInfo and getAccount with the signed-in account, keeps the preferences (such as
 * consents) that accounts.setAccountInfo sets on it, and answers every other server request with an
 * error.
 */
package com.gigya.android.sdk;

import android.app.Application;

import com.gigya.android.sdk.account.models.GigyaAccount;
import com.gigya.android.sdk.api.GigyaApiResponse;
import com.gigya.android.sdk.network.GigyaError;
import com.gigya.android.sdk.session.SessionInfo;
import com.gigya.android.sdk.ui.plugin.IGigyaWebBridge;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;

public class Gigya<A extends GigyaAccount> {
    private static Application application;
    private static final Gigya<GigyaAccount> INSTANCE = new Gigya<>();

    private String apiKey;
    private String apiDomain;
    private SessionInfo session;
    private String email;
    private String password;
    private String firstName;
    private String lastName;
    private Object preferences = new JSONObject();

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
        session = null;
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

    /** The stand-in's screen set signs in: a new session for this email (with this password). */
    public void login(String email, String password) {
        this.email = email;
        this.password = password;
        firstName = null;
        lastName = null;
        preferences = new JSONObject();
        session = new SessionInfo(UUID.randomUUID().toString(), UUID.randomUUID().toString());
    }

    /** The stand-in's change-password screen: the session's new password. */
    public void setPassword(String password) {
        this.password = password;
    }

    public String getPassword() {
        return password;
    }

    /** The stand-in's profile screen: the account's new names. */
    public void setProfile(String firstName, String lastName) {
        this.firstName = firstName;
        this.lastName = lastName;
    }

    public void logout(GigyaCallback<GigyaApiResponse> callback) {
        session = null;
        email = null;
        password = null;
        if (callback != null) {
            callback.onSuccess(new GigyaApiResponse("{\"errorCode\":0}"));
        }
    }

    public void send(String api, Map<String, Object> params, GigyaCallback<GigyaApiResponse> callback) {
        if (callback == null) {
            return;
        }
        if ("accounts.getAccountInfo".equals(api) && isLoggedIn()) {
            callback.onSuccess(new GigyaApiResponse(accountJson()));
        } else if ("accounts.setAccountInfo".equals(api) && isLoggedIn() && params.containsKey("preferences")) {
            preferences = params.get("preferences");
            callback.onSuccess(new GigyaApiResponse("{\"errorCode\":0}"));
        } else {
            callback.onError(GigyaError.unavailable(api));
        }
    }

    @SuppressWarnings("unchecked")
    public void getAccount(GigyaCallback<A> callback) {
        if (callback == null) {
            return;
        }
        if (isLoggedIn()) {
            callback.onSuccess((A) new Gson().fromJson(accountJson(), GigyaAccount.class));
        } else {
            callback.onError(GigyaError.unavailable("accounts.getAccountInfo"));
        }
    }

    /** The signed-in account as accounts.getAccountInfo gives it; its UID follows from the email. */
    private String accountJson() {
        String uid = email == null ? "" : UUID.nameUUIDFromBytes(email.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
        try {
            return new JSONObject()
                    .put("errorCode", 0)
                    .put("statusCode", 200)
                    .put("UID", uid)
                    .put("profile", new JSONObject().put("email", email == null ? "" : email)
                            .putOpt("firstName", firstName).putOpt("lastName", lastName))
                    .put("preferences", preferences)
                    .toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public IGigyaWebBridge<A> createWebBridge() {
        return new IGigyaWebBridge<>();
    }
}
