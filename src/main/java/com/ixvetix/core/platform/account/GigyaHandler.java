/*
 * Connects the app's account layer to the Gigya Android SDK through one shared instance that
 * initializes the SDK, checks login state and turns account changes into SDK requests whose
 * results go to an AccountSessionDelegate. Most writes build a JSON payload under a "profile",
 * "data" or "preferences" key and queue an accounts.setAccountInfo request on a cached thread
 * pool, while the email-change and code-verification requests are sent from the calling thread.
 * Account info fetches run through runnables guarded by an atomic running flag, and a successful
 * fetch caches the SDK session. Every setAccountInfo and getAccountInfo response passes through
 * shared logging that also tracks an analytics event. The delegate must be set before
 * initialization, since initialization and the response handlers call it without a null check.
 */
package com.ixvetix.core.platform.account;

import android.app.Application;

import com.gigya.android.sdk.Config;
import com.gigya.android.sdk.Gigya;
import com.gigya.android.sdk.GigyaCallback;
import com.gigya.android.sdk.api.GigyaApiResponse;
import com.gigya.android.sdk.network.GigyaError;
import com.gigya.android.sdk.session.SessionInfo;
import com.ixvetix.common.logging.ILogger;
import com.ixvetix.common.logging.Log;
import com.ixvetix.core.AccountError;
import com.ixvetix.core.AccountFlagType;
import com.ixvetix.core.AccountHandler;
import com.ixvetix.core.AccountInfo;
import com.ixvetix.core.AccountSessionDelegate;
import com.ixvetix.core.AccountUtils;
import com.ixvetix.core.AnalyticsSubsystem;
import com.ixvetix.core.FeatureType;
import com.ixvetix.core.GigyaConst;
import com.ixvetix.core.LegalTermType;
import com.ixvetix.core.RefreshAccountInfoReason;
import com.ixvetix.core.RegistryService;
import com.ixvetix.core.SessionInformation;
import com.ixvetix.core.platform.application.AppUtils;
import com.ixvetix.core.platform.threading.NamedThreadFactory;
import com.ixvetix.core.platform.utils.AccountGigyaRequestAnalyticsBuilder;
import com.ixvetix.core.platform.utils.PlatformUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the AccountHandler operations on top of the Gigya SDK; callers obtain the single
 * instance through getInstance().
 */
public class GigyaHandler extends AccountHandler
{
    private static final String LOG_TAG = "GigyaHandler";
    private static final String LOG_STATUS_SUCCESS = "Success";
    private static final String LOG_STATUS_FAILURE = "Failure";
    private static final String LOG_STATUS_START = "Start";
    /**
     * Used with String.format as "[api][status]": "accounts.logout" with "Success" gives
     * "[accounts.logout][Success]", and the message is appended with no space between.
     */
    private static final String LOG_RESPONSE_FORMAT = "[%s][%s]";

    private final ILogger mLog = Log.getGlobalLogger();
    /**
     * Receives every outcome reported by this handler; set through setAccountSessionDelegate and
     * dereferenced without null checks.
     */
    private AccountSessionDelegate mSessionDelegate;
    /**
     * Set by initializeAccountProvider; while false, isAccountProviderSessionValid returns false,
     * so the request methods return early and logout skips the SDK.
     */
    private boolean mIsInitialized = false;
    /**
     * Cached SDK session, written only when an account info fetch succeeds and cleared only when
     * an SDK logout succeeds; isSessionValid reads it.
     */
    private SessionInfo mSessionInfo = null;

    /**
     * Cached pool that creates threads on demand and reuses idle ones, so queued setAccountInfo,
     * consent and account-info requests can run at the same time; threads are named through
     * NamedThreadFactory.
     */
    private final ExecutorService GIGYA_HANDLER_SERVICE = Executors.newCachedThreadPool
                                                                        (new NamedThreadFactory("GigyaHandler.ExecutorService", false));

