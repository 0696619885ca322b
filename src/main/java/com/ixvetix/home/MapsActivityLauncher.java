/*
 * Opens the screens for map customization, mission details, smart-map onboarding and map copying.
 * The three launchMapsCustomization overloads and the Activity-typed launchMissionDetails read
 * RendererUtils.Companion.getNativeRendererEnabled() on every call. When it is true they start a
 * native activity through a plain Intent with string-keyed extras. Otherwise they start the legacy
 * activity through its generated `_` intent builder. The two paths do not carry the same data, so
 * a value added on one side is not seen by the other. The class holds no state; each call builds
 * and starts its own intent.
 */
package com.ixvetix.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ixvetix.home.ui.mission.NativeMissionDetailsActivity;
import com.ixvetix.home.util.IRUtils;
import com.ixvetix.home.util.RendererUtils;
import com.ixvetix.maps.ui.customization.NativeMapCustomizationActivity;
import com.ixvetix.maps.ui.navigation.scripted.SmartMapsOnboardingActivity;

import java.util.ArrayList;

/**
 * This helper class is used to switch between native and legacy Persistent Maps
 * and Mission Details views, controlled by a feature flag.
 */
public class MapsActivityLauncher {
    /**
     * Does not consult the renderer flag and always opens MapCustomizationIntroductionActivity_.
     * mapId, mapVersion, learningPercent and isLaunchedFromPush are handed straight to its
     * builder.
     */
    public static void launchCustomizationIntroduction(final Context context, final String assetId,
                                                       final String mapId, final String mapVersion,
                                                       final int learningPercent,
                                                       final boolean isLaunchedFromPush) {
        // The info list holds exactly one entry: the description string with the asset's display
        // name substituted into it.
        ArrayList<String> infoText = new ArrayList<>();
        infoText.add(context.getString(R.string.understanding_smart_maps_description,
                IRUtils.getAssetName(assetId)));
        MapCustomizationIntroductionActivity_.intent(context)
                .assetId(assetId)
                .mapId(mapId)
                .mapVersion(mapVersion)
                .titleId(R.string.persistent_map_understanding_first_map_title)
                .resId(R.raw.understanding_smart_maps)
                .isImageRes(false)
                .loopBack(true)
                .infoText(infoText)
                .buttonTextResource(R.string.pmap_tips_complete)
                .showActionButton(true)
                .learningPercent(learningPercent)
                .isLaunchedFromPush(isLaunchedFromPush)
                .start();
    }

    /**
     * Only the legacy path uses learningPercent, isLaunchedFromPush and flags. Only the native
     * path uses mapId and mapVersion. Callers should expect half of their arguments to be dropped,
     * depending on the flag.
     */
    public static void launchMapsCustomization(final Context context,
                                               final String assetId,
                                               final String mapId,
                                               final String mapVersion,
                                               final int learningPercent,
                                               final boolean isLaunchedFromPush,
                                               final int flags) {
        if (RendererUtils.Companion.getNativeRendererEnabled()) {
            Intent intent = new Intent(context, NativeMapCustomizationActivity.class);
            intent.putExtra("ASSET_ID", assetId);
            // The native screen receives the display name already resolved from assetId, so it
            // does not need to look it up itself.
            intent.putExtra("Robot_Name", IRUtils.getAssetName(assetId));
            intent.putExtra("PMAP_ID", mapId);
            intent.putExtra("PMAP_VERSION", mapVersion);
            context.startActivity(intent);
        } else {
            LegacyMapCustomizationActivity_.intent(context)
                    .assetId(assetId)
                    .mapLearningPercent(learningPercent)
                    .isLaunchedFromPush(isLaunchedFromPush)
                    .flags(flags)
                    .start();
        }
    }

