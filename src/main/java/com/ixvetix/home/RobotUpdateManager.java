package com.ixvetix.home;

/**
 * The software update manager of one robot, made on demand by IRobotApplication.getUpdateManager.
 */
public class RobotUpdateManager {

    private final IRobotApplication mApp;
    private final String mAssetId;

    public RobotUpdateManager(IRobotApplication app, String assetId) {
        mApp = app;
        mAssetId = assetId;
    }
}
