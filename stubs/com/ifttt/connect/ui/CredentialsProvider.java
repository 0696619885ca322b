// Stand-in for the IFTTT Connect SDK's CredentialsProvider (not served): the app's IFTTT credentials.
package com.ifttt.connect.ui;

import androidx.annotation.Nullable;

public interface CredentialsProvider {
    @Nullable
    String getUserToken();

    String getOAuthCode();
}