    /**
     * One instance reused for every querySessionState call; its mIsRunning flag keeps a second
     * query from being queued while one is in flight.
     */
    private GetAccountInfoRunnable mQuerySessionStateRunnable = new GetAccountInfoRunnable(false, null);
    /**
     * Replaced by a new runnable on each accepted refresh so each request carries its own reason;
     * null until the first refresh.
     */
    private GetAccountInfoRunnable mRefreshAccountInfoRunnable = null;

    /**
     * Null before the first successful account info fetch and after a successful logout.
     */
    public SessionInfo getSessionInfo()
    {
        return mSessionInfo;
    }

    /**
     * Answers from the cached session rather than asking the SDK, so it returns false until a
     * fetch has succeeded even if the SDK is already logged in.
     */
    public boolean isSessionValid()
    {
        if (mSessionInfo == null)
        {
            return false;
        }

        return mSessionInfo.isValid();
    }

    /**
     * Holder idiom: the JVM creates INSTANCE once, the first time getInstance touches this class.
     */
    private static class SingletonHolder
    {
        private static final GigyaHandler INSTANCE = new GigyaHandler();
    }

    public static GigyaHandler getInstance()
    {
        return GigyaHandler.SingletonHolder.INSTANCE;
    }

    @Override
    public void logout()
    {
        // Shared by every path: the delegate is told and the analytics event fires at once when
        // uninitialized, or from either SDK callback below.
        final Runnable onLogout = () ->
        {
            mSessionDelegate.onLogout();
            AnalyticsSubsystem.getInstance().trackEvent("user logged out");
        };

        if(!mIsInitialized)
        {
            mLog.w(LOG_TAG, "Logging out: Gigya SDK not initialized");

            onLogout.run();
        }
        else
        {
            mLog.d(LOG_TAG, "Logging out...");

            // The SDK call is asynchronous; its outcome arrives in one of these callbacks.
            Gigya.getInstance().logout(new GigyaCallback<GigyaApiResponse>()
            {
                @Override
                public void onSuccess(GigyaApiResponse gigyaApiResponse)
                {
                    logSuccess("accounts.logout",
                                            "Logged out",
                                            gigyaApiResponse,
                                            "logout");
                    onLogout.run();

                    // Clear cached session info.
                    mSessionInfo = null;
                }

                @Override
                public void onError(GigyaError gigyaError)
                {
                    // On this path mSessionInfo is not cleared, so isSessionValid keeps answering
                    // from the old cached session.
                    logError("accounts.logout",
                                            "Logging out failed",
                                            gigyaError,
                                            "logout");

                    // Log out regardless of an error.
                    onLogout.run();
                }
            });
        }
    }

    /**
     * The SDK is set up before the flag flips and the delegate is notified, so code run from
     * onAccountProviderInitialized sees the handler as initialized; setAccountSessionDelegate must
     * have been called first.
     */
    @Override
    public void initializeAccountProvider(String apiKey, String apiDomain)
    {
        initializeGigya(apiKey, apiDomain);

        mIsInitialized = true;
        mSessionDelegate.onAccountProviderInitialized();
    }

    @Override
    public void setAccountSessionDelegate(AccountSessionDelegate delegate)
    {
        mSessionDelegate = delegate;
    }

    /**
     * Fetches account info as a login check; a success reaches the delegate as onLogin(info,
     * true), not as onAccountInfoRefreshed.
     */
    @Override
    public void querySessionState()
    {
        mLog.v(LOG_TAG, "GigyaHandler:querySessionState");

        // Before init, or without an SDK login, the delegate gets onSessionInvalid on the caller's
        // thread and nothing is queued.
        if (!isAccountProviderSessionValid())
        {
            mLog.e(LOG_TAG, "Can't get account info - no Gigya credentials");

            mSessionDelegate.onSessionInvalid();

            return;
        }

        // compareAndSet claims the flag atomically, so of two concurrent callers only one queues
        // the runnable and the other logs and returns; the flag is cleared in the listener
        // callbacks.
        if (!mQuerySessionStateRunnable.mIsRunning.compareAndSet(false, true))
        {
            mLog.w(LOG_TAG, "Getting account info in progress");

            return;
        }

        GIGYA_HANDLER_SERVICE.execute(mQuerySessionStateRunnable);
    }

