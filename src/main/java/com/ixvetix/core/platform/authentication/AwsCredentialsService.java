/*
 * A single shared instance keeps the credentials in SharedPreferences, reached through
 * AuthenticationUtils' application, so reads and writes do nothing, or report nothing stored,
 * until that application is set. An in-memory failure reason sits on top of the stored values.
 * Once it is set, getSessionCredentials throws it until new credentials or a success clear it.
 * Every public instance method except getRegions and shouldDisableSSLVerification is synchronized
 * on the instance.
 */
package com.ixvetix.core.platform.authentication;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.amazonaws.auth.AWSSessionCredentials;
import com.amazonaws.auth.BasicSessionCredentials;
import com.amazonaws.regions.Regions;
import com.ixvetix.awsservices.auth.IrobotSessionCredentialsProvider;

/**
 * The AWS session credentials that the cloud hands the app at login, kept in private preferences
 * until they expire, fail or are cleared (log out). The API Gateway and IoT sessions sign with them.
 */
public class AwsCredentialsService implements IrobotSessionCredentialsProvider {
    /**
     * These are the preference file and key names; changing them orphans credentials already
     * stored under the old names.
     */
    private static final String PREFS = "aws_session_credentials";
    private static final String KEY_ACCESS_KEY_ID = "accessKeyId";
    private static final String KEY_SECRET_KEY = "secretKey";
    private static final String KEY_SESSION_TOKEN = "sessionToken";
    private static final String KEY_EXPIRATION = "expiration";
    private static final String KEY_REGION = "region";
    /**
     * It is created eagerly when the class loads, and getInstance returns this one object.
     */
    private static final AwsCredentialsService sInstance = new AwsCredentialsService();

    /**
     * It is held only in memory; null means no failure is outstanding.
     */
    private CredentialsUnavailableException mAuthenticationFailedReason;

    public static AwsCredentialsService getInstance() {
        return sInstance;
    }

    /**
     * @param expiration seconds since the epoch
     */
    public synchronized void setSessionCredentials(String accessKeyId, String secretKey, String sessionToken,
                                                   long expiration, String region) {
        SharedPreferences prefs = prefs();
        // Before the application reference is set, the credentials are dropped without any error.
        if (prefs == null) return;
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a following getSessionCredentials already sees the new values.
        prefs.edit().putString(KEY_ACCESS_KEY_ID, accessKeyId).putString(KEY_SECRET_KEY, secretKey)
                .putString(KEY_SESSION_TOKEN, sessionToken).putLong(KEY_EXPIRATION, expiration)
                .putString(KEY_REGION, region).apply();
        // Storing new credentials also lifts an earlier failure.
        mAuthenticationFailedReason = null;
    }

    @Override
    public synchronized AWSSessionCredentials getSessionCredentials() throws CredentialsUnavailableException {
        // The failure is checked before anything else, so credentials are refused after
        // authenticationFailed even if they haven't expired. The same exception instance is thrown
        // each time.
        if (mAuthenticationFailedReason != null) throw mAuthenticationFailedReason;
        if (!areCachedCredentialsValid()) {
            // Missing or expired credentials raise a new exception on each call.
            throw new CredentialsUnavailableException("No valid AWS session credentials",
                    new IllegalStateException("missing or expired"));
        }
        SharedPreferences prefs = prefs();
        return new BasicSessionCredentials(prefs.getString(KEY_ACCESS_KEY_ID, null),
                prefs.getString(KEY_SECRET_KEY, null), prefs.getString(KEY_SESSION_TOKEN, null));
    }

    @Override
    public synchronized void clearCredentials() {
        SharedPreferences prefs = prefs();
        // This removes every key, region included, so getRegions falls back to the default
        // afterwards. It leaves any failure reason in place.
        if (prefs != null) prefs.edit().clear().apply();
    }

    @Override
    public boolean shouldDisableSSLVerification() {
        // SSL verification is never disabled by this provider.
        return false;
    }

    /**
     * The region that came with the credentials, whatever the key; the default region without one.
     */
    @Override
    public Regions getRegions(String key) {
        SharedPreferences prefs = prefs();
        String region = prefs != null ? prefs.getString(KEY_REGION, null) : null;
        // The key argument is ignored. A stored name such as "us-west-2" maps to
        // Regions.US_WEST_2, and an empty or missing one gives DEFAULT_REGION. Regions.fromName
        // throws IllegalArgumentException for a name it doesn't know.
        return TextUtils.isEmpty(region) ? Regions.DEFAULT_REGION : Regions.fromName(region);
    }

    @Override
    public synchronized boolean areCachedCredentialsValid() {
        SharedPreferences prefs = prefs();
        // The expiration is stored in seconds and compared in milliseconds: an expiration of 100
        // becomes 100000 ms, and the credentials are valid only while the clock reads less than
        // that. A missing expiration reads as 0, so it always counts as expired, as does an empty
        // session token.
        return prefs != null && !TextUtils.isEmpty(prefs.getString(KEY_SESSION_TOKEN, null))
                && prefs.getLong(KEY_EXPIRATION, 0) * 1000 > System.currentTimeMillis();
    }

    /**
     * The service refused the credentials: they are dropped, and requests fail with this reason
     * until new ones are set.
     */
    @Override
    public synchronized void authenticationFailed() {
        // The credentials are wiped first, and then the reason is set. The reason stays until
        // setSessionCredentials or authenticationSucceeded runs.
        clearCredentials();
        mAuthenticationFailedReason = new CredentialsUnavailableException("AWS authentication failed",
                new SecurityException("credentials refused"));
    }

    @Override
    public synchronized void authenticationSucceeded() {
        // This clears only the failure; it does not bring back credentials that were already
        // cleared.
        mAuthenticationFailedReason = null;
    }

    @Override
    public synchronized CredentialsUnavailableException getAuthenticationFailedReason() {
        return mAuthenticationFailedReason;
    }

    private SharedPreferences prefs() {
        Context context = AuthenticationUtils.getApplication();
        // The application is looked up on each call through a weak reference, so this returns null
        // if the application was never set or has been collected.
        return context != null ? context.getSharedPreferences(PREFS, Context.MODE_PRIVATE) : null;
    }
}
