package com.ixvetix.core.platform.authentication;

import android.app.Application;

import java.lang.ref.WeakReference;

/**
 * Holds the application for the platform classes that have no context of their own (credentials
 * store, Wi-Fi state).
 */
public class AuthenticationUtils {
    private static WeakReference<Application> sApplication = new WeakReference<>(null);

    public static void setApplicationReference(Application application) {
        sApplication = new WeakReference<>(application);
    }

    public static Application getApplication() {
        return sApplication.get();
    }
}