    @Override
    public boolean isAccountProviderSessionValid()
    {
        return mIsInitialized && Gigya.getInstance().isLoggedIn();
    }

    /**
     * synchronized makes the running check and the replacement of mRefreshAccountInfoRunnable one
     * step for concurrent callers of this method.
     */
    @Override
    public synchronized void refreshAccountInfo(RefreshAccountInfoReason refreshReason)
    {
        mLog.v(LOG_TAG, "GigyaHandler:refreshAccountInfo, reason: " + refreshReason);

        if (!isAccountProviderSessionValid())
        {
            mLog.e(LOG_TAG, "Can't refresh account info - no Gigya credentials");

            mSessionDelegate.onSessionInvalid();

            return;
        }

        // A refresh still in flight makes this call a no-op; its reason is dropped, not queued for
        // later.
        if ((mRefreshAccountInfoRunnable != null) && mRefreshAccountInfoRunnable.isRunning())
        {
            mLog.w(LOG_TAG, "Refreshing account info in progress");

            return;
        }

        mRefreshAccountInfoRunnable = new GetAccountInfoRunnable(true, refreshReason);
        // Setting the flag before execute means a call that arrives before run() starts already
        // sees this refresh as running.
        mRefreshAccountInfoRunnable.mIsRunning.set(true);

        GIGYA_HANDLER_SERVICE.execute(mRefreshAccountInfoRunnable);
    }

    /**
     * Returns silently without a valid session; success reports the country to the delegate,
     * failure is only logged.
     */
    @Override
    public void updateAccountCountry(final String country)
    {
        if (!isAccountProviderSessionValid())
        {
            return;
        }

        // Sends {"profile": {"country": country}}; if the put fails the empty object is still
        // sent.
        JSONObject json = new JSONObject();

        try
        {
            json.put("country", country);
        }
        catch (JSONException e)
        {
            mLog.e(LOG_TAG, "Failed to put string in JSON: " + e.getMessage());
        }

        Map<String, Object> params = new HashMap<>();
        params.put("profile", json);

        GIGYA_HANDLER_SERVICE.execute(new SetAccountInfoRunnable(params,
                new GigyaCallback<GigyaApiResponse>() {
                    @Override
                    public void onSuccess(GigyaApiResponse gigyaApiResponse) {
                        logSuccess("accounts.setAccountInfo",
                                "Account country set to: " + country,
                                gigyaApiResponse,
                                "update account country");
                        mSessionDelegate.onAccountCountryUpdated(country);
                    }

                    @Override
                    public void onError(GigyaError gigyaError) {
                        logError("accounts.setAccountInfo",
                                                "Failed to set account country to: " + country,
                                                gigyaError,
                                                "update account country");
                    }
                }));
    }

    @Override
    public void updateAccountLocale(final String locale)
    {
        if (!isAccountProviderSessionValid())
        {
            return;
        }

        // The delegate later receives this converted tag, not the locale string passed in.
        final String languageTag = GigyaUtils.getCompatibleLanguageTag(locale);

        JSONObject json = new JSONObject();

        try
        {
            json.put("locale", languageTag);
        }
        catch (JSONException e)
        {
            mLog.e(LOG_TAG, "Failed to put string in JSON: " + e.getMessage());
        }

        Map<String, Object> params = new HashMap<>();
        params.put("profile", json);

        GIGYA_HANDLER_SERVICE.execute(new SetAccountInfoRunnable(params,
                new GigyaCallback<GigyaApiResponse>() {
                    @Override
                    public void onSuccess(GigyaApiResponse gigyaApiResponse) {
                        logSuccess("accounts.setAccountInfo",
                                "Account locale set to: " + languageTag,
                                gigyaApiResponse,
                                "update account locale");
                        mSessionDelegate.onAccountLocaleUpdated(languageTag);
                    }

                    @Override
                    public void onError(GigyaError gigyaError) {
                        logError("accounts.setAccountInfo",
                                "Failed to set account locale to: " + languageTag,
                                gigyaError,
                                "update account locale");
                    }
                }));
    }

