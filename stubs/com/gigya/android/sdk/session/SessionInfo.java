/* Stand-in for the Gigya SDK's SessionInfo (not served): a session token and secret. */
package com.gigya.android.sdk.session;

public class SessionInfo {
    private final String sessionSecret;
    private final String sessionToken;
    private final long expirationTime;

    public SessionInfo(String sessionSecret, String sessionToken) {
        this(sessionSecret, sessionToken, 0);
    }

    public SessionInfo(String sessionSecret, String sessionToken, long expirationTime) {
        this.sessionSecret = sessionSecret;
        this.sessionToken = sessionToken;
        this.expirationTime = expirationTime;
    }

    /** A session needs a token and a secret; an expiration time of 0 never expires. */
    public boolean isValid() {
        return sessionToken != null && sessionSecret != null
                && (expirationTime == 0 || expirationTime > System.currentTimeMillis());
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public String getSessionSecret() {
        return sessionSecret;
    }

    public long getExpirationTime() {
        return expirationTime;
    }
}
