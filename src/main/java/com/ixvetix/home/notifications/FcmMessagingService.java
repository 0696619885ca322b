package com.ixvetix.home.notifications;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.ixvetix.home.util.PushNotificationUtils;

import java.util.Map;

/**
 * Receives the app's pushes: a message's data (irbt) and alert go to PushNotificationUtils, which
 * shows them when the app is not in the foreground; a new push token is registered through
 * FcmTokenManager.
 */
public class FcmMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(@NonNull RemoteMessage message) {
        Map<String, String> data = message.getData();
        String irobotData = data.get(PushNotificationUtils.DATA_IROBOT);
        if (irobotData != null && PushNotificationUtils.shouldShowNotification(irobotData)) {
            PushNotificationUtils.sendNotification(irobotData, data.get(PushNotificationUtils.DATA_ALERT), this);
        }
    }

    @Override
    public void onNewToken(@NonNull String token) {
        new FcmTokenManager().registerToken(token);
    }
}