    /**
     * Two guards log and return without touching the SDK: a null Application from AppUtils and an
     * API key rejected by PlatformUtils.isValidString.
     */
    private void initializeGigya(String api_key, String api_domain)
    {
        Application app = AppUtils.getApp();

        if (app == null)
        {
            mLog.e(LOG_TAG, "Cannot initialize GigyaHandler; Application reference is null!");

            return;
        }

        if (!PlatformUtils.isValidString(api_key))
        {
            mLog.e(LOG_TAG, "Cannot initialize Gigya SDK; API key is invalid!");

            return;
        }

        // The Application is handed to the SDK before getInstance().init runs.
        Gigya.setApplication(app);

        // The Config gets the key now and the domain after init, and it reaches GigyaUtils only at
        // the end, so it holds both values.
        final Config config = new Config();
        config.setApiKey(api_key);

        // Initialize the SDK.
        Gigya.getInstance().init(api_key, api_domain);

        // Obtain shared session info.
        SessionInfo sessionInfo = GigyaUtils.getSharedSessionCredentials();

        // If valid, set the session.
        if (sessionInfo.isValid())
        {
            // Only a valid stored session is applied; otherwise the SDK keeps whatever state init
            // left it in.
            Gigya.getInstance().setSession(sessionInfo);
        }

        config.setApiDomain(api_domain);
        GigyaUtils.setGigyaConfig(config);
    }

    /**
     * Writes the timestamp under a per-feature key inside "data", and the delegate hears of
     * success or failure.
     */
    @Override
    public void updateFeatureStatus(final FeatureType featureType, final long timeStamp)
    {
        if (!isAccountProviderSessionValid())
        {
            return;
        }

        final String key = GigyaConst.getKeyForFeatureType(featureType);

        // An empty key means the feature type has no mapping; the AssertionError is thrown on the
        // caller's thread before anything is queued.
        if (key.isEmpty())
        {
            // Error
            throw new AssertionError("Unhandled account feature type");
        }

        JSONObject json = new JSONObject();

        try
        {
            json.put(key, timeStamp);
        }
        catch (JSONException e)
        {
            mLog.e(LOG_TAG, "Failed to put long in JSON: " + e.getMessage());
        }

        Map<String, Object> params = new HashMap<>();

        params.put("data", json);

        GIGYA_HANDLER_SERVICE.execute(new SetAccountInfoRunnable(params, new GigyaCallback<GigyaApiResponse>() {
            @Override
            public void onSuccess(GigyaApiResponse gigyaApiResponse) {
                logSuccess("accounts.setAccountInfo",
                        "Feature type updated: " + key,
                        gigyaApiResponse,
                        "update account feature type");
                mSessionDelegate.onAccountFeatureStatusUpdated(featureType, timeStamp);
            }

            @Override
            public void onError(GigyaError gigyaError) {
                logError("accounts.setAccountInfo",
                                "Failed to update feature type: " + key,
                                gigyaError,
                                "update account feature type");
                mSessionDelegate.onAccountFeatureStatusUpdateFailed(featureType);
            }
        }));
    }

