/*
 * Immutable bundle of four strings for a connect button: a user token, an OAuth code, a user email
 * and a connection id. Each is set once in the constructor and exposed by its getter.
 */
package com.ixvetix.core;

public final class ConnectButtonConfig {
    /*package*/ final String mUserToken;
    /*package*/ final String mOauthCode;
    /*package*/ final String mUserEmail;
    /*package*/ final String mConnectionId;

    public ConnectButtonConfig(
            String userToken,
            String oauthCode,
            String userEmail,
            String connectionId) {
        // No argument is checked, so any field may hold null or an empty string.
        this.mUserToken = userToken;
        this.mOauthCode = oauthCode;
        this.mUserEmail = userEmail;
        this.mConnectionId = connectionId;
    }

    public String getUserToken() {
        return mUserToken;
    }

    public String getOauthCode() {
        return mOauthCode;
    }

    public String getUserEmail() {
        return mUserEmail;
    }

    public String getConnectionId() {
        return mConnectionId;
    }

    @Override
    public String toString() {
        return "ConnectButtonConfig{"
                + "mUserToken=" + mUserToken
                + ",mOauthCode=" + mOauthCode
                + ",mUserEmail=" + mUserEmail
                + ",mConnectionId=" + mConnectionId
                + "}";
    }
}
