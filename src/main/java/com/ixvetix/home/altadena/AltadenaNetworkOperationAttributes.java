/*
 * Bundles what every AltadenaNetworkOperation shares: the session robot it calls, the lock
 * guarding completion, the semaphore whose permit each finished operation releases, the asset id
 * put in responses, and the handler that runs timeouts. Only the robot can be changed after
 * construction, through setSessionRobot.
 */
package com.ixvetix.home.altadena;

import android.os.Handler;

import com.ixvetix.altadenalib.ALRobot;
import com.ixvetix.core.AssetId;

import java.util.concurrent.Semaphore;

public class AltadenaNetworkOperationAttributes {
    /**
     * Replacing it affects every operation whose startOperation runs afterwards, since each reads
     * it at that moment.
     */
    protected ALRobot mSessionRobot;
    private final Object mOperationTimeoutLock;
    private final Semaphore mOperationSemaphore;
    private final AssetId mAssetId;
    private Handler mOperationTimeoutHandler;

    AltadenaNetworkOperationAttributes(ALRobot sessionRobot,
                                              Object operationTimeoutLock, Semaphore operationSemaphore, AssetId assetId, Handler operationTimeoutHandler) {
        mSessionRobot = sessionRobot;
        mOperationTimeoutLock = operationTimeoutLock;
        mOperationSemaphore = operationSemaphore;
        mAssetId = assetId;
        mOperationTimeoutHandler = operationTimeoutHandler;
    }

    public ALRobot getSessionRobot() {
        return mSessionRobot;
    }

    public void setSessionRobot(ALRobot robot) {
        mSessionRobot = robot;
    }

    public Object getOperationTimeoutLock() {
        return mOperationTimeoutLock;
    }

    public Semaphore getOperationSemaphore() {
        return mOperationSemaphore;
    }

    public AssetId getAssetId() {
        return mAssetId;
    }

    public Handler getOperationTimeoutHandler() {
        return mOperationTimeoutHandler;
    }
}