    /**
     * Same flow as updateFeatureStatus with a boolean: a flag mapped to key k with newValue true
     * sends {"data": {k: true}}, and failures reach the delegate as
     * onAccountFlagValueUpdateFailed.
     */
    @Override
    public void updateFlagValue(final AccountFlagType flagType, final boolean newValue)
    {
        if (!isAccountProviderSessionValid())
        {
            return;
        }

        final String key = GigyaConst.getKeyForAccountFlagType(flagType);

        if (key.isEmpty())
        {
            // Error
            throw new AssertionError("Unhandled account flag type");
        }

        JSONObject json = new JSONObject();

        try
        {
            json.put(key, newValue);
        }
        catch (JSONException e)
        {
            Log.e(LOG_TAG, "Failed to put boolean in JSON: " + e.getMessage());
        }

        Map<String, Object> params = new HashMap<>();

        params.put("data", json);

        GIGYA_HANDLER_SERVICE.execute(new SetAccountInfoRunnable(params, new GigyaCallback<GigyaApiResponse>() {
            @Override
            public void onSuccess(GigyaApiResponse gigyaApiResponse) {
                logSuccess("accounts.setAccountInfo",
                                        "Account flag updated: " + key,
                                        gigyaApiResponse,
                                        "update account flag");
                mSessionDelegate.onAccountFlagValueUpdated(flagType, newValue);
            }

            @Override
            public void onError(GigyaError gigyaError) {
                logError("accounts.setAccountInfo",
                                    "Failed to update account flag: " + key,
                                    gigyaError,
                                    "update account flag");
                mSessionDelegate.onAccountFlagValueUpdateFailed(flagType);
            }
        }));
    }

    /**
     * Marks every legal term type returned by AccountUtils as consented in a single setAccountInfo
     * request.
     */
    @Override
    public void updateLegalTermsConsentDate()
    {
        if (!isAccountProviderSessionValid())
        {
            return;
        }

        final HashSet<LegalTermType> termsTypes = AccountUtils.getAllLegalTermTypes();

        JSONObject termTypeJson = new JSONObject();

        try
        {
            // Each type adds one entry under "preferences": two types with keys a and b give {"a":
            // {"isConsentGranted": true}, "b": {"isConsentGranted": true}}; a JSONException stops
            // the loop, and the entries added so far are still sent.
            for (LegalTermType termType : termsTypes)
            {
                JSONObject json = new JSONObject();
                json.put("isConsentGranted", true);
                termTypeJson.put(GigyaConst.getKeyForLegalTermType(termType), json);
            }
        }
        catch (JSONException e)
        {
            mLog.e(LOG_TAG, "Failed to put object in JSON: " + e.getMessage());
        }

        Map<String,Object> params = new HashMap<>();
        params.put("preferences", termTypeJson);

        GIGYA_HANDLER_SERVICE.execute(new SetAccountInfoRunnable(params, new GigyaCallback<GigyaApiResponse>()
        {
            @Override
            public void onSuccess(GigyaApiResponse apiResponse)
            {
                logSuccess("accounts.setAccountInfo",
                                        "Update consent date successful",
                                        apiResponse,
                                        "update account legal terms consent");
                mSessionDelegate.onAccountConsentDateUpdated();

                // After the write succeeds the preferences are read back, so the delegate can also
                // receive onAccountConsentDateReceived once that fetch succeeds.
                requestLegalTermsConsentDateInfo();
            }

            @Override
            public void onError(GigyaError gigyaError)
            {
                logError("accounts.setAccountInfo",
                                    "Failed to update consent date",
                                    gigyaError,
                                    "update account legal terms consent");
                mSessionDelegate.onAccountConsentDateUpdateFailed();
            }
        }
                                            ));
    }

