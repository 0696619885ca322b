/*
 * Declares the navigation requests that common components can make, each taking the Android
 * Context or Activity to start from plus the identifiers the target screen needs. The UI
 * implements it and registers the implementation with AppUIComponentBridge, which forwards calls
 * and ignores them when none is registered.
 */
package com.ixvetix.common.ui.bridge;

import android.app.Activity;
import android.content.Context;

/**
 * ScreenNavigator interface for handling navigation to/from common components.
 */

public interface ScreenNavigator {

    void goToCleanScreen(Context context);

    void goToMapTroubleshootingScreen(Context context, String robotId, String mapId, String mapName,
                                      int mapProblemId, String mapProblemDetailString);

    /**
     * isIncompleteMap is a boxed Boolean, so implementations may receive null as well as true or
     * false.
     */
    void goToTrainRobotScreen(Context context, String robotId, Boolean isIncompleteMap,
                              String mapId, String mapName);

    void gotoMapSetupCompleteScreen(Context context, String robotId, String mapName);

    void goToHistory(Context context, String robotId);

    void goToHelpSummary(Context context, String topic);

    void goToAddRobotScreen(Context context);

    void goToAccountPrivacyScreen(Context context);

    void goToChooseRegionsToCleanScreen(Context context, String robotId);

    void goToBugFixedScreen(Context context);

    void goToBraavaJetSettingScreen(Context context, String robotId);

    void goToAssetLanguageScreen(Context context, String robotId, String assetTypeName, boolean areVoicesDownloading);

    void goToSoftwareUpdateScreen(Context context, String robotId, String swUpdateSource);

    void goToAboutDockScreen(Context context, String robotId);

    /**
     * Navigate to the Developer screen.
     */
    void gotoDeveloperScreen(Activity activity);
}
