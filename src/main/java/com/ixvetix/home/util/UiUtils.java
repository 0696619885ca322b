package com.ixvetix.home.util;

import android.app.Activity;

/**
 * Screen helpers of the map privacy screen: the robot's display name and the way home.
 */
public final class UiUtils {

    private UiUtils() {
    }

    public static String getRobotName(String assetId) {
        return IRUtils.getAssetName(assetId);
    }

    public static void goHome(Activity activity) {
        IRUtils.showHomeScreenForCurrentAsset(activity);
    }
}