    /**
     * First step of an email change: asks the SDK to send a one-time code, and the returned vToken
     * must be passed with that code to verifyCode.
     */
    @Override
    public void updateAccountEmail(String email, String lang)
    {
        if (!isAccountProviderSessionValid())
        {
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("email", email);
        params.put("lang", lang);

        // Unlike the setAccountInfo writes, this request is started from the calling thread, not
        // the pool.
        sendGigyaRequest("accounts.otp.sendCode", params, new GigyaCallback<GigyaApiResponse>() {
            @Override
            public void onSuccess(GigyaApiResponse apiResponse)
            {
                String vToken = null;
                JSONObject json = null;

                // Unparseable JSON or a missing "vToken" lands in the catch; json is non-null, and
                // so logged, only when parsing worked but the key lookup failed.
                try {
                    json = new JSONObject(apiResponse.asJson());
                    vToken = json.getString("vToken");
                } catch (JSONException e) {
                    e.printStackTrace();

                    if (json != null) {
                        mLog.e(LOG_TAG, json.toString());
                    }

                    // The delegate gets exactly one call per response: (vToken, null) on success,
                    // or (null, message) on a parse failure or SDK error.
                    mSessionDelegate.onEmailVerificationCodeSent(null, "Error updating email");

                    return;
                }

                mSessionDelegate.onEmailVerificationCodeSent(vToken,null);
            }

            @Override
            public void onError(GigyaError gigyaError) {

                mSessionDelegate.onEmailVerificationCodeSent(null, gigyaError.getLocalizedMessage());
            }
        });
    }

    /**
     * Finishes the change started by updateAccountEmail; onCodeVerified receives null on success
     * or the SDK's localized message on failure, and the request is sent from the calling thread.
     */
    @Override
    public void verifyCode(String code, String vToken) {

        if (!isAccountProviderSessionValid()) {
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("code", code);
        params.put("vToken", vToken);

        sendGigyaRequest("accounts.otp.update", params, new GigyaCallback<GigyaApiResponse>() {
            @Override
            public void onSuccess(GigyaApiResponse apiResponse) {

                mSessionDelegate.onCodeVerified(null);
            }

            @Override
            public void onError(GigyaError gigyaError) {

                mLog.e(LOG_TAG, "Error verifying code: " + gigyaError.getLocalizedMessage());
                mSessionDelegate.onCodeVerified(gigyaError.getLocalizedMessage());
            }
        });
    }

    /**
     * Queues an accounts.getAccountInfo request that includes preferences; the raw response JSON
     * goes to the delegate.
     */
    @Override
    public void requestLegalTermsConsentDateInfo()
    {
        if (!isAccountProviderSessionValid())
        {
            return;
        }

        GIGYA_HANDLER_SERVICE.execute(new RequestAccountConsentDateRunnable());
    }

    /**
     * Writes the opt-in flag inside "data" together with the account UID; success reports the new
     * value to the delegate, failure is only logged.
     */
    @Override
    public void updateMarketOptIn(final boolean marketOptIn)
    {
        if (!isAccountProviderSessionValid())
        {
            return;
        }

        JSONObject json = new JSONObject();

        try
        {
            json.put("oracleOptIn", marketOptIn);
        }
        catch (JSONException e)
        {
            mLog.e(LOG_TAG, "Failed to put boolean in JSON: " + e.getMessage());
        }

        // The UID is read through RegistryService's account service, making this the only
        // setAccountInfo write here that sends a UID.
        String uid = RegistryService.getInstance().getAccountService().getAccountInfo().accountLoginData().uid();

        Map<String, Object> params = new HashMap<>();
        params.put("UID", uid);
        params.put("data", json);

        GIGYA_HANDLER_SERVICE.execute(new SetAccountInfoRunnable(params, new GigyaCallback<GigyaApiResponse>() {
            @Override
            public void onSuccess(GigyaApiResponse apiResponse) {
                logSuccess("accounts.setAccountInfo",
                        "Update market opt in successful",
                        apiResponse,
                        "update account market optin");
                mSessionDelegate.onAccountMarketOptInUpdated(marketOptIn);
            }

            @Override
            public void onError(GigyaError gigyaError) {
                logError("accounts.setAccountInfo",
                        "Failed to update market opt in",
                        gigyaError,
                        "update account market optin");
            }
        }));

    }

    @Override
    public boolean isVirtual()
    {
        return false;
    }

    /**
     * Reads the live SDK session instead of the cached mSessionInfo and copies its token, secret
     * and expiration time into SessionInformation.
     */
    @Override
    public SessionInformation getCurrentSessionInfo()
    {
       SessionInfo info = Gigya.getInstance().getSession();
       return SessionInformation.create(info.getSessionToken(), info.getSessionSecret(), info.getExpirationTime());
    }

    // Helper function for creating and sending Gigya SDK requests.
    private void sendGigyaRequest(String api, Map<String, Object> parameters, GigyaCallback<GigyaApiResponse> responseListener)
    {
        // For "accounts.otp.update" the verbose line starts "[accounts.otp.update][Start] Sending
        // request with params" followed by the map's string form.
        String startMessage = String.format(LOG_RESPONSE_FORMAT, api, LOG_STATUS_START);

        mLog.v(LOG_TAG, startMessage + " Sending request with params " + parameters);

        Gigya.getInstance().send(api, parameters, responseListener);
    }

    /**
     * The overloads without a reason pass null, so no refresh reason is added to the analytics
     * event.
     */
    private void logSuccess(final String api, final String message, final GigyaApiResponse response, final String request)
    {
        logSuccess(api, message, response, null, request);
    }

    private void logError(final String api, final String message, final GigyaError error, final String request)
    {
        logError(api, message, error, null, request);
    }

    /**
     * Success takes its error code from the response; failure takes it from the GigyaError.
     */
    private void logSuccess(final String api, final String message, final GigyaApiResponse response, final RefreshAccountInfoReason reason, final String request)
    {
        logResponse(api, message, LOG_STATUS_SUCCESS, response.asJson(), response.getErrorCode(), reason, request);
    }

    private void logError(final String api, final String message, final GigyaError error, final RefreshAccountInfoReason reason, final String request)
    {
        logResponse(api, message, LOG_STATUS_FAILURE, error.getData(), error.getErrorCode(), reason, request);
    }

    /**
     * The text message is logged, as a warning, only when errorCode is non-zero; an analytics
     * event is tracked for every response, with the refresh reason added only when one is given.
     */
    private void logResponse(final String api, final String message, final String status, final String data, final int errorCode, final RefreshAccountInfoReason reason, final String request)
    {
        String logMessage = String.format(LOG_RESPONSE_FORMAT, api, status) + message;

        if (errorCode != 0)
        {
            mLog.w(LOG_TAG, logMessage);
        }

        AccountGigyaRequestAnalyticsBuilder builder = AccountGigyaRequestAnalyticsBuilder.create()
                                                                                            .api(api)
                                                                                            .errorCode(errorCode)
                                                                                            .request(request)
                                                                                            .domain(GigyaUtils.getGigyaApiDomain());
        if(reason != null)
        {
            builder.refreshReason(GigyaConst.getKeyForRefreshAccountInfoReason(reason));
        }
        builder.track();
    }

    /**
     * Moves an accounts.setAccountInfo send onto the pool; the callback passed in receives the
     * result.
     */
    private class SetAccountInfoRunnable implements Runnable
    {
        // Private instance members
        private Map<String, Object> mParams;
        private GigyaCallback<GigyaApiResponse> mResponseListener;

        public SetAccountInfoRunnable(final Map<String, Object> params, final GigyaCallback<GigyaApiResponse> responseListener)
        {
            super();
            mParams = params;
            mResponseListener = responseListener;
        }

        // Runnable implementation
        @Override
        public void run()
        {
            sendGigyaRequest("accounts.setAccountInfo", mParams, mResponseListener);
        }
    }

    private class GetAccountSchemaRunnable implements Runnable
    {
        // Private instance members
        private Map<String, Object> mParams;
        private GigyaCallback<GigyaApiResponse> mResponseListener;

        public GetAccountSchemaRunnable(final Map<String, Object> params, final GigyaCallback<GigyaApiResponse> responseListener)
        {
            super();
            mParams = params;
            mResponseListener = responseListener;
        }

        // Runnable implementation
        @Override
        public void run()
        {
            sendGigyaRequest("accounts.getSchema", mParams, mResponseListener);
        }
    }

    /**
     * Each instance builds its own listener, so every consent request gets a fresh callback.
     */
    private class RequestAccountConsentDateRunnable implements Runnable
    {
        private RequestAccountConsentDateListener mRequestAccountConsentDateListener = null;

        public RequestAccountConsentDateRunnable()
        {
            mRequestAccountConsentDateListener = new RequestAccountConsentDateListener();
        }

        // Runnable implementation
        @Override
        public void run()
        {
            Map<String,Object> params = new HashMap<>();
            // Asks for the preferences section, which is where updateLegalTermsConsentDate writes
            // consent.
            params.put("include", "preferences");

            sendGigyaRequest("accounts.getAccountInfo", params, mRequestAccountConsentDateListener);
        }

        // Nested Types
        private class RequestAccountConsentDateListener extends GigyaCallback<GigyaApiResponse>
        {
            @Override
            public void onSuccess(GigyaApiResponse gigyaApiResponse)
            {
                logSuccess("accounts.getAccountInfo", "Request legal terms consent date info successful", gigyaApiResponse, "get legal terms consent");
                mSessionDelegate.onAccountConsentDateReceived(gigyaApiResponse.asJson());
            }

            @Override
            public void onError(GigyaError gigyaError)
            {
                // Failures are only logged; the delegate gets no callback.
                logError("accounts.getAccountInfo", "Request legal terms consent date info failed", gigyaError, "get legal terms consent");
            }
        }
    }

    /**
     * Serves both the initial session query and refreshes: mIsRefresh picks which delegate
     * callback a success fires, and mRefreshReason goes to analytics.
     */
    private class GetAccountInfoRunnable implements Runnable
    {
        // Private instance members
        private boolean mIsRefresh = false;
        private final AtomicBoolean mIsRunning = new AtomicBoolean(false);
        private GetAccountInfoListener mGetAccountInfoListener = null;
        private RefreshAccountInfoReason mRefreshReason;

        public GetAccountInfoRunnable(boolean isRefresh, RefreshAccountInfoReason refreshReason)
        {
            super();

            mIsRefresh = isRefresh;
            mRefreshReason = refreshReason;
            mGetAccountInfoListener = new GetAccountInfoListener();
        }

        // Runnable implementation
        @Override
        public void run()
        {
            // The flag is set no later than when run() starts and cleared only in the listener callbacks. It
            // therefore covers the whole request, not just the send.
            mIsRunning.set(true);

            Map<String, Object> params = new HashMap<>();
            // Asks for the profile locale as well, the field updateAccountLocale writes.
            params.put("extraProfileFields", "locale");

            sendGigyaRequest("accounts.getAccountInfo", params, mGetAccountInfoListener);
        }

        public boolean isRunning()
        {
            return mIsRunning.get();
        }

        // Nested Types
        private class GetAccountInfoListener extends GigyaCallback<GigyaApiResponse>
        {
            @Override
            public void onSuccess(GigyaApiResponse gigyaApiResponse)
            {
                logSuccess("accounts.getAccountInfo", "Get account info", gigyaApiResponse, mRefreshReason, "get account info");

                AccountInfo accountInfo = AccountInfo.create(gigyaApiResponse.asJson());

                // Cache Gigya session info.
                mSessionInfo =  Gigya.getInstance().getSession();

                // The shared query runnable (mIsRefresh false) fires onLogin(info, true); a
                // refresh runnable fires onAccountInfoRefreshed.
                if (mIsRefresh)
                {
                    mSessionDelegate.onAccountInfoRefreshed(accountInfo);
                }
                else
                {
                    mSessionDelegate.onLogin(accountInfo, true);
                }

                // Cleared after the delegate call, so a query or refresh requested from inside
                // that callback is still rejected as in progress.
                mIsRunning.set(false);
            }

            @Override
            public void onError(GigyaError gigyaError)
            {
                logError("accounts.getAccountInfo", "Get account info", gigyaError, mRefreshReason, "get account info");

                // if session verification fail log out
                if(gigyaError.getErrorCode() == 403005)
                {
                    // Error code 403005 leads into logout(), which notifies the delegate through
                    // onLogout; any other code is reported as AccountInfoRefreshFailed, also for
                    // the initial query.
                    logout();
                }
                else
                {
                    mSessionDelegate.onFailure(AccountError.AccountInfoRefreshFailed);
                }

                // Cleared last on both paths, so another fetch through this runnable can only
                // start after the handling above has finished.
                mIsRunning.set(false);
            }
        }
    }

}
