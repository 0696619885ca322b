package com.ixvetix.home.notifications;

import android.app.Application;

import com.ixvetix.core.PushNotificationHandler;

/**
 * The platform's push notification handler that CoreSetup installs in the core's platform manager.
 */
public class PushNotificationHandlerImpl extends PushNotificationHandler {

    private final Application mApp;

    public PushNotificationHandlerImpl(Application app) {
        mApp = app;
    }
}
