/*
 * Builds a Gigya SDK screen-set plugin fragment from a raw HTML format template, filled with
 * values from the shared static Config and a JSON parameter map whose language tag comes from the
 * stored locale. It then routes the fragment's plugin events to analytics tracking, a
 * session-state refresh and an optional GigyaPluginFragmentCallback. The static Config is read
 * when each fragment is built and again when submits are tracked, so setGigyaConfig should run
 * before fragments are created. The session-credential helpers copy a SessionInfo's token and
 * secret into SharedDataManager and read them back, so SharedDataManager must already be
 * initialized.
 */
package com.ixvetix.core.platform.account;

import android.content.Context;
import android.text.TextUtils;

import com.gigya.android.sdk.Config;
import com.gigya.android.sdk.Gigya;
import com.gigya.android.sdk.GigyaPluginCallback;
import com.gigya.android.sdk.account.models.GigyaAccount;
import com.gigya.android.sdk.session.SessionInfo;
import com.gigya.android.sdk.ui.plugin.GigyaPluginEvent;
import com.gigya.android.sdk.ui.plugin.GigyaPluginFragment;
import com.ixvetix.common.logging.Log;
import com.ixvetix.core.AnalyticsSubsystem;
import com.ixvetix.core.platform.R;
import com.ixvetix.core.platform.extensions.StringExtensions;
import com.ixvetix.core.platform.filesystem.FileUtils;
import com.ixvetix.core.platform.locale.LocaleUtils;
import com.ixvetix.core.platform.utils.AccountGigyaRequestAnalyticsBuilder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GigyaUtils {

    private static final String LOG_TAG = GigyaUtils.class.getSimpleName();

    /**
     * Starts as a default Config until setGigyaConfig replaces it. The API domain and key are
     * copied into each fragment's HTML at creation, so a later replacement does not change
     * fragments that already exist.
     */
    private static Config mConfig = new Config();

    /**
     * These keys and values make up the JSON object passed as the last template argument.
     */
    private static final String SCREEN_SET_KEY = "screenSet";
    private static final String AUTH_FLOW_KEY = "authFlow";
    private static final String DEVICE_TYPE_KEY = "deviceType";
    private static final String START_SCREEN_KEY = "startScreen";
    private static final String CONTAINER_ID_KEY = "containerID";
    private static final String LANGUAGE_KEY = "lang";
    private static final String AUTH_FLOW_VALUE = "redirect";
    private static final String DEVICE_TYPE_VALUE = "mobile";

    /**
     * Keys read from plugin event maps and from the JSON response text carried by an after-submit
     * event.
     */
    private static final String RESPONSE_KEY = "response";
    private static final String OPERATION = "operation";
    private static final String ERROR_CODE_KEY = "errorCode";
    private static final String STATUS_MESSAGE = "statusMessage";
    /**
     * Reported as the code whenever an event carries no code that can be parsed.
     */
    private static final int DEFAULT_ERROR_CODE = -1;

    /** Returns a GigyaPluginFragment showing the given screen set and reporting its events to the callback. */
    public static GigyaPluginFragment<GigyaAccount> createGigyaPluginFragment(Context context,
                                                                              String screenSet,
                                                                              String startScreen,
                                                                              final GigyaPluginFragmentCallback callback) {

        GigyaPluginFragment<GigyaAccount> gigyaPluginFragment;

        // Load html template
        String template = FileUtils.convertRawResourceToString(context.getResources(), R.raw.gigya_template);

        // Create parameters object as required in template customisation
        Map<String, String> params = new HashMap<>();
        params.put(SCREEN_SET_KEY, screenSet);
        params.put(AUTH_FLOW_KEY, AUTH_FLOW_VALUE);
        params.put(DEVICE_TYPE_KEY, DEVICE_TYPE_VALUE);
        params.put(START_SCREEN_KEY, startScreen);
        params.put(CONTAINER_ID_KEY, "pluginContainer");
        // The stored locale becomes a tag and is then normalised, so a stored Norwegian "nb"
        // locale is sent as "no".
        String language = getCompatibleLanguageTag(LocaleUtils.getLanguageTag(
                LocaleUtils.getLocaleFromStoredLanguageTag(context)));
        params.put(LANGUAGE_KEY, language);

        Log.d(LOG_TAG, String.format("createGigyaPluginFragment: %s, %s, %s",
                screenSet, startScreen, language));

        // Setup new Gigya Plugin Fragment view
        gigyaPluginFragment = new GigyaPluginFragment<>();
        // The web bridge comes from the SDK instance for GigyaAccount, the same account type the
        // fragment and callback use.
        gigyaPluginFragment.setWebBridge(Gigya.getInstance(GigyaAccount.class).createWebBridge());
        gigyaPluginFragment.setConfig(mConfig);
        // The template is a format string, and the ten arguments fill its specifiers in the
        // numbered order. Adding or reordering arguments must match the template, because
        // String.format throws when the template needs more arguments than it gets or when a
        // numeric conversion meets a string. Argument 10 is the parameter map serialised as JSON.
        gigyaPluginFragment.setHtml(String.format(template,
                /** 1 **/
                "gsapi",
                /** 2 **/
                "on_js_exception",
                /** 3 **/
                "gsapi",
                /** 4 **/
                "on_js_load_error",
                /** 5 **/
                10000,
                /** 6 **/
                mConfig.getApiDomain(),
                /** 7 **/
                mConfig.getApiKey(),
                /** 8 **/
                "pluginContainer",
                /** 9 **/
                "accounts.screenSet",
                /** 10 **/
                new JSONObject(params).toString()));

        // Assign GigyaCallback instance.
        gigyaPluginFragment.setCallback(new GigyaPluginCallback<GigyaAccount>() {
            // Each callback instance belongs to one fragment, so these flags limit the login side
            // effects and the loaded notification to once per fragment.
            private boolean mHasLoggedIn = false;
            private boolean mHasFragmentLoaded = false;

            @java.lang.Override
            public void onLogin(GigyaAccount account) {
                // User was logged in at some point in the workflow
                if (!mHasLoggedIn) {
                    Log.d(LOG_TAG, "User was logged in");
                    // Update session state
                    GigyaHandler.getInstance().querySessionState();

                    // Log analytics event
                    AnalyticsSubsystem.getInstance().trackEvent("user logged in");
                    mHasLoggedIn = true;
                }
            }

            @Override
            public void onError(GigyaPluginEvent gigyaPluginEvent) {
                Log.e(LOG_TAG, "onError: " + StringExtensions.asPrettyJson(gigyaPluginEvent.asJson()));

                // The code stays -1 when the key is missing or its value is not numeric.
                // String.valueOf accepts either a number or a numeric string, so a value of 403005
                // or "403005" both parse to 403005.
                int errorCode = DEFAULT_ERROR_CODE;

                Map<String, Object> eventMap = gigyaPluginEvent.getEventMap();

                try {
                    if (eventMap.containsKey(ERROR_CODE_KEY)) {
                        errorCode = Integer.parseInt(String.valueOf(eventMap.get(ERROR_CODE_KEY)));
                    }
                } catch (NumberFormatException ex) {
                    Log.w(LOG_TAG, "Failed to parse Gigya response: " + ex);
                }

                if (callback != null) {
                    callback.onFragmentError(errorCode);
                }
            }

            @Override
            public void onAfterSubmit(GigyaPluginEvent gigyaPluginEvent) {
                Log.pii(LOG_TAG, "onAfterSubmit: " + StringExtensions.asPrettyJson(gigyaPluginEvent.asJson()),
                        "onAfterSubmit: ");

                String screenName = "";
                int resultCode = DEFAULT_ERROR_CODE;

                Map<String, Object> eventMap = gigyaPluginEvent.getEventMap();

                // Track an Analytics event
                AccountGigyaRequestAnalyticsBuilder builder = AccountGigyaRequestAnalyticsBuilder.create();

                try {
                    if (eventMap.containsKey(RESPONSE_KEY)) {
                        // Whatever object is stored under the response key is turned into text and
                        // parsed again as a JSON object.
                        JSONObject response = new JSONObject(eventMap.get(RESPONSE_KEY).toString());
                        if (response.has(OPERATION)) {
                            String operation = response.getString(OPERATION);
                            // Every slash is removed, so "/accounts.login" becomes
                            // "accounts.login" before trimming.
                            operation = operation.replace("/", "");
                            builder.api(operation.trim());
                        }

                        if (response.has(ERROR_CODE_KEY)) {
                            // getInt also accepts a numeric string. A non-numeric value throws
                            // JSONException, which the catch below handles.
                            resultCode = response.getInt(ERROR_CODE_KEY);
                            builder.errorCode(resultCode);
                        }

                        if (response.has(STATUS_MESSAGE)) {
                            String errorMessage = response.getString(STATUS_MESSAGE);
                            builder.errorMessage(errorMessage);
                        }
                    }
                } catch (JSONException | ClassCastException ex) {
                    Log.w(LOG_TAG, "Failed to parse Gigya response: " + ex);
                }

                // The screen name also selects the request label. Unknown screens map to an empty
                // label, and the request is then left unset.
                if (eventMap.containsKey("screen")) {
                    screenName = eventMap.get("screen").toString();
                    String requestName = getAnalyticsRequestName(screenName);
                    if (!TextUtils.isEmpty(requestName)) {
                        builder.request(requestName);
                    }
                }

                // The domain is read from the static config at submit time, not at fragment
                // creation.
                builder.domain(mConfig.getApiDomain());
                builder.track();

                // Pass result back to callback
                if (callback != null) {
                    // screenName is empty when the event has no screen key.
                    callback.onFragmentFinished(screenName, resultCode);
                }
            }

            @Override
            public void onAfterScreenLoad(GigyaPluginEvent event) {
                // Only the first screen-load event is handled and later screen changes are
                // ignored. The initial screen-view event is tracked only when a callback was
                // supplied.
                if (!mHasFragmentLoaded) {
                    Map<String, Object> eventMap = event.getEventMap();
                    String screenName = "";

                    if (eventMap.containsKey("screen")) {
                        screenName = eventMap.get("screen").toString();
                    }

                    // Pass back fragment loaded to callback listener if present
                    if (callback != null) {
                        // Before fragment is loaded, track initial screen in workflow if present in execution
                        if (!TextUtils.isEmpty(screenName)) {
                            trackScreenViewed(screenName);
                        }
                        callback.onFragmentLoaded();
                    }
                    mHasFragmentLoaded = true;
                }
            }

            @Override
            public void onHide(GigyaPluginEvent gigyaPluginEvent, String eventName) {
                if (callback != null) {
                    // The event name is passed through unchanged as the hidden-screen value.
                    callback.onFragmentHidden(eventName);
                }
            }
        });

        return gigyaPluginFragment;
    }

    /**
     * @param languageTag The language tag to be checked as compatible or not.
     * @return Requested language tag with special case handling to account for incompatibilities
     * between Java and Gigya expectations.
     */
    public static String getCompatibleLanguageTag(String languageTag) {
        // Resolve Language special cases
        if (languageTag.equalsIgnoreCase("auto")) {
            languageTag = LocaleUtils.getLanguageTagForAutoLocale();
        }

        if (languageTag.equalsIgnoreCase("es-ES")) {
            languageTag = "es";
        } else if (languageTag.equalsIgnoreCase("nb")) {
            languageTag = "no";
        } else if (languageTag.equalsIgnoreCase("iw")) {
            languageTag = "he";
        } else if (languageTag.equalsIgnoreCase("en-GB")) {
            languageTag = "en";
        }

        return languageTag.toLowerCase();
    }

    /**
     * Affects fragments created afterwards, later submit tracking and getGigyaApiDomain.
     */
    public static void setGigyaConfig(Config config) {
        mConfig = config;
    }

    public static String getGigyaApiDomain() {
        return mConfig.getApiDomain();
    }

    @SuppressWarnings("Duplicates")
    private static String getAnalyticsRequestName(String screenName) {
        String eventName;

        switch (screenName) {
            case "gigya-login-screen":
                eventName = "login";
                break;
            case "gigya-register-screen":
                eventName = "register account";
                break;
            case "gigya-update-profile-screen":
                eventName = "update account info";
                break;
            case "gigya-forgot-password-screen":
                eventName = "forgot password";
                break;
            case "gigya-verify-new-email":
                eventName = "verify new email";
                break;
            case "gigya-change-password-screen":
                eventName = "update account password";
                break;
            default:
                eventName = "";
                Log.w(LOG_TAG, String.format("Unhandled Gigya request analytics for %s screen", screenName));
                break;
        }

        return eventName;
    }

    /**
     * Only four screens have a viewed event. The forgot-password and verify-new-email screens have
     * request labels but no viewed event, so they fall to the warning.
     */
    private static void trackScreenViewed(String screenName) {
        AnalyticsSubsystem ai = AnalyticsSubsystem.getInstance();

        switch (screenName) {
            case "gigya-login-screen":
                ai.trackEvent("login viewed");
                break;
            case "gigya-register-screen":
                ai.trackEvent("create account viewed");
                break;
            case "gigya-update-profile-screen":
                ai.trackEvent("update profile viewed");
                break;
            case "gigya-change-password-screen" :
                ai.trackEvent("account update password viewed");
                break;
            default:
                Log.w(LOG_TAG, "Unhandled Gigya screen viewed analytics for %s screen", screenName);
                break;
        }
    }

    /**
     * Credentials are stored only for a non-null, valid session; otherwise the stored values stay
     * unchanged. Token and secret are written as two separate load-and-save cycles on the shared
     * record.
     */
    public static void setSharedSessionCredentials(SessionInfo sessionInfo) {
        if (sessionInfo != null && sessionInfo.isValid()) {
            SharedDataManager sm = SharedDataManager.getInstance();
            sm.setAuthToken(sessionInfo.getSessionToken());
            sm.setSecret(sessionInfo.getSessionSecret());
        }
    }

    /**
     * Either value may be null when nothing is stored or after clearSharedSessionCredentials.
     * Validity is not checked here.
     */
    public static SessionInfo getSharedSessionCredentials() {
        SharedDataManager sm = SharedDataManager.getInstance();
        return new SessionInfo(sm.getSecret(), sm.getAuthToken());
    }

    /**
     * Only the token and secret are cleared; the other fields in the shared record are kept.
     */
    public static void clearSharedSessionCredentials() {
        SharedDataManager sm = SharedDataManager.getInstance();
        sm.setAuthToken(null);
        sm.setSecret(null);
    }

    /**
     * onFragmentLoaded and onFragmentHidden have empty defaults, so implementers only have to
     * supply the error and finished methods.
     */
    public interface GigyaPluginFragmentCallback {

        /**
         * Called once all plugin views are loaded and ready to be interacted with.
         */
        default void onFragmentLoaded() {}

        /**
         * Called whenever the plugin is hidden.
         * @param hiddenScreen The value reported by the plugin's hide event.
         */
        default void onFragmentHidden(String hiddenScreen) {}

        /**
         * Broadcast any exceptions produced by a Failure response code.
         * @param code The failure response code to be broadcast.
         */
        void onFragmentError(int code);

        /**
         * Broadcast response from Gigya to allow for appropriate callback actions.
         * @param gigyaScreenName The screen the submit happened on, or empty if unknown.
         * @param responseCode The response code from the Gigya request attempted.
         */
        void onFragmentFinished(String gigyaScreenName, int responseCode);
    }
}
