/*
 * Holds one robot's blid, SKU, name, network settings and system data, and rebuilds a robot from
 * the stored legacy schemas. Each legacy version converts through the one before it, so V3 and V2
 * both end in the V1 conversion; this works because RobotV3 extends RobotV2 and RobotV2 extends
 * RobotV1.
 */
package com.ixvetix.home.model;

import com.ixvetix.core.AssetId;
import com.ixvetix.core.SoftwareVersion;

/**
 * A robot of the app's local model: found on the local network, or read from the JSON that an
 * older app version stored (RobotV1 to RobotV3).
 */
public class Robot {

    public final RobotSystem system = new RobotSystem();

    private final NetworkSettings networkSettings = new NetworkSettings();
    private String blid;
    private String sku;
    private String name;

    public static Robot convertFromRobotV1(RobotV1 legacy) {
        // A missing record, or one without a blid, gives null instead of a robot.
        if (legacy == null || legacy.blid == null) {
            return null;
        }
        Robot robot = new Robot();
        robot.blid = legacy.blid;
        robot.sku = legacy.sku;
        robot.name = legacy.name;
        // A missing stored version becomes an empty string before SoftwareVersion.create is
        // called.
        robot.system.updateSoftwareVersion(SoftwareVersion.create(legacy.softwareVersion == null ? "" : legacy.softwareVersion));
        return robot;
    }

    public static Robot convertFromRobotV2(RobotV2 legacy) {
        return convertFromRobotV1(legacy);
    }

    public static Robot convertFromRobotV3(RobotV3 legacy) {
        return convertFromRobotV2(legacy);
    }

    public AssetId getAssetId() {
        return AssetId.assetIdForString(blid);
    }

    public String getBlid() {
        return blid;
    }

    public void setBlid(String blid) {
        this.blid = blid;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getName() {
        return name;
    }

    public NetworkSettings getNetworkSettings() {
        return networkSettings;
    }
}
