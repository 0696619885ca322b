/*
 * Immutable pair of a user token and an OAuth code, both stored as given with no null or format
 * check.
 */
package com.ixvetix.core;

public final class IftttConnectInfo {


    /*package*/ final String mActiveUserToken;

    /*package*/ final String mOauthCode;

    public IftttConnectInfo(
            String activeUserToken,
            String oauthCode) {
        // Nothing is copied or validated, so null arguments stay null and the getters return them
        // unchanged.
        this.mActiveUserToken = activeUserToken;
        this.mOauthCode = oauthCode;
    }

    public String getActiveUserToken() {
        return mActiveUserToken;
    }

    public String getOauthCode() {
        return mOauthCode;
    }

    @Override
    public String toString() {
        return "IftttConnectInfo{" +
                "mActiveUserToken=" + mActiveUserToken +
                "," + "mOauthCode=" + mOauthCode +
        "}";
    }

}
