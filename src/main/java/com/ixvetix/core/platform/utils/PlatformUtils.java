package com.ixvetix.core.platform.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.util.Patterns;

import androidx.annotation.Nullable;

public class PlatformUtils {

    private static final String TAG = "PlatformUtils";

    /**
     * @return whether the string is neither null, nor empty, nor blank
     */
    public static boolean isValidString(@Nullable String value) {
        return value != null && !value.trim().isEmpty();
    }

    public static boolean isValidUrl(@Nullable String url) {
        return isValidString(url) && Patterns.WEB_URL.matcher(url).matches();
    }

    /**
     * @return the memory, in bytes, that the system still has available
     */
    public static long getAvailableMemory(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        return memoryInfo.availMem;
    }

    /**
     * Starts the activity of this app that handles the action made from the pattern and the app's
     * package name; for example "%s.DEVELOPER_DEBUG" gives "com.ixvetix.home.DEVELOPER_DEBUG".
     */
    public static void startActivityByAction(Activity sourceActivity, String intentActionPattern) {
        String action = String.format(intentActionPattern, sourceActivity.getPackageName());
        Intent intent = new Intent(action).setPackage(sourceActivity.getPackageName());
        try {
            sourceActivity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "No activity for action " + action);
        }
    }
}
