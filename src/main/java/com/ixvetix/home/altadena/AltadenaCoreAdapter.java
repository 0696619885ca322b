/*
 * Connects the core's discovery and network session interfaces to Altadena robots over Bluetooth.
 * Discovered robots are kept by address. startSession ties an asset id to one of them and connects
 * to it. sendRequest turns each request into an operation queued on a single worker thread, and
 * the robot delegate callbacks (didCompleteCommand, didDisconnect) find that operation by robot
 * and complete or fail it. The maps are shared between the session calls, the worker thread and
 * the robot callbacks. setAppReference must run before discovery can start, and a robot must be
 * discovered before a session for it can start.
 */
package com.ixvetix.home.altadena;

import android.app.Application;
import android.os.Handler;
import android.os.HandlerThread;

import com.ixvetix.altadenalib.ALBluetooth;
import com.ixvetix.altadenalib.ALError;
import com.ixvetix.altadenalib.ALRobot;
import com.ixvetix.altadenalib.ALRobotCommands;
import com.ixvetix.altadenalib.ALStateMachine;
import com.ixvetix.altadenalib.AltadenaLib;
import com.ixvetix.common.logging.Log;
import com.ixvetix.core.AssetId;
import com.ixvetix.core.DiscoveredBluetoothAsset;
import com.ixvetix.core.DiscoveryAttribute;
import com.ixvetix.core.DiscoveryAttributeKey;
import com.ixvetix.core.DiscoveryType;
import com.ixvetix.core.Error;
import com.ixvetix.core.NetworkJsonCallback;
import com.ixvetix.core.NetworkResponse;
import com.ixvetix.core.NetworkSessionHandler;
import com.ixvetix.core.platform.discovery.DiscoveredAssetCallback;
import com.ixvetix.core.platform.discovery.DiscoveryScanner;
import com.ixvetix.core.platform.discovery.DiscoveryScannerWithCallback;
import com.ixvetix.core.platform.network.utils.ErrorUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;

/**
 * Joins the core to Altadena robots: the BLE discovery scanner (AltadenaLib) and the Altadena
 * network session, whose requests become AltadenaNetworkOperations run one at a time per robot;
 * the robot's replies complete them.
 */
public class AltadenaCoreAdapter implements AltadenaLib.AltadenaLibHandlerIF, ALRobot.Delegate {
    private static final String TAG = "AltadenaCoreAdapter";
    /**
     * Created when the class loads; getInstance returns this object.
     */
    private static final AltadenaCoreAdapter sInstance = new AltadenaCoreAdapter();

    /**
     * Robots seen by discovery, keyed by Bluetooth address; a later sighting of the same address
     * replaces the entry, and startSession can only use robots found here.
     */
    private final Map<String, ALRobot> mDiscoveredRobots = new ConcurrentHashMap<>();
    /**
     * Per-session state keyed by the asset id string: the robot, a one-permit semaphore and the
     * timeout handler handed to each operation.
     */
    private final Map<String, AltadenaNetworkOperationAttributes> mSessions = new ConcurrentHashMap<>();
    /**
     * The operation waiting for a reply, at most one per robot; put just before the operation runs
     * and removed by the first completion or disconnect for that robot.
     */
    private final Map<ALRobot, AltadenaNetworkOperation> mRunningOperations = new ConcurrentHashMap<>();
    /**
     * One worker thread, so queued requests start in the order sendRequest submitted them.
     */
    private final ExecutorService mOperationExecutor = Executors.newSingleThreadExecutor();
    /**
     * Thread whose looper backs mTimeoutHandler, which goes into each session's attributes for its
     * operations.
     */
    private HandlerThread mTimeoutThread;
    private Handler mTimeoutHandler;
    private AltadenaLib mAltadenaLib;
    private DiscoveredAssetCallback mDiscoveryCallback;
    /**
     * Robot of the latest connect that ended XFER_OK; cleared when that robot disconnects or its
     * session stops, and the only target of updateFirmware.
     */
    private ALRobot mLastConnectedRobot;

