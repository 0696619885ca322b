/*
 * Holds one process-wide bridge that common components call for screen navigation, forwarding each
 * call to a ScreenNavigator that the UI registers. The bridge is itself a ScreenNavigator, so
 * callers depend only on the interface, and each override checks mNavigator and passes its
 * arguments through unchanged. setScreenNavigator must run before navigation calls take effect;
 * until then, or after null is set, every call returns without doing anything.
 */
package com.ixvetix.common.ui.bridge;

import android.app.Activity;
import android.content.Context;

/**
 * Stores an instance of the ScreenNavigator implemented by the UI and allows common components
 * access to navigation methods.
 */

public class AppUIComponentBridge implements ScreenNavigator {

    /**
     * The registered target. It is null until setScreenNavigator is called, and each later call
     * replaces it rather than adding to it.
     */
    private ScreenNavigator mNavigator;

    private AppUIComponentBridge() {}

    /**
     * Returns the holder's instance. The holder class is initialized on the first call, so the
     * bridge is created lazily, and the JVM's class initialization builds it once.
     */
    public static AppUIComponentBridge getInstance() {
        return AppUIComponentBridge.SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static AppUIComponentBridge INSTANCE = new AppUIComponentBridge();
    }

    /**
     * Registers the UI's navigator. A later call overwrites the earlier one, and passing null
     * turns all forwarding off.
     */
    public void setScreenNavigator(ScreenNavigator navigator) {
        mNavigator = navigator;
    }

    @Override
    public void goToCleanScreen(Context context) {
        // With no navigator registered the request is dropped silently, so no error reaches the
        // caller.
        if (mNavigator != null) mNavigator.goToCleanScreen(context);
    }

    @Override
    public void goToMapTroubleshootingScreen(
        Context context,
        String robotId,
        String mapId,
        String mapName,
        int mapProblemId,
        String mapProblemDetailString) {
        // All six arguments pass through in the same order; the bridge does not check or change
        // them.
        if (mNavigator != null) mNavigator.goToMapTroubleshootingScreen(context, robotId, mapId, mapName, mapProblemId, mapProblemDetailString);
    }

    @Override
    public void goToTrainRobotScreen(Context context, String robotId, Boolean isIncompleteMap, String mapId, String mapName) {
        if (mNavigator != null) mNavigator.goToTrainRobotScreen(context, robotId, isIncompleteMap, mapId, mapName);
    }

    @Override
    public void gotoMapSetupCompleteScreen(Context context, String robotId, String mapName) {
        if (mNavigator != null) mNavigator.gotoMapSetupCompleteScreen(context, robotId, mapName);
    }

    @Override
    public void goToHistory(Context context, String robotId) {
        if (mNavigator != null) mNavigator.goToHistory(context, robotId);
    }

    @Override
    public void goToHelpSummary(Context context, String topic) {
        if (mNavigator != null) mNavigator.goToHelpSummary(context, topic);
    }

    @Override
    public void gotoDeveloperScreen(Activity activity) { if (mNavigator != null) mNavigator.gotoDeveloperScreen(activity); }

    @Override
    public void goToAddRobotScreen(Context context) { if (mNavigator != null) mNavigator.goToAddRobotScreen(context); }

    @Override
    public void goToAccountPrivacyScreen(Context context) { if (mNavigator != null) mNavigator.goToAccountPrivacyScreen(context); }

    @Override
    public void goToChooseRegionsToCleanScreen(Context context, String robotId) {if (mNavigator != null) mNavigator.goToChooseRegionsToCleanScreen(context, robotId);}

    @Override
    public void goToBugFixedScreen(Context context) {if (mNavigator != null) mNavigator.goToBugFixedScreen(context);}

    @Override
    public void goToBraavaJetSettingScreen(Context context, String robotId) {if (mNavigator != null) mNavigator.goToBraavaJetSettingScreen(context, robotId);}

    @Override
    public void goToAssetLanguageScreen(Context context, String robotId, String assetTypeName, boolean areVoicesDownloading) {if (mNavigator != null) mNavigator.goToAssetLanguageScreen(context, robotId, assetTypeName, areVoicesDownloading);}

    @Override
    public void goToSoftwareUpdateScreen(Context context, String robotId, String swUpdateSource) {if (mNavigator != null) mNavigator.goToSoftwareUpdateScreen(context, robotId, swUpdateSource);}

    @Override
    public void goToAboutDockScreen(Context context, String robotId) {if (mNavigator != null) mNavigator.goToAboutDockScreen(context,robotId);}
}
