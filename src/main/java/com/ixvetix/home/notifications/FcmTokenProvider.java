/*
 * Wraps Firebase Messaging's asynchronous token request in a small callback interface. getToken
 * returns at once, and the callback runs later. onToken receives the token on success, while
 * failure and cancellation both call onError, so callers cannot tell the two apart.
 */
package com.ixvetix.home.notifications;

import com.google.firebase.messaging.FirebaseMessaging;
import com.ixvetix.common.logging.Log;

class FcmTokenProvider {

    private static final String LOG_TAG = "FcmTokenProvider";

    interface Callback {
        void onToken(String token);

        void onError();
    }

    void getToken(final Callback callback) {
        FirebaseMessaging.getInstance().getToken()
                .addOnSuccessListener((String token) -> {
                    Log.i(LOG_TAG, "[obtainToken] succeed");
                    callback.onToken(token);
                })
                .addOnFailureListener(exception -> {
                    Log.e(LOG_TAG, "[obtainToken] failed to obtain token", exception);
                    callback.onError();
                })
                .addOnCanceledListener(() -> {
                    Log.e(LOG_TAG, "[obtainToken] canceled");
                    callback.onError();
                });
    }
}