    public static AltadenaCoreAdapter getInstance() {
        return sInstance;
    }

    /**
     * Must be called before discovery or sessions. It builds the library with this adapter as
     * handler and starts a fresh timeout thread, quitting the previous one if called again;
     * sessions started before a second call keep the handler they were given.
     */
    public void setAppReference(Application app) {
        mAltadenaLib = new AltadenaLib(app, this);
        if (mTimeoutThread != null) mTimeoutThread.quit();
        mTimeoutThread = new HandlerThread("AltadenaOperations");
        mTimeoutThread.start();
        mTimeoutHandler = new Handler(mTimeoutThread.getLooper());
    }

    public DiscoveryScanner getDiscoveryScanner() {
        return mScanner;
    }

    public NetworkSessionHandler getNetworkSession() {
        return mSession;
    }

    /** Sends a firmware image to the robot of the most recent session. */
    public boolean updateFirmware(byte[] image) {
        // Returns false when no robot is connected: none has connected with XFER_OK, or it
        // disconnected or its session was stopped. True only means the image was handed to the
        // robot.
        ALRobot robot = mLastConnectedRobot;
        if (robot == null) return false;
        robot.updateFirmware(image);
        return true;
    }

    // ---- discovery

    private final Scanner mScanner = new Scanner();

    private class Scanner implements DiscoveryScanner, DiscoveryScannerWithCallback {
        @Override
        public boolean startAndWait() {
            return start();
        }

        @Override
        public boolean start() {
            // Fails without scanning when setAppReference has not run or the library fails to
            // initialise; initAltadenaLib is called on every start.
            if (mAltadenaLib == null || !mAltadenaLib.initAltadenaLib()) return false;
            mAltadenaLib.discoverRobots();
            return true;
        }

        @Override
        public boolean start(HashMap<DiscoveryAttributeKey, DiscoveryAttribute> mapProperties, DiscoveredAssetCallback callback) {
            // Stored before starting so robots found right away reach this callback; it stays set
            // after finish, so a later start() without a callback still reports to it.
            mDiscoveryCallback = callback;
            return start();
        }

        @Override
        public void finish() {
            // Stops discovery only; the callback and the robots found so far are kept.
            if (mAltadenaLib != null) mAltadenaLib.stopDiscoveringRobots();
        }
    }

    @Override
    public void bluetoothErrorStatus(ALError error) {
        Log.e(TAG, "Bluetooth error " + error.getErrorCode() + ": " + error.getErrorMessage());
    }

    @Override
    public void didUpdateBluetoothState(ALBluetooth.BluetoothState state) {
        Log.i(TAG, "Bluetooth state " + state);
    }

    @Override
    public void didDiscoverRobot(ALRobot robot) {
        // Recorded before reporting, so a session started from inside the callback can already
        // find the robot.
        mDiscoveredRobots.put(robot.getAddress(), robot);
        // Read once into a local so the null check and the call see the same callback even if
        // start replaces it meanwhile.
        DiscoveredAssetCallback callback = mDiscoveryCallback;
        if (callback != null) {
            callback.discoveredAssetData(DiscoveryType.Altadena,
                    DiscoveredBluetoothAsset.create(robot.getAddress(), robot.getRobotBleName(), robot.getRssi()));
        }
    }

    @Override
    public void finishedDiscoveringRobots() {
        DiscoveredAssetCallback callback = mDiscoveryCallback;
        if (callback != null) callback.finishedDiscovering(DiscoveryType.Altadena);
    }

    // ---- session

