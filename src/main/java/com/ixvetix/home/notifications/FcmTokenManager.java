/*
 * Registers the device for push notifications once an FCM token is available. registerToken()
 * fetches the token asynchronously, while the package-private overload serves callers that already
 * hold one. Both overloads end in registerTokenInternal, which neither stores nor uses the token.
 * Registration is skipped when the device country is China.
 */
package com.ixvetix.home.notifications;

import com.ixvetix.common.logging.Log;
import com.ixvetix.core.Assembler;
import com.ixvetix.core.platform.locale.LocaleUtils;
import com.ixvetix.home.util.IRUtils;

public class FcmTokenManager {
    private static final String LOG_TAG = "FcmTokenManager";

    public void registerToken() {
        new FcmTokenProvider().getToken(new FcmTokenProvider.Callback() {
            @Override
            public void onToken(String token) {
                Log.i(LOG_TAG, "FCM Token received");
                registerTokenInternal();
            }

            @Override
            public void onError() {
            }
        });
    }

    /* *************************************************************
     *
     * Package private methods
     *
     **************************************************************/

    void registerToken(final String token) {
        Log.i(LOG_TAG, "FCM Token received");
        registerTokenInternal();
    }

    /* *************************************************************
     *
     * Private methods
     *
     **************************************************************/

    private void registerTokenInternal() {
        if (!LocaleUtils.isDeviceCountryChina()) {
            // The stored registration status is reset to false before the push service is asked to
            // register again.
            IRUtils.updatePushTokenRegistrationStatus(false);
            Assembler.getInstance().getPushNotificationService().registerForPushNotifications();
        }
    }
}
