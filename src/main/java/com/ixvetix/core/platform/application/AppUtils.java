package com.ixvetix.core.platform.application;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.Nullable;

import com.ixvetix.core.AppInfoEvent;

/**
 * Application-wide helpers: the running application, which the Application hands in at start,
 * and facts about the installed app.
 */
public class AppUtils {

    private static final String DEVELOPER_PREFERENCES = "DEVEL";
    private static final String SOJOURN_APP_MAIN_KEY = "sojourn_app_main_enabled";
    private static final String LEGAL_TRACK_KEY = "legal_track";
    private static final String DEFAULT_LEGAL_TRACK = "default";

    @Nullable
    private static Application app;

    public static void setApp(@Nullable Application application) {
        app = application;
    }

    @Nullable
    public static Application getApp() {
        return app;
    }

    /**
     * @return the installed version name, or "" when it can't be read
     */
    public static String getAppVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * The app facts handed to the core with a setup (device, platform, installed version).
     */
    public static AppInfoEvent getAppInfoEvent() {
        return new AppInfoEvent(Build.MODEL, "Android", app == null ? "" : getAppVersion(app));
    }

    /**
     * A system service of the running application, or null before it has started.
     */
    @Nullable
    public static Object getSystemService(String name) {
        return app == null ? null : app.getSystemService(name);
    }

    /**
     * The legal document track asked for from the terms service; a developer setting may
     * override it.
     */
    public static String getLegalTrack(Context context) {
        return developerPreferences(context).getString(LEGAL_TRACK_KEY, DEFAULT_LEGAL_TRACK);
    }

    /**
     * Whether the app main screen is the newer (Sojourn) one; a developer setting, off unless set.
     */
    public static boolean isSojournAppMainEnabled() {
        return app != null && developerPreferences(app).getBoolean(SOJOURN_APP_MAIN_KEY, false);
    }

    private static SharedPreferences developerPreferences(Context context) {
        return context.getSharedPreferences(DEVELOPER_PREFERENCES, Context.MODE_PRIVATE);
    }
}
