/*
 * Drives one robot over a GATT link through a chain of state machines. connect opens the link, and
 * the callback finds the service and turns on status notifications. It then runs a
 * connection-interval machine followed by an identify machine before it reports didConnect. Each
 * public command becomes a send-command machine handed to start, which runs it at once or queues
 * it behind the running one, and status notifications and reads are decoded in onStatus and fed to
 * cycle. currentFsm, waitingFsms, gatt and the characteristics are shared by the caller's thread,
 * the GATT callback thread and statusTimer's thread.
 */
package com.ixvetix.altadenalib;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;

import com.ixvetix.common.logging.Log;

import java.util.ArrayDeque;
import java.util.Queue;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

/**
 * One Altadena robot over BLE GATT. A command goes to the command characteristic as the opcode and
 * a little-endian 32-bit parameter; the robot answers on the status characteristic with a 32-bit
 * little-endian word, status byte in bits 24-31 and parameter in bits 0-23 (ALBtCmdDefs.MK_STATUS).
 * Each answer cycles the running state machine; one machine runs at a time, and the next waits
 * until it completes and the robot is connected. Data goes out on the data characteristic and is
 * read back from it after CMD_STAGE_DATA.
 */
public class ALRobot {
    static final String TAG = "ALRobot";

    /**
     * Passed on to the running machine's cancel; ALRobot itself does not call cancelled.
     */
    public interface CancelHandler {
        void cancelled();
    }

    public interface Delegate {
        /**
         * Called with XFER_OK once identification succeeds, with APP_INFO when the service is
         * missing, or with the failing status of the connection-interval or identify machine.
         */
        void didConnect(ALRobot robot, ALStateMachine.FSM_COMPLETION_STATUS status);

        /**
         * Called from the GATT callback whenever the link reports the disconnected state.
         */
        void didDisconnect(ALRobot robot);

        /**
         * response is the decoded reply of a get command, or null.
         */
        void didCompleteCommand(ALRobot robot, ALStateMachine.FSM_COMPLETION_STATUS status,
                                ALRobotCommands.ROBOT_COMMAND request, ALRobotCommands.ROBOT_COMMAND response);
    }

    /**
     * ALRobot itself neither sets nor reads these six public fields.
     */
    public String BLID;
    public String skuNumber;
    public String btDiscoveryVersion;
    public byte majorVersion;
    public byte minorVersion;
    public byte applicationId;

    private final BluetoothDevice device;
    /**
     * Signal strength as given to the constructor; nothing here refreshes it.
     */
    private final int rssi;
    private String serialNumber;
    private String robotName;
    private Delegate delegate;
    /**
     * Non-null from connect until disconnect or a disconnected callback; together with statusChar
     * it decides isConnected.
     */
    private BluetoothGatt gatt;
    private BluetoothGattCharacteristic commandChar;
    /**
     * Set on service discovery and cleared by connect and by disconnection, so isConnected stays
     * false until the service has been found.
     */
    private BluetoothGattCharacteristic statusChar;
    private BluetoothGattCharacteristic dataChar;
    /**
     * Last value read from the data characteristic; it is never null and stays empty until the
     * first read.
     */
    private byte[] dataCharData = new byte[0];
    /**
     * The single machine being cycled; replies that arrive while it is null are dropped by cycle.
     */
    private ALStateMachine currentFsm;
    /**
     * Deferred start calls, run one per completed machine; connect clears them.
     */
    private final Queue<Runnable> waitingFsms = new ArrayDeque<>();
    /**
     * Daemon timer for delayed status reads and for reporting failed command writes off the
     * caller's thread; a cancelled Timer cannot schedule again, so connect replaces it.
     */
    private Timer statusTimer = new Timer("ALRobot", true);
    /**
     * Outer instance that the inner command and response classes are created from.
     */
    private final ALRobotCommands commands = new ALRobotCommands();

    public ALRobot(BluetoothDevice device, int rssi) {
        this.device = device;
        this.rssi = rssi;
    }

    public String getAddress() {
        return device.getAddress();
    }

    public int getRssi() {
        return rssi;
    }

    public String getRobotBleName() {
        return device.getName();
    }

    public String getRobotName() {
        return robotName;
    }

