package com.ixvetix.home.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.ixvetix.common.logging.Log;
import com.ixvetix.core.ApplicationUIServiceCommand;
import com.ixvetix.core.Assembler;
import com.ixvetix.core.AssetCapabilityUtils;
import com.ixvetix.core.AssetInfo;
import com.ixvetix.core.RegistryService;
import com.ixvetix.home.IRobotApplication;
import com.ixvetix.home.core.CoreEventReceiver;
import com.ixvetix.home.util.IRUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * This class is responsible for converting JSON stored by a legacy app version into
 * the {@link Robot} model and registering the resulting robots.
 */
public class LegacyModelReader {

    private static final String TAG = "Model";
    /**
     * Static, so each new reader replaces the receiver for the whole class and keeps the latest
     * one reachable.
     */
    private static CoreEventReceiver mCoreEventReceiver;
    /**
     * Weak, so the reader never keeps the application alive; once it is collected,
     * migrateLegacyModel throws AssertionError.
     */
    private final WeakReference<IRobotApplication> mAppReference;

    public LegacyModelReader(IRobotApplication application) {
        this.mAppReference = new WeakReference<>(application);
        mCoreEventReceiver = new CoreEventReceiver(application, Assembler.getInstance().getDomainEventBus());
    }

    public void migrateLegacyModel() {

        IRobotApplication app = mAppReference.get();
        if (null == app) {
            throw new AssertionError("App must not be null");
        }

        SharedPreferences preferences = app.getBaseContext()
                .getSharedPreferences("ROBOTS", Context.MODE_PRIVATE);

        // -1 marks a missing version.
        int schemaVersion = preferences.getInt("version", -1);
        String currentBlid = preferences.getString("current", "");

        if (!TextUtils.isEmpty(currentBlid)) {
            Log.d(TAG, "Current assetId : " + currentBlid);
        }

        // Without a schema version and without stored asset info there is nothing to migrate,
        // so the SharedPreferences are left untouched.
        if (schemaVersion == -1 && !preferences.contains("assetInfo")) {
            Log.d(TAG, "There are no assets to load from platform.");
            return;
        }
        // All removals go through this one editor and take effect only at the final apply(). An
        // exception part way through leaves every key stored, and listeners are notified before
        // apply(), so they still see the old keys.
        SharedPreferences.Editor editor = preferences.edit();

        Gson gson = IRUtils.getGsonInstance(schemaVersion);

        // Also entered with 0 when "assetInfo" exists. No branch below matches that, so no
        // robot- entry is converted or removed and only "current" and "version" are dropped.
        if (schemaVersion != -1 && schemaVersion <= 3) {
            // Removals are only queued on the editor, so they don't touch the map being iterated.
            for (Map.Entry<String,?> entry : preferences.getAll().entrySet()) {
                if (entry.getKey().startsWith("robot-")) {
                    String json = preferences.getString(entry.getKey(), "");
                    Log.d(TAG, "Json in preferences is " +json);
                    Robot robotToAdd = null;
                    if (schemaVersion == 1) {
                        RobotV1 robot = gson.fromJson(json, RobotV1.class);
                        robotToAdd = Robot.convertFromRobotV1(robot);
                    } else if (schemaVersion == 2) {
                        RobotV2 robot = gson.fromJson(json, RobotV2.class);
                        robotToAdd = Robot.convertFromRobotV2(robot);
                    } else if (schemaVersion == 3) {
                        RobotV3 robot = gson.fromJson(json, RobotV3.class);
                        robotToAdd = Robot.convertFromRobotV3(robot);
                    }
                    if (robotToAdd != null) {
                        // Registers the converted robot with the three trailing fields passed
                        // empty.
                        app.initRobotWithAssembler(AssetInfo.create(
                                robotToAdd.getAssetId(),
                                robotToAdd.getSku(),
                                robotToAdd.system.getSoftwareVersion().toString(),
                                robotToAdd.getName(),
                                "",
                                "",
                                ""
                        ));
                        // The stored current robot is made active only after it has been
                        // registered.
                        if (robotToAdd.getBlid().equals(currentBlid)) {
                            // ensure this asset is active
                            IRUtils.setCurrentActiveAssetInAppService(currentBlid);
                        }
                        // Only converted entries are removed; an entry whose conversion gave null
                        // stays stored.
                        editor.remove(entry.getKey());
                    }
                }
            }
            // Dropped for every schema up to 3, whether or not a robot matched it.
            editor.remove("current");
        } else if (preferences.contains("assetInfo")) {
            // Retrieve the non-cloud capable robots first
            Set<String> localRobots = preferences.getStringSet("assetInfo", new HashSet<>());
            // Both loops below draw from this one set, which is fully parsed before any asset is
            // registered.
            if (localRobots.size() > 0) {
                List<AssetInfo> tempList = new ArrayList<>();
                for (String jsonValue : localRobots) {
                    tempList.add(AssetInfo.createFromJson(jsonValue));
                }
                // Add all local robots
                for (AssetInfo assetInfo : tempList) {
                    // Non-cloud-capable mopping robots are registered without needing the four
                    // keys checked below.
                    if (AssetCapabilityUtils.isNonCloudCapableMoppingRobot(assetInfo)) {
                        // Add the asset to the assembler
                        app.initRobotWithAssembler(assetInfo);
                        if (assetInfo.getAssetId().getId().equals(currentBlid)) {
                            // ensure this asset is active
                            IRUtils.setCurrentActiveAssetInAppService(currentBlid);
                        }
                    }
                }
                // Retrieve the cloud capable robots
                if (preferences.contains("remoteHost") && preferences.contains("localNetworkAddress")
                        && preferences.contains("macAddresses") && preferences.contains("passwords")) {
                    // Add all cloud capable robots
                    for (AssetInfo assetInfo : tempList) {
                        // Cloud-capable robots are registered only when all four keys exist. The
                        // five keys are removed afterwards anyway, so an asset registered by
                        // neither loop is dropped.
                        if (AssetCapabilityUtils.isCloudCapable(assetInfo)) {
                            // Add the asset to the assembler
                            app.initRobotWithAssembler(assetInfo);
                            if (assetInfo.getAssetId().getId().equals(currentBlid)) {
                                // ensure this asset is active
                                IRUtils.setCurrentActiveAssetInAppService(currentBlid);
                            }
                        }
                    }
                }
            }
            // Clear all assets from shared preferences
            editor.remove("assetInfo")
                    .remove("remoteHost")
                    .remove("localNetworkAddress")
                    .remove("macAddresses")
                    .remove("passwords");
        }
        // Notify all listeners that the migration is done
        RegistryService.getInstance().getApplicationUIService().sendCommand(ApplicationUIServiceCommand.ApplicationMigratedLegacyModel, null);
        // Cleanup app preferences. No need to have them in the app anymore. Let's clear that up.
        editor.remove("current")
              .remove("version")
              .apply();
    }
}
