/*
 * Runs ALRobot against Robolectric's GATT with a fake robot spliced into the callback path. Writes
 * to the data characteristic collect in received. A write to any other characteristic is a
 * command: a worker thread answers it by setting the status characteristic and notifying the app,
 * and CMD_STAGE_DATA exposes a slice of memory for the app to read. Delegate results go into
 * events, which each test polls in order. Setup builds the link and connected brings it up.
 */
package com.ixvetix.altadenalib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.BluetoothStatusCodes;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * A robot command over BLE: the app side is ALRobot and its state machines on Robolectric's GATT;
 * the robot side answers each command on the status characteristic, as the device does.
 */
@RunWith(RobolectricTestRunner.class)
public class ALRobotTest {
    /**
     * Delegate callbacks can arrive on other threads. Tests poll with a timeout, so a missing
     * event yields null and fails the assert instead of hanging.
     */
    private final BlockingQueue<Object> events = new LinkedBlockingQueue<>();
    /**
     * A single thread answers commands one at a time, in the order they were written, off the
     * write callback.
     */
    private final ExecutorService robotThread = Executors.newSingleThreadExecutor();
    /**
     * Holds the bytes written to the data characteristic since the last CMD_DATA_XFER_START. The
     * checksum and the command payload are both read from it.
     */
    private final ByteArrayOutputStream received = new ByteArrayOutputStream();
    private final ALRobotCommands commands = new ALRobotCommands();
    /**
     * Memory that CMD_STAGE_DATA slices. After each CMD_SEND_CMD it is replaced by the packed
     * reply.
     */
    private byte[] memory = new byte[64];
    private byte[] lastCommand;
    /**
     * Status byte the fake returns for CMD_SEND_CMD. A test changes it to make the robot refuse
     * commands.
     */
    private byte sendCommandStatus = ALBtCmdDefs.STATUS_OK;
    private ALRobot robot;
    private ShadowBluetoothGatt shadowGatt;
    private BluetoothGatt gatt;
    private BluetoothGattCallback robotSide;

    private BluetoothGattCharacteristic characteristic(BluetoothGattService service, String uuid, int properties) {
        BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(UUID.fromString(uuid), properties, 0);
        service.addCharacteristic(c);
        return c;
    }

    @Before
    public void connect() throws Exception {
        AltadenaLib.context = RuntimeEnvironment.getApplication();
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55");
        robot = new ALRobot(device, -40);
        robot.connect(new ALRobot.Delegate() {
            public void didConnect(ALRobot r, ALStateMachine.FSM_COMPLETION_STATUS status) { events.add(status); }
            public void didDisconnect(ALRobot r) { }
            public void didCompleteCommand(ALRobot r, ALStateMachine.FSM_COMPLETION_STATUS status,
                                           ALRobotCommands.ROBOT_COMMAND request, ALRobotCommands.ROBOT_COMMAND response) {
                // The delegate queues the decoded reply when there is one and the completion
                // status otherwise, so tests watch a single queue.
                events.add(response != null ? response : status);
            }
        });
        // This is the GATT that robot.connect opened on the device.
        gatt = shadowOf(device).getBluetoothGatts().get(0);
        shadowGatt = shadowOf(gatt);
        BluetoothGattService service = new BluetoothGattService(UUID.fromString(ALBluetooth.cUUID_ALTADENA_SERVICE), 0);
        BluetoothGattCharacteristic command = characteristic(service, ALBluetooth.cUUID_CHAR_COMMAND, BluetoothGattCharacteristic.PROPERTY_WRITE);
        BluetoothGattCharacteristic data = characteristic(service, ALBluetooth.cUUID_CHAR_DATA,
                BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE);
        BluetoothGattCharacteristic status = characteristic(service, ALBluetooth.cUUID_CHAR_STATUS,
                BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_NOTIFY);
        shadowGatt.addDiscoverableService(service);

        // The app's callback is captured before it is replaced, so robotSide can forward to it.
        BluetoothGattCallback app = shadowGatt.getGattCallback();
        // Connection, discovery and read callbacks pass straight through to the app. Writes become
        // the robot's reply.
        robotSide = new BluetoothGattCallback() {
            @Override public void onConnectionStateChange(BluetoothGatt g, int s, int state) { app.onConnectionStateChange(g, s, state); }
            @Override public void onServicesDiscovered(BluetoothGatt g, int s) { app.onServicesDiscovered(g, s); }
            @Override public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, int s) { app.onCharacteristicRead(g, c, s); }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int s) {
                // The value is copied at once because the characteristic can be overwritten by a
                // later write before the worker runs.
                byte[] value = c.getValue().clone();
                // Data writes only accumulate; they get no status notification.
                if (c == data) {
                    received.write(value, 0, value.length);
                    return;
                }
                robotThread.execute(() -> {
                    // Byte 0 is the opcode and bytes 1-3 form a 24-bit little-endian parameter.
                    // For example, bytes 05 10 00 02 give opcode 5 and parameter 0x020010.
                    int param = (value[1] & 0xFF) | (value[2] & 0xFF) << 8 | (value[3] & 0xFF) << 16;
                    int answer = answer(value[0], param);
                    // The status word is sent little-endian, so the status byte is the last of the
                    // four bytes.
                    status.setValue(new byte[]{(byte) answer, (byte) (answer >> 8), (byte) (answer >> 16), (byte) (answer >> 24)});
                    app.onCharacteristicChanged(g, status);
                });
            }

