// Stand-in for the IFTTT Connect SDK's ConnectionApiClient (not served): holds the credentials and
// invite code that the app hands in; it calls no IFTTT service.
package com.ifttt.connect.api;

import android.content.Context;

import com.ifttt.connect.ui.CredentialsProvider;

public final class ConnectionApiClient {
    private final CredentialsProvider credentialsProvider;
    private final String inviteCode;

    private ConnectionApiClient(CredentialsProvider credentialsProvider, String inviteCode) {
        this.credentialsProvider = credentialsProvider;
        this.inviteCode = inviteCode;
    }

    public static final class Builder {
        private final CredentialsProvider credentialsProvider;
        private String inviteCode;

        public Builder(Context context, CredentialsProvider credentialsProvider) {
            this.credentialsProvider = credentialsProvider;
        }

        public Builder setInviteCode(String inviteCode) {
            this.inviteCode = inviteCode;
            return this;
        }

        public ConnectionApiClient build() {
            return new ConnectionApiClient(credentialsProvider, inviteCode);
        }
    }
}
