/*
 * Handles the common UI library's requests to open app screens by starting the matching activity
 * from the given context. Each method either uses a target activity's static intent(context)
 * builder with typed setters, or builds a plain Intent whose string extra keys must match what the
 * target reads. The class keeps no state, so calls are independent and in no required order. The
 * caller's context is used to start every activity, and goToCleanScreen needs that context to be
 * an Activity.
 */
package com.ixvetix.home.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ixvetix.common.ui.bridge.ScreenNavigator;
import com.ixvetix.core.OnDemandOTAEntryType;
import com.ixvetix.core.OnDemandOTAPathType;
import com.ixvetix.core.OnDemandOTAStatus;
import com.ixvetix.core.platform.utils.PlatformUtils;
import com.ixvetix.home.AboutDockListActivity_;
import com.ixvetix.home.AccountOverviewActivity_;
import com.ixvetix.home.AppNavigationActivity;
import com.ixvetix.home.BraavaMoreTableViewActivity_;
import com.ixvetix.home.BugFixedActivity_;
import com.ixvetix.home.MapCustomizationCompleteActivity;
import com.ixvetix.home.OnDemandOtaActivity_;
import com.ixvetix.home.RobotHelpSummaryActivity_;
import com.ixvetix.home.RobotSoftwareUpdateActivity;
import com.ixvetix.home.RoombaV1LanguageListActivity_;
import com.ixvetix.home.RoombaV2LanguageListActivity_;
import com.ixvetix.home.TrainRobotActivity;
import com.ixvetix.home.TroubleshootPersistentMapActivity_;
import com.ixvetix.home.history.HistoryActivity_;
import com.ixvetix.home.ui.provisioning.ProvisioningFlowActivity;
import com.ixvetix.home.util.IRUtils;

public class IRobotHomeScreenNavigator implements ScreenNavigator {
    @Override
    public void goToCleanScreen(final Context context) {
        // The cast throws ClassCastException when the caller passes a non-Activity context such as
        // the application context.
        final Activity activity = (Activity) context;
        IRUtils.showHomeScreenForCurrentAsset(activity);
    }

    @Override
    public void goToMapTroubleshootingScreen(final Context context,
                                             final String assetId,
                                             final String mapId,
                                             final String mapVersion,
                                             final int learningPercent,
                                             final String rendererViewId) {
        TroubleshootPersistentMapActivity_.intent(context)
                .assetId(assetId)
                .mapId(mapId)
                .mapVersion(mapVersion)
                .rendererViewId(rendererViewId)
                .learningPercent(learningPercent)
                .start();
    }

    @Override
    public void goToTrainRobotScreen(final Context context,
                                     final String assetId,
                                     final Boolean oneMoreRun,
                                     final String pmapId,
                                     final String pmapVersion) {
        // The extra keys here are plain strings, so renaming one on either side silently drops
        // that value.
        final Intent trainRobotIntent = new Intent(context, TrainRobotActivity.class);
        trainRobotIntent.putExtra("assetId", assetId);
        // A Boolean object matches putExtra(String, Serializable) without unboxing, so a null
        // oneMoreRun is stored as null rather than causing a NullPointerException.
        trainRobotIntent.putExtra("oneMoreRun", oneMoreRun);
        trainRobotIntent.putExtra("pmapId", pmapId);
        trainRobotIntent.putExtra("pmapVersion", pmapVersion);
        context.startActivity(trainRobotIntent);
    }

    @Override
    public void gotoMapSetupCompleteScreen(final Context context,
                                           final String assetId,
                                           final String pmapId) {
        final Intent setupCompleteIntent = new Intent(context, MapCustomizationCompleteActivity.class);
        setupCompleteIntent.putExtra("assetId", assetId);
        // The map id goes under the key floorPlanName, not pmapId, so the receiving screen finds
        // it under that name.
        setupCompleteIntent.putExtra("floorPlanName", pmapId);
        context.startActivity(setupCompleteIntent);
    }

    @Override
    public void goToHistory(final Context context, final String assetId) {
        HistoryActivity_.intent(context).assetId(assetId).start();
    }

    @Override
    public void goToHelpSummary(final Context context, final String assetId) {
        RobotHelpSummaryActivity_.intent(context).assetId(assetId).start();
    }