    void updateRobotName(String name) {
        // Cuts the name at its first NUL character, e.g. "Mop\0\0" becomes "Mop"; a name without
        // NUL is kept whole.
        int end = name.indexOf(0);
        robotName = end >= 0 ? name.substring(0, end) : name;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    /**
     * Connects, turns on status notifications, tells the robot the phone's OS and identifies it
     * (serial number, BLID, name); the delegate then hears didConnect.
     */
    public synchronized void connect(Delegate delegate) {
        this.delegate = delegate;
        // Resets link state so a reconnect starts with no machine running and with isConnected
        // false until services are found.
        statusChar = null;
        currentFsm = null;
        waitingFsms.clear();
        // disconnect may already have cancelled the old timer, and a fresh one is needed before
        // any schedule call.
        statusTimer.cancel();
        statusTimer = new Timer("ALRobot", true);
        // autoConnect false makes a direct connection attempt; the result arrives in
        // onConnectionStateChange.
        gatt = device.connectGatt(AltadenaLib.context, false, gattCallback);
    }

    public void disconnect() {
        if (gatt != null) {
            // gatt is nulled here, so a later disconnected callback for this handle sees gatt != g
            // and does not close it again.
            gatt.disconnect();
            gatt.close();
            gatt = null;
        }
        // Pending status reads are dropped, and later schedule calls throw IllegalStateException,
        // which is caught and logged until connect makes a new timer.
        statusTimer.cancel();
    }

    public boolean isConnected() {
        return gatt != null && statusChar != null;
    }

    public synchronized void cancel(CancelHandler cancelHandler) {
        if (currentFsm != null) {
            currentFsm.cancel(cancelHandler);
            // Steps the machine at once with an OK status rather than waiting for the robot's next
            // reply; with no machine running, the handler is never passed on.
            cycle(0, ALBtCmdDefs.STATUS_OK);
        }
    }

    // ---- robot commands

    public void getName() {
        sendRobotCommand(commands.new GET_NAME_COMMAND());
    }

    public void setName(String name) {
        ALRobotCommands.SET_NAME_COMMAND command = commands.new SET_NAME_COMMAND();
        command.name = name;
        sendRobotCommand(command);
    }

    public void getVolume() {
        sendRobotCommand(commands.new GET_VOLUME_COMMAND());
    }

    public void setVolume(byte level) {
        ALRobotCommands.SET_VOLUME_COMMAND command = commands.new SET_VOLUME_COMMAND();
        command.level = level;
        sendRobotCommand(command);
    }

    public void getWetnessLevels() {
        sendRobotCommand(commands.new GET_WETNESS_COMMAND());
    }

    public void setWetness(byte type, byte level) {
        ALRobotCommands.SET_WETNESS_COMMAND command = commands.new SET_WETNESS_COMMAND();
        command.type = type;
        command.level = level;
        sendRobotCommand(command);
    }

    public void getRoomConfinement() {
        sendRobotCommand(commands.new GET_ROOM_CONFINE_COMMAND());
    }

    public void setRoomConfinement(byte confinement) {
        ALRobotCommands.SET_ROOM_CONFINE_COMMAND command = commands.new SET_ROOM_CONFINE_COMMAND();
        command.confinement = confinement;
        sendRobotCommand(command);
    }

    public void getRobotRegistered() {
        sendRobotCommand(commands.new GET_ROBOT_REGISTERED_COMMAND());
    }

    public void setRobotRegistered(byte registered) {
        ALRobotCommands.SET_ROBOT_REGISTERED_COMMAND command = commands.new SET_ROBOT_REGISTERED_COMMAND();
        command.registered = registered;
        sendRobotCommand(command);
    }

    public void getBatteryLevel() {
        sendRobotCommand(commands.new GET_BATTERY_COMMAND());
    }

    public void getStatus() {
        sendRobotCommand(commands.new GET_STATUS_COMMAND());
    }

    public void getPadType() {
        sendRobotCommand(commands.new GET_PAD_TYPE_COMMAND());
    }

    public void reset() {
        sendRobotCommand(commands.new ROBOT_RESET_COMMAND());
    }

    public void startClean() {
        sendRobotCommand(commands.new START_CLEAN_COMMAND());
    }

    public void stopClean() {
        sendRobotCommand(commands.new STOP_CLEAN_COMMAND());
    }

    public void powerOff() {
        sendRobotCommand(commands.new ROBOT_OFF_COMMAND());
    }

    public void beep() {
        sendRobotCommand(commands.new BEEP_COMMAND());
    }

    public void spotClean() {
        sendRobotCommand(commands.new SPOT_CLEAN_COMMAND());
    }

    public void spray(short durationMs) {
        ALRobotCommands.SPRAY_COMMAND command = commands.new SPRAY_COMMAND();
        command.duration = durationMs;
        sendRobotCommand(command);
    }

    public void enableVibration(boolean enable) {
        ALRobotCommands.VIBRATE_COMMAND command = commands.new VIBRATE_COMMAND();
        command.enable = (byte) (enable ? 1 : 0);
        sendRobotCommand(command);
    }

    /**
     * Sends a firmware image (24-byte preamble, then the image); the delegate hears
     * didCompleteCommand with a null request when it is done.
     */
    public void updateFirmware(byte[] image) {
        final ALFswUpdateStateMachine fsm = new ALFswUpdateStateMachine();
        fsm.initFirmwareImage(image);
        start(fsm, status -> delegate.didCompleteCommand(this, status, null, null));
    }

    private void sendRobotCommand(final ALRobotCommands.ROBOT_COMMAND command) {
        final ALSendCommandStateMachine fsm = new ALSendCommandStateMachine();
        fsm.setCommandToSend(command);
        start(fsm, status -> {
            ALRobotCommands.ROBOT_COMMAND response = null;
            byte[] reply = fsm.returnedData();
            // A response object is built only for a successful transfer that returned data for a
            // get command; set and action commands, failures and cancels give a null response.
            if (status == ALStateMachine.FSM_COMPLETION_STATUS.XFER_OK && reply != null) {
                // responseFor picks the type from the request's cmd_id, then initWithData and
                // unpack decode the reply into it.
                response = responseFor(command.header.cmd_id);
                if (response != null) {
                    response.initWithData(reply);
                    response.unpack();
                }
            }
            if (delegate != null) delegate.didCompleteCommand(this, status, command, response);
        });
    }

    /**
     * Maps each of the eight get ids to a fresh response object; any other id yields null.
     */
    private ALRobotCommands.ROBOT_COMMAND responseFor(byte cmdId) {
        switch (cmdId) {
            case ALRobotCommands.ROBOT_CMD_GET_WETNESS: return commands.new GET_WETNESS_RESPONSE();
            case ALRobotCommands.ROBOT_CMD_GET_VOLUME: return commands.new GET_VOLUME_RESPONSE();
            case ALRobotCommands.ROBOT_CMD_GET_NAME: return commands.new GET_NAME_RESPONSE();
            case ALRobotCommands.ROBOT_CMD_GET_ROOM_CONFINE: return commands.new GET_ROOM_CONFINE_RESPONSE();
            case ALRobotCommands.ROBOT_CMD_GET_STATUS: return commands.new GET_STATUS_RESPONSE();
            case ALRobotCommands.ROBOT_CMD_GET_BATTERY: return commands.new GET_BATTERY_RESPONSE();
            case ALRobotCommands.ROBOT_CMD_GET_PAD_TYPE: return commands.new GET_PAD_TYPE_RESPONSE();
            case ALRobotCommands.ROBOT_CMD_GET_ROBOT_REGISTERED: return commands.new GET_ROBOT_REGISTERED_RESPONSE();
            default: return null;
        }
    }

    private synchronized void start(ALStateMachine fsm, ALStateMachine.CompletionHandler handler) {
        // A busy or unconnected robot defers the whole call; when it runs, the deferred start
        // checks both conditions again and goes back to the tail of the queue if it still cannot
        // run.
        if (currentFsm != null || !isConnected()) {
            waitingFsms.add(() -> start(fsm, handler));
            return;
        }
        currentFsm = fsm;
        fsm.initWithRobot(this, status -> {
            // Cleared before the handler runs, so a handler that starts another machine, as
            // onReady does, gets it started at once and ahead of the queue.
            currentFsm = null;
            handler.handleCompletion(status);
            // The oldest deferred start is taken only when the handler started nothing, so at most
            // one machine is ever current.
            Runnable next = currentFsm == null ? waitingFsms.poll() : null;
            if (next != null) next.run();
        });
        // Starts the new machine with a zero parameter and OK status, as if a reply had arrived.
        cycle(0, ALBtCmdDefs.STATUS_OK);
    }

    private synchronized void cycle(int parameter, byte status) {
        ALStateMachine fsm = currentFsm;
        // Replies with no running machine are dropped; otherwise the machine is stepped again with
        // the same parameter and status while it returns FSM_CALL_AGAIN, and any other result
        // leaves it waiting for the next reply.
        if (fsm == null) return;
        while (fsm.cycleMachineWithParameter(parameter, status) == ALStateMachine.FSM_STATUS.FSM_CALL_AGAIN) ;
    }

    // ---- link level, called by the state machines

    void sendCommand(byte cmd, int parameter) {
        // Opcode first, then the parameter little-endian, e.g. parameter 0x00123456 gives cmd, 56,
        // 34, 12, 00.
        byte[] value = {cmd, (byte) parameter, (byte) (parameter >> 8), (byte) (parameter >> 16), (byte) (parameter >> 24)};
        // A delay of 0 hands the failed status to the timer thread, so it reaches cycle after this
        // call returns; with gatt or commandChar null, no status is scheduled.
        if (!write(commandChar, value, BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT) && gatt != null && commandChar != null) {
            // A rejected write is answered as a failed status once the caller waits for the reply.
            try {
                statusTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        cycle(0, ALBtCmdDefs.STATUS_FAILED);
                    }
                }, 0);
            } catch (IllegalStateException e) {
                Log.w(TAG, "Status timer already cancelled");
            }
        }
    }

    /**
     * Asks the robot to put len bytes of its data area, from address, into the data characteristic.
     */
    void stageDataFromAddress(short address, byte len) {
        // len fills bits 16-23 and address fills bits 0-15, e.g. address 0x0100 with len 20 gives
        // 0x00140100.
        sendCommand(ALBtCmdDefs.CMD_STAGE_DATA, ((len & 0xFF) << 16) | (address & 0xFFFF));
    }

    void readData() {
        // The read result comes back through onCharacteristicRead, which stores dataCharData and
        // cycles; a read that cannot start is reported as a failed status at once.
        if (gatt == null || dataChar == null || !gatt.readCharacteristic(dataChar)) {
            cycle(0, ALBtCmdDefs.STATUS_FAILED);
        }
    }

    byte[] getDataCharData() {
        return dataCharData;
    }

    ALError sendUnacknowledgedData(byte[] data) {
        // A no-response write; true from writeCharacteristic only means the write was started, and
        // a null return means success.
        if (!write(dataChar, data, BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE)) {
            return new ALError(ALError.ALErrorCode.ALOperationFailedError, "Data write failed");
        }
        return null;
    }

    /**
     * Reads the status characteristic again after the given number of seconds, for a robot that
     * has not answered yet.
     */
    void updateStatus(float seconds) {
        try {
            // Seconds become milliseconds by truncation, e.g. 0.25 gives 250 and 0.0005 gives 0.
            statusTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // gatt and statusChar are read when the task fires, so a link closed in the
                    // meantime is skipped; the value arrives through onCharacteristicRead just
                    // like a notification.
                    BluetoothGatt g = gatt;
                    if (g != null && statusChar != null) g.readCharacteristic(statusChar);
                }
            }, (long) (seconds * 1000));
        } catch (IllegalStateException e) {
            Log.w(TAG, "Status timer already cancelled");
        }
    }

    void animateRx() {
        Log.v(TAG, "rx " + getAddress());
    }

    void animateTx() {
        Log.v(TAG, "tx " + getAddress());
    }

    void setProgress(int done, int total) {
        Log.i(TAG, "progress " + done + "/" + total);
    }

    void log(String message) {
        Log.i(TAG, message);
    }

    private boolean write(BluetoothGattCharacteristic characteristic, byte[] value, int writeType) {
        // gatt is copied once, because the callback thread may null it between the check and the
        // write.
        BluetoothGatt g = gatt;
        if (g == null || characteristic == null) return false;
        // Write type and value are set on the shared characteristic object before each write.
        characteristic.setWriteType(writeType);
        characteristic.setValue(value);
        return g.writeCharacteristic(characteristic);
    }

    private void onStatus(byte[] value) {
        // Values shorter than four bytes are dropped without stepping the machine.
        if (value == null || value.length < 4) return;
        // Example: bytes 10 00 00 02 give word 0x02000010, so the parameter is 0x000010 and the
        // status byte is 0x02.
        int word = (value[0] & 0xFF) | (value[1] & 0xFF) << 8 | (value[2] & 0xFF) << 16 | (value[3] & 0xFF) << 24;
        cycle(word & 0xFFFFFF, (byte) (word >>> 24));
    }

    private void onReady() {
        // The identify machine starts only after the connection-interval machine reports XFER_OK;
        // because it starts inside that completion, it runs before anything queued, and whichever
        // machine ends the chain reports to didConnect.
        start(new ALConIntervalStateMachine(), osStatus -> {
            if (osStatus != ALStateMachine.FSM_COMPLETION_STATUS.XFER_OK) {
                delegate.didConnect(this, osStatus);
                return;
            }
            start(new ALIdRobotStateMachine(), status -> delegate.didConnect(this, status));
        });
    }

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                // Services are discovered on each connect, and isConnected stays false until
                // onServicesDiscovered sets statusChar.
                g.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // statusChar is cleared for any handle, which makes isConnected false; gatt is
                // nulled and closed only when g is still the current handle, so a newer connection
                // is left alone.
                statusChar = null;
                if (gatt == g) {
                    gatt = null;
                    g.close();
                }
                if (delegate != null) delegate.didDisconnect(ALRobot.this);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            // The status argument is not checked; only the presence of the service decides the
            // outcome.
            BluetoothGattService service = g.getService(UUID.fromString(ALBluetooth.cUUID_ALTADENA_SERVICE));
            if (service == null) {
                Log.e(TAG, "No Altadena service on " + getAddress());
                delegate.didConnect(ALRobot.this, ALStateMachine.FSM_COMPLETION_STATUS.APP_INFO);
                return;
            }
            // A missing command or data characteristic leaves its field null, which write and
            // readData treat as a failure.
            commandChar = service.getCharacteristic(UUID.fromString(ALBluetooth.cUUID_CHAR_COMMAND));
            dataChar = service.getCharacteristic(UUID.fromString(ALBluetooth.cUUID_CHAR_DATA));
            statusChar = service.getCharacteristic(UUID.fromString(ALBluetooth.cUUID_CHAR_STATUS));
            g.setCharacteristicNotification(statusChar, true);
            BluetoothGattDescriptor config = statusChar.getDescriptor(UUID.fromString(ALBluetooth.CLIENT_CHARACTERISTIC_CONFIG));
            // When the descriptor write starts, onReady waits for onDescriptorWrite; with no
            // descriptor, or a write that cannot start, it runs at once.
            if (config != null) {
                config.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                if (g.writeDescriptor(config)) return;
            }
            onReady();
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            // Runs whatever the write status and whichever descriptor was written.
            onReady();
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
            // Characteristics are matched by UUID, and notifications from any other characteristic
            // are ignored.
            if (statusChar != null && characteristic.getUuid().equals(statusChar.getUuid())) onStatus(characteristic.getValue());
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            if (statusChar != null && characteristic.getUuid().equals(statusChar.getUuid())) {
                // A status read scheduled by updateStatus is handled like a notification, without
                // checking the GATT status.
                onStatus(characteristic.getValue());
            } else if (dataChar != null && characteristic.getUuid().equals(dataChar.getUuid())) {
                byte[] value = characteristic.getValue();
                // A null value is stored as an empty array, and the machine learns of a failed
                // read through STATUS_FAILED.
                dataCharData = value != null ? value : new byte[0];
                cycle(0, status == BluetoothGatt.GATT_SUCCESS ? ALBtCmdDefs.STATUS_OK : ALBtCmdDefs.STATUS_FAILED);
            }
        }
    };
}
