/*
 * Keeps one current robot id (blid) and a map from blid to Protocol.
 * initializeProtocolAndSetCurrent makes a robot current and stores a fresh ProtocolStateHandler
 * for it. isProtocolRunning and protocolAvailable both require that robot's protocol to be
 * unfinished. protocolAvailable also requires the asset to be connected locally or remotely, and
 * it gates requests such as getAvailableLanguages. pauseAllRunningProtocols and stopAllProtocols
 * disconnect active assets through the registry and application services. The application is held
 * only through a weak reference.
 */
package com.ixvetix.home.protocol;

import com.ixvetix.common.logging.Log;
import com.ixvetix.common.logging.LogUtils;
import com.ixvetix.core.Assembler;
import com.ixvetix.core.CommandTierAgent;
import com.ixvetix.core.DataType;
import com.ixvetix.core.PMIApplicationService;
import com.ixvetix.core.PMIAssetService;
import com.ixvetix.core.RegistryService;
import com.ixvetix.core.UpdateUIService;
import com.ixvetix.core.platform.network.utils.AssetConnectionUtils;
import com.ixvetix.home.IRobotApplication;
import com.ixvetix.home.util.IRUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class ProtocolHandler {

    private static final String LOG_TAG = "ProtocolHandler";

    private static final int COMMANDEXEC_THREADPOOL_NUM_THREADS = 128;

    /**
     * Reference to the IRobotApplication
     */
    private final WeakReference<IRobotApplication> mAppReference;
    /**
     * Keyed by blid. Stopping clears only mCurrentBlid and leaves the entry here; an entry is
     * replaced only by initializeProtocolAndSetCurrent.
     */
    private final Map<String, Protocol> mProtocolMap = new HashMap<>();
    private String mCurrentBlid;

    public ProtocolHandler(IRobotApplication irobotApplication) {
        mAppReference = new WeakReference<>(irobotApplication);
    }

    /**
     * True only for the current blid with an unfinished protocol. For example, if "A" is current
     * but its protocol has finished, isProtocolRunning("A") is false, and isProtocolRunning("B")
     * is false regardless.
     */
    public boolean isProtocolRunning(String blid) {
        return mCurrentBlid != null
                && mCurrentBlid.equals(blid)
                && mProtocolMap.containsKey(mCurrentBlid)
                && !mProtocolMap.get(mCurrentBlid).isFinished();
    }

    /**
     * Calling this again for the current blid replaces that robot's protocol with a new,
     * unfinished one.
     */
    public void initializeProtocolAndSetCurrent(String blid) {

        // Disconnect the previous robot when switching to another one
        if (mCurrentBlid != null && !mCurrentBlid.equals(blid) && mProtocolMap.containsKey(mCurrentBlid)) {
            disconnectFromRobot(mCurrentBlid);
        }

        mCurrentBlid = blid;
        Protocol blidProtocol = new ProtocolStateHandler();
        mProtocolMap.put(mCurrentBlid, blidProtocol);
    }

    public void startProtocol(String blid) {
        Log.e(LOG_TAG, "Remove start protocol");
    }

    private void disconnectFromRobot(String blid) {
        Log.e(LOG_TAG, "Remove disconnect from robot");
    }

    public void stopProtocol(String blid) {
        disconnectFromRobot(blid);

        // Stopping a robot that is not current leaves mCurrentBlid unchanged.
        if (mCurrentBlid != null && mCurrentBlid.equals(blid)) {
            mCurrentBlid = null;
        }
    }

    public void stopAllProtocols() {
        // Passing false disconnects every active asset, including ones with an upload in progress.
        // The protocol map is left as is.
        pauseAllRunningProtocols(false);
        mCurrentBlid = null;
    }

    public void pauseAllRunningProtocols(boolean skipUploadingAssetProtocols) {
        UpdateUIService updateUIService;
        // Active asset ids come from the registry's application UI service data, not from
        // mProtocolMap.
        for (String assetId : RegistryService.getInstance().
                getApplicationUIService().
                getServiceData().getActiveAssets()) {

            // If there is an active upload in progress, don't change the connection.
            if (skipUploadingAssetProtocols) {
                // When skipping is requested, an asset whose update service reports an upload in
                // progress keeps its connection.
                updateUIService = RegistryService.getInstance().getUpdateUIService(assetId);
                if (updateUIService != null && updateUIService.isUploadInProgress()) {
                    continue;
                }
            }

            PMIAssetService assetService = PMIApplicationService.getInstance().getAsset(assetId);
            // Assets that the application service does not know are skipped.
            if (assetService != null) {
                assetService.disconnect();
            }
        }
    }

    private CommandTierAgent getCurrentCommandTierAgent() {
        // mCurrentBlid only gates the lookup. The agent is fetched by the active asset id from
        // IRUtils, not by blid. When there is no current blid, the call is logged to Crashlytics
        // and returns null.
        if (mCurrentBlid != null) {
            String currentActiveAssetId = IRUtils.getCurrentActiveAssetId();
            return Assembler.getInstance().getCommandtierAgent(currentActiveAssetId);
        } else {
            String msg = "getCurrentCommandTierAgent called for null mCurrentBlid";
            LogUtils.logToCrashlytics(android.util.Log.ERROR, msg);
            Log.e(LOG_TAG, msg);
            return null;
        }
    }

    public void getAvailableLanguages() {
        if (protocolAvailable()) {
            // protocolAvailable has already confirmed mCurrentBlid is non-null, so the null-blid
            // branch of getCurrentCommandTierAgent is not taken here.
            getCurrentCommandTierAgent().requestData(DataType.AVAILABLELANGUAGES);
        }
    }

    /**
     * Same checks as isProtocolRunning for the current blid, plus the asset's live connection
     * state.
     */
    private boolean protocolAvailable() {
        return mCurrentBlid != null
                && mProtocolMap.containsKey(mCurrentBlid)
                && !mProtocolMap.get(mCurrentBlid).isFinished()
                && AssetConnectionUtils.getAssetConnectionState(mCurrentBlid).isConnectedLocallyOrRemotely();
    }

}