    /**
     * This is the minimal overload. On the native path no map id or version is sent, so that
     * screen gets only the asset id and name.
     */
    public static void launchMapsCustomization(final Context context,
                                               final String assetId) {
        if (RendererUtils.Companion.getNativeRendererEnabled()) {
            Intent intent = new Intent(context, NativeMapCustomizationActivity.class);
            intent.putExtra("ASSET_ID", assetId);
            intent.putExtra("Robot_Name", IRUtils.getAssetName(assetId));
            context.startActivity(intent);
        } else {
            LegacyMapCustomizationActivity_.intent(context)
                    .assetId(assetId)
                    .start();
        }
    }

    /**
     * On the legacy path mapId, mapVersion and shouldStartCustomizationFlow are ignored, and
     * shouldReturnToCleanScreen is forced to false.
     */
    public static void launchMapsCustomization(final Context context,
                                               final String assetId,
                                               final String mapId,
                                               final String mapVersion,
                                               final boolean shouldStartCustomizationFlow) {
        if (RendererUtils.Companion.getNativeRendererEnabled()) {
            Intent intent = new Intent(context, NativeMapCustomizationActivity.class);
            // FLAG_ACTIVITY_NEW_TASK lets this intent be started from a Context that is not an
            // Activity. Android requires the flag for that case. The legacy branch does not set
            // it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("ASSET_ID", assetId);
            intent.putExtra("Robot_Name", IRUtils.getAssetName(assetId));
            intent.putExtra("PMAP_ID", mapId);
            intent.putExtra("PMAP_VERSION", mapVersion);
            intent.putExtra("START_CUSTOMIZATION", shouldStartCustomizationFlow);
            context.startActivity(intent);
        } else {
            LegacyMapCustomizationActivity_.intent(context)
                    .assetId(assetId)
                    .shouldReturnToCleanScreen(false)
                    .start();
        }
    }

    /**
     * Takes an Activity rather than a Context, so the started screen joins the caller's task
     * without extra flags.
     */
    public static void launchMissionDetails(final Activity activity,
                                            final String assetId,
                                            final int missionId) {
        if (RendererUtils.Companion.getNativeRendererEnabled()) {
            Intent intent = new Intent(activity, NativeMissionDetailsActivity.class);
            intent.putExtra("ASSET_ID", assetId);
            intent.putExtra("Robot_Name", IRUtils.getAssetName(assetId));
            intent.putExtra("MISSION_ID", missionId);
            activity.startActivity(intent);
        } else {
            LegacyMissionDetailsActivity_.intent(activity)
                    .assetId(assetId)
                    .missionId(missionId)
                    .start();
        }
    }

    /**
     * Skips the renderer check and always opens the native mission screen. It adds the
     * UI_COMPONENT_TYPE extra, which the other overload never sends.
     */
    public static void launchMissionDetails(final Context context,
                                            final String assetId,
                                            final int missionId, String componentType) {
        Intent intent = new Intent(context, NativeMissionDetailsActivity.class);
        intent.putExtra("ASSET_ID", assetId);
        intent.putExtra("Robot_Name", IRUtils.getAssetName(assetId));
        intent.putExtra("MISSION_ID", missionId);
        intent.putExtra("UI_COMPONENT_TYPE", componentType);
        context.startActivity(intent);
    }

    /**
     * The onboarding activity's result comes back to activity.onActivityResult, tagged with
     * requestCode.
     */
    public static void launchSmartMapsOnboardingForResult(Activity activity,
                                                          String assetId,
                                                          String mapId,
                                                          int requestCode) {
        activity.startActivityForResult(
                SmartMapsOnboardingActivity.Companion.createIntent(activity, assetId, mapId),
                requestCode
        );
    }

    /**
     * The intent, including how mapId is stored in it, is built entirely by CopyMapActivity's
     * companion factory.
     */
    public static void launchMapCopy(Context context, String mapId) {
        Intent intent = CopyMapActivity.Companion.createIntent(context, mapId);
        context.startActivity(intent);
    }
}