    @Override
    public void gotoDeveloperScreen(final Activity activity) {
        // The pattern is passed with its %s placeholder still in it; any filling in is left to
        // startActivityByAction.
        final String intentKey = "%s.DEVELOPER_DEBUG";
        PlatformUtils.startActivityByAction(activity, intentKey);
    }

    @Override
    public void goToAddRobotScreen(final Context context) {
        final Intent provisioningIntent = new Intent(context, ProvisioningFlowActivity.class);
        // Only this entry point sets SideMenu to true on the provisioning intent.
        provisioningIntent.putExtra("SideMenu", true);
        context.startActivity(provisioningIntent);
    }

    @Override
    public void goToAccountPrivacyScreen(final Context context) {
        AccountOverviewActivity_.intent(context)
                .fromSideMenu(true)
                .start();
    }

    @Override
    public void goToChooseRegionsToCleanScreen(final Context context, final String assetId) {
        final Intent intent = new Intent(context, AppNavigationActivity.class);
        // With CLEAR_TOP, any activities above an existing AppNavigationActivity in the task are
        // closed, so the mission request does not stack a second copy on top of them.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("IS_MISSION_LAUNCH_REQUESTED", true);
        intent.putExtra("ASSET_ID", assetId);
        context.startActivity(intent);
    }

    @Override
    public void goToBugFixedScreen(final Context context) {
        final Intent intent = new Intent(context, BugFixedActivity_.class);
        // NEW_TASK together with CLEAR_TASK clears the whole existing task before
        // BugFixedActivity_ starts, so Back cannot return to earlier screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    @Override
    public void goToBraavaJetSettingScreen(final Context context, final String assetId) {
        BraavaMoreTableViewActivity_.intent(context)
                .assetId(assetId)
                .start();
    }

    @Override
    public void goToAssetLanguageScreen(final Context context,
                                        final String assetId,
                                        final String firmwareVersion,
                                        final boolean supportsLanguageOta) {
        // Only the exact string v1 picks the V1 list; any other value, including null, opens the
        // V2 list.
        if ("v1".equals(firmwareVersion)) {
            RoombaV1LanguageListActivity_.intent(context)
                    .assetId(assetId)
                    .supportsLanguageOta(supportsLanguageOta)
                    .start();
        } else {
            RoombaV2LanguageListActivity_.intent(context)
                    .assetId(assetId)
                    .supportsLanguageOta(supportsLanguageOta)
                    .start();
        }
    }

    @Override
    public void goToSoftwareUpdateScreen(final Context context, final String assetId, final String updateStatus) {
        // A null updateStatus makes this string switch throw NullPointerException, and a status
        // that matches no case starts no screen.
        switch (updateStatus) {
            // Both up-to-date and unavailable open the regular software update screen, passing
            // only the asset id.
            case "up-to-date":
            case "unavailable":
                final Intent regularOtaActivityIntent = new Intent(context, RobotSoftwareUpdateActivity.class);
                regularOtaActivityIntent.putExtra("assetId", assetId);
                context.startActivity(regularOtaActivityIntent);
                break;
            case "available-and-ready":
                // A ready update opens the request flow from Settings and sets
                // skipSoftwareUpdateCheck to true.
                OnDemandOtaActivity_.intent(context)
                        .assetId(assetId)
                        .entryType(OnDemandOTAEntryType.RequestOnDemandOTA)
                        .pathType(OnDemandOTAPathType.Settings)
                        .skipSoftwareUpdateCheck(true)
                        .start();
                break;
            case "in-progress":
                // An update in progress opens the view flow with status InProgress and, unlike the
                // ready case, sets no skip flag.
                OnDemandOtaActivity_.intent(context)
                        .assetId(assetId)
                        .otaStatus(OnDemandOTAStatus.InProgress)
                        .entryType(OnDemandOTAEntryType.ViewOnDemandOTA)
                        .pathType(OnDemandOTAPathType.Settings)
                        .start();
                break;
        }
    }

    @Override
    public void goToAboutDockScreen(Context context, String assetId) {
        AboutDockListActivity_.intent(context).assetId(assetId).start();
    }
}