            /** Returns the status word: status byte in bits 24-31, parameter below. */
            private int answer(byte cmd, int param) {
                switch (cmd) {
                    case ALBtCmdDefs.CMD_GET_APP_INFO: return 0x010002;
                    case ALBtCmdDefs.CMD_STAGE_DATA:
                        // The low 16 bits are the address and the top 8 bits the length. Parameter
                        // 0x080010 stages 8 bytes from address 16, which are the identifier bytes
                        // set up at the end of setup.
                        int address = param & 0xFFFF;
                        data.setValue(Arrays.copyOfRange(memory, address, address + (param >> 16)));
                        return 0;
                    case ALBtCmdDefs.CMD_DATA_XFER_START:
                        received.reset();
                        return 0;
                    case ALBtCmdDefs.CMD_BLOCK_END:
                        int sum = 0;
                        for (byte b : received.toByteArray()) sum += b & 0xFF;
                        // The sum of all received bytes, cut to 24 bits, must equal the parameter;
                        // received bytes 03 03 06 need 12. A mismatch puts STATUS_CHKSUM in the
                        // top byte.
                        return (sum & 0xFFFFFF) == param ? 0 : ALBtCmdDefs.STATUS_CHKSUM << 24;
                    case ALBtCmdDefs.CMD_SEND_CMD:
                        // The parameter is the command length. Received bytes are cut to, or
                        // zero-padded up to, that many.
                        lastCommand = Arrays.copyOf(received.toByteArray(), param);
                        ALRobotCommands.GET_VOLUME_RESPONSE reply = commands.new GET_VOLUME_RESPONSE();
                        reply.level = 7;
                        // Whatever command was sent, the reply is a level-7 volume response placed
                        // at address 0 for the app to stage and read.
                        memory = reply.pack().clone();
                        // The status byte goes in the top 8 bits and the reply length below it.
                        return sendCommandStatus << 24 | memory.length;
                    default: return 0;
                }
            }
        };
        shadowGatt.setGattCallback(robotSide);
        // Identifier bytes go at 16..23 and a NUL-terminated name at 24..27. The connection
        // sequence reads them back, as the BLID and name asserts show.
        System.arraycopy(new byte[]{1, 2, 3, 4, 5, 6, 7, 8}, 0, memory, 16, 8);
        System.arraycopy("Mop\0".getBytes(), 0, memory, 24, 4);
    }

    /** The link comes up: ALRobot sets the OS, identifies the robot and reports didConnect. */
    private void connected() throws Exception {
        // Calling the wrapper reports the link as up to the app side, which then runs its
        // connection steps through the fake.
        robotSide.onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        assertEquals(ALStateMachine.FSM_COMPLETION_STATUS.XFER_OK, events.poll(10, TimeUnit.SECONDS));
    }

    @Test
    public void getVolumeIsEncodedSentAndItsReplyDecoded() throws Exception {
        connected();
        assertEquals("0x0102030405060708", robot.BLID);
        assertEquals("Mop", robot.getRobotName());

        robot.getVolume();
        Object result = events.poll(10, TimeUnit.SECONDS);
        // The volume reply arrives through the delegate already decoded into a response object.
        assertEquals(7, ((ALRobotCommands.GET_VOLUME_RESPONSE) result).level);
        // opcode 3, total size 3, checksum 3 + 3
        assertArrayEquals(new byte[]{ALRobotCommands.ROBOT_CMD_GET_VOLUME, 3, 6}, lastCommand);
    }

    @Test
    public void failedSendCommandIsReportedWithoutReply() throws Exception {
        connected();
        // Every CMD_SEND_CMD after this point answers with STATUS_FAILED.
        sendCommandStatus = ALBtCmdDefs.STATUS_FAILED;
        robot.beep();
        // the robot keeps refusing: ALRobot reads the status again twice, the third refusal fails
        assertEquals(ALStateMachine.FSM_COMPLETION_STATUS.SEND_CMD_FAIL, events.poll(10, TimeUnit.SECONDS));
    }

    @Test
    public void rejectedCommandWriteIsReportedAsAFailure() throws Exception {
        connected();
        // the stack turns the command write down, as while another GATT operation is in progress
        shadowGatt.setWriteCharacteristicResult(BluetoothStatusCodes.ERROR_GATT_WRITE_REQUEST_BUSY);
        robot.beep();
        // The refused write is reported as a reset timeout, not as a send failure.
        assertEquals(ALStateMachine.FSM_COMPLETION_STATUS.RESET_TMO, events.poll(10, TimeUnit.SECONDS));
    }

    @Test
    public void cancellingAFirmwareUpdateTellsTheCancelHandler() throws Exception {
        connected();
        robot.updateFirmware(new byte[64]);
        robot.cancel(() -> events.add("cancelled"));
        // The delegate reports CANCELLED before the cancel handler runs, and the polls check that
        // order.
        assertEquals(ALStateMachine.FSM_COMPLETION_STATUS.CANCELLED, events.poll(10, TimeUnit.SECONDS));
        assertEquals("cancelled", events.poll(10, TimeUnit.SECONDS));
    }

    @Test
    public void commandsSentBackToBackEachCompleteWithTheirOwnReply() throws Exception {
        connected();
        // The beep is issued before the volume request has completed. Both still complete, in
        // issue order.
        robot.getVolume();
        robot.beep();
        assertEquals(7, ((ALRobotCommands.GET_VOLUME_RESPONSE) events.poll(10, TimeUnit.SECONDS)).level);
        // a beep's reply is not decoded
        assertEquals(ALStateMachine.FSM_COMPLETION_STATUS.XFER_OK, events.poll(10, TimeUnit.SECONDS));
        // lastCommand holds the latest command, here the beep: opcode, size 3, and a checksum of
        // opcode plus 3.
        assertArrayEquals(new byte[]{ALRobotCommands.ROBOT_CMD_BEEP, 3, (byte) (ALRobotCommands.ROBOT_CMD_BEEP + 3)}, lastCommand);
    }

    @Test
    public void commandSentWhileConnectingRunsOnceConnected() throws Exception {
        // This is issued before the link is up. The volume reply still arrives, after didConnect.
        robot.getVolume();
        connected();
        assertEquals(7, ((ALRobotCommands.GET_VOLUME_RESPONSE) events.poll(10, TimeUnit.SECONDS)).level);
    }
}