    private final NetworkSessionHandler mSession = new NetworkSessionHandler() {
        /** address: the robot's Bluetooth address, as discovered. */
        @Override
        public void startSession(AssetId assetId, String address) {
            // The address must be one reported by didDiscoverRobot; otherwise the call only logs,
            // no session exists, and later sendRequest calls for this asset fail.
            ALRobot robot = mDiscoveredRobots.get(address);
            if (robot == null) {
                Log.e(TAG, "No discovered Altadena robot at " + address);
                return;
            }
            // Replaces any earlier session of the same asset id. The semaphore has one permit, so
            // the session runs one operation at a time.
            mSessions.put(assetId.getId(), new AltadenaNetworkOperationAttributes(robot, new Object(), new Semaphore(1),
                    assetId, mTimeoutHandler));
            // Replies for this robot come back to this adapter's ALRobot.Delegate methods.
            robot.connect(AltadenaCoreAdapter.this);
        }

        @Override
        public void stopSession(AssetId assetId) {
            // Unknown ids do nothing. mLastConnectedRobot is cleared before disconnecting, so
            // updateFirmware cannot pick a robot that is being disconnected.
            AltadenaNetworkOperationAttributes attributes = mSessions.remove(assetId.getId());
            if (attributes != null && attributes.getSessionRobot() == mLastConnectedRobot) mLastConnectedRobot = null;
            if (attributes != null) attributes.getSessionRobot().disconnect();
        }

        @Override
        public void sendRequest(AssetId assetId, String requestKey, String requestIdentifier, String jsonRequest,
                                double timeout, NetworkJsonCallback callback) {
            AltadenaNetworkOperationAttributes attributes = mSessions.get(assetId.getId());
            // The factory picks the operation for requestKey; a null result means the key is not
            // supported.
            AltadenaNetworkOperation operation = attributes == null ? null : AltadenaNetworkOperationFactory.getOperation(
                    attributes, requestKey, requestIdentifier, jsonRequest, timeout, callback);
            if (operation == null) {
                // Both failures are reported at once with code 4; the message tells a missing
                // session from an unsupported key.
                String message = (attributes == null ? "No Altadena session for " + assetId.getId() : "Unsupported request " + requestKey);
                callback.onFailure(NetworkResponse.create(assetId, null, requestKey, 4),
                        Error.create(4, message, ErrorUtils.createInfoMapForException(new IllegalArgumentException(message))));
                return;
            }
            // The rest runs on the worker thread, so sendRequest returns before the operation
            // starts.
            mOperationExecutor.execute(() -> {
                try {
                    // Waits for the session's one permit. This class never releases it, so a
                    // further request of the same session waits here until the permit taken by the
                    // previous one is released.
                    attributes.getOperationSemaphore().acquire();
                } catch (InterruptedException e) {
                    // Restores the interrupt flag and drops the request.
                    Thread.currentThread().interrupt();
                    return;
                }
                // Registered before run so a reply that arrives during run finds the operation.
                mRunningOperations.put(attributes.getSessionRobot(), operation);
                operation.run();
            });
        }
    };

    // ---- robot replies

    @Override
    public void didConnect(ALRobot robot, ALStateMachine.FSM_COMPLETION_STATUS status) {
        Log.i(TAG, "Connected to " + robot.getAddress() + " (" + robot.BLID + "): " + status);
        // Any other status leaves mLastConnectedRobot as it was.
        if (status == ALStateMachine.FSM_COMPLETION_STATUS.XFER_OK) mLastConnectedRobot = robot;
    }

    @Override
    public void didDisconnect(ALRobot robot) {
        if (robot == mLastConnectedRobot) mLastConnectedRobot = null;
        // Fails the waiting operation, if any, with code 3 so its callback is not left waiting.
        AltadenaNetworkOperation operation = mRunningOperations.remove(robot);
        if (operation != null) {
            operation.onFailure(Error.create(3, "Robot disconnected", ErrorUtils.createInfoMapForException(new IllegalStateException("disconnected"))));
        }
    }

    @Override
    public void didCompleteCommand(ALRobot robot, ALStateMachine.FSM_COMPLETION_STATUS status,
                                   ALRobotCommands.ROBOT_COMMAND request, ALRobotCommands.ROBOT_COMMAND response) {
        // Removed before handling, so each operation completes once; a second reply for the robot
        // finds nothing and is ignored.
        AltadenaNetworkOperation operation = mRunningOperations.remove(robot);
        if (operation == null) return;
        // A status other than XFER_OK fails the operation with code 3 and the status name.
        if (status != ALStateMachine.FSM_COMPLETION_STATUS.XFER_OK) {
            operation.onFailure(Error.create(3, "Robot command failed: " + status,
                    ErrorUtils.createInfoMapForException(new IllegalStateException(status.name()))));
            return;
        }
        try {
            operation.onSuccess(toJson(response).toString());
        } catch (JSONException e) {
            // A JSON error while building the reply goes to the operation's own parse-error
            // handling instead of onSuccess.
            operation.handleJsonParseError(e);
        }
    }

    /** A reply in the keys that the matching set request uses. */
    static JSONObject toJson(ALRobotCommands.ROBOT_COMMAND response) throws JSONException {
        // Each branch copies the reply's fields under fixed keys. A reply type not listed gives an
        // empty object, serialised as {}. Example: a GET_VOLUME_RESPONSE with level 7 becomes
        // {"volume_level":7}.
        JSONObject json = new JSONObject();
        if (response instanceof ALRobotCommands.GET_NAME_RESPONSE) {
            json.put("robot_name", ((ALRobotCommands.GET_NAME_RESPONSE) response).name);
        } else if (response instanceof ALRobotCommands.GET_VOLUME_RESPONSE) {
            json.put("volume_level", ((ALRobotCommands.GET_VOLUME_RESPONSE) response).level);
        } else if (response instanceof ALRobotCommands.GET_WETNESS_RESPONSE) {
            ALRobotCommands.GET_WETNESS_RESPONSE r = (ALRobotCommands.GET_WETNESS_RESPONSE) response;
            json.put("wet_pad_level", r.wet_level).put("damp_pad_level", r.damp_level)
                    .put("reusable_wet_pad_level", r.reusable_wet_level).put("reusable_damp_pad_level", r.reusable_damp_level);
        } else if (response instanceof ALRobotCommands.GET_ROOM_CONFINE_RESPONSE) {
            // The integer becomes a boolean: 0 is false and any other value is true, so 2 gives
            // {"room_confine":true}.
            json.put("room_confine", ((ALRobotCommands.GET_ROOM_CONFINE_RESPONSE) response).confinement != 0);
        } else if (response instanceof ALRobotCommands.GET_ROBOT_REGISTERED_RESPONSE) {
            // Same mapping as room_confine: any nonzero value means registered.
            json.put("robot_registered", ((ALRobotCommands.GET_ROBOT_REGISTERED_RESPONSE) response).registered != 0);
        } else if (response instanceof ALRobotCommands.GET_BATTERY_RESPONSE) {
            ALRobotCommands.GET_BATTERY_RESPONSE r = (ALRobotCommands.GET_BATTERY_RESPONSE) response;
            json.put("battery_level", r.level).put("current_voltage", r.current_voltage).put("min_voltage", r.min_voltage)
                    .put("max_voltage", r.max_voltage).put("current_charge", r.current_charge).put("max_charge", r.max_charge);
        } else if (response instanceof ALRobotCommands.GET_STATUS_RESPONSE) {
            ALRobotCommands.GET_STATUS_RESPONSE r = (ALRobotCommands.GET_STATUS_RESPONSE) response;
            json.put("runtime", r.runtime).put("robot_state", r.robot_state).put("mission_status", r.mission_status);
        } else if (response instanceof ALRobotCommands.GET_PAD_TYPE_RESPONSE) {
            json.put("pad_type", ((ALRobotCommands.GET_PAD_TYPE_RESPONSE) response).pad_type);
        }
        return json;
    }
}
