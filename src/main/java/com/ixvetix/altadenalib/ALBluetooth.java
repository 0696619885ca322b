/*
 * Finds nearby robots with the platform Bluetooth LE scanner and reports each one once to a
 * HandlerCallback delegate as an ALRobot. A device matches on its name, then on an advertised
 * service UUID, then on manufacturer bytes at the start of its scan record. Addresses already
 * reported are kept in scanList so repeated scan results are dropped. initBluetooth must succeed
 * before scanning, and stopping a scan clears that list and signals finishedDiscovery.
 */
package com.ixvetix.altadenalib;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.ParcelUuid;

import com.ixvetix.common.logging.Log;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ALBluetooth {
    public interface HandlerCallback {
        void didUpdateBluetoothState(BluetoothState iRobotBluetoothState);

        void didDiscoverRobot(ALRobot robot);

        void finishedDiscovery();

        void bluetoothErrorStatus(ALError error);
    }

    public enum BluetoothState {
        ;
    }

    /**
     * Compared with the two little-endian fields read from the start of the scan record in
     * isAltadenaRobot.
     */
    private static final int ALIBABA_COMPANY_ID = 0x01a8;
    private static final int ALIBABA_PRODUCT_MODEL_ID = 0x1031;

    static final String TAG = "ALBluetooth::BU";

    static final String cDEVINFO_SERV_UUID = "0000180A-0000-1000-8000-00805F9B34FB";
    static final String cMODEL_NUMBER_UUID = "00002A24-0000-1000-8000-00805F9B34FB";
    static final String cSERIAL_NUMBER_UUID = "00002A25-0000-1000-8000-00805F9B34FB";
    static final String cFIRMWARE_REV_UUID = "00002A26-0000-1000-8000-00805F9B34FB";
    static final String cHARDWARE_REV_UUID = "00002A27-0000-1000-8000-00805F9B34FB";
    static final String cSOFTWARE_REV_UUID = "00002A28-0000-1000-8000-00805F9B34FB";
    static final String cMANUFACTURER_NAME_UUID = "00002A29-0000-1000-8000-00805F9B34FB";

    static final String cUUID_ALTADENA_SERVICE = "0bd51777-e7cb-469b-8e4d-2742f1ba77cc";
    static final String cUUID_CHAR_DATA = "e7add780-b042-4876-aae1-112855353cc1";
    static final String cUUID_CHAR_COMMAND = "e7add780-b042-4876-aae1-112855353cc2";
    static final String cUUID_CHAR_STATUS = "e7add780-b042-4876-aae1-112855353cc3";
    static final String cUUID_CHAR_HEARTBEAT = "e7add780-b042-4876-aae1-112855353cc4";


    static final int GATT_ERROR = 0x0085;  // 133
    static final int GATT_INSUF_AUTHORIZATION = 0x0008;

    public static String CLIENT_CHARACTERISTIC_CONFIG = "00002902-0000-1000-8000-00805f9b34fb"; // Used for setting notifies

    /**
     * Exact, case-sensitive names accepted as a match; a device with no name gives null, which
     * this set does not contain.
     */
    private static final Set<String> ALTADENA_DEVICE_NAMES = new HashSet<String>() {{
        add("Altadena");
        add("iRobot Braav");
        add("iRobot Braava");
    }};

    private BluetoothAdapter mBluetoothAdapter;
    HandlerCallback delegate;
    /**
     * Addresses already reported during this scan, so each device reaches the delegate once;
     * cleared whenever the scan stops.
     */
    private List<String> scanList;

    private ALBluetooth() {
    }

    ;

    public ALBluetooth(HandlerCallback h) {
        delegate = h;
        scanList = new ArrayList<String>();
    }

    /**
     * Fetches the adapter from the system service once and returns false when there is none or
     * when it is switched off.
     */
    public boolean initBluetooth() {
        if (mBluetoothAdapter == null) {
            final BluetoothManager bluetoothManager =
                    (BluetoothManager) AltadenaLib.context.getSystemService
                    (Context.BLUETOOTH_SERVICE);
            mBluetoothAdapter = bluetoothManager.getAdapter();
        }

        if (mBluetoothAdapter == null || !mBluetoothAdapter.isEnabled()) {
            Log.e(TAG, "Failed to initialize BluetoothAdapter; adapter is null or not enabled!");
            return false;
        }
        return true;
    }

    /**
     * Later results for an address already in scanList are dropped, so the new ALRobot gets the
     * first RSSI seen.
     */
    private void addAltadenaRobot(BluetoothDevice device, int rssi) {
        if (scanList.contains(device.getAddress()) == false) {
            scanList.add(device.getAddress());
            Log.i("AltadenaLib", "GATT DEBUG: Making new robot " + device.getAddress());
            ALRobot robot = new ALRobot(device, rssi);
            delegate.didDiscoverRobot(robot);
        }
    }

    private boolean isAltadenaRobot(BluetoothDevice device, byte[] scanRecord) {
        String deviceName = device.getName();

        // Match by advertised name first, then by service UUID, then by manufacturer data.
        if (ALTADENA_DEVICE_NAMES.contains(deviceName)) {
            return true;
        } else {
            // UUID strings are produced in lower case, so the equals test relies on the service
            // constant also being lower case.
            ParcelUuid[] uuids = device.getUuids();
            if (uuids != null) {
                for (ParcelUuid u : uuids) {
                    String ustr = u.toString();
                    if (ustr.equals(ALBluetooth.cUUID_ALTADENA_SERVICE)) {
                        return true;
                    }
                }
            }

            if (scanRecord == null) {
                return false;
            }
            // Only the first advertising structure is read: a length byte, a type byte, a two-byte
            // company id, one skipped byte and a two-byte product id. Little-endian order means
            // the bytes 0xA8 0x01 read as 0x01a8.
            ByteBuffer b = ByteBuffer.wrap(scanRecord);
            b.order(ByteOrder.LITTLE_ENDIAN);

            if (b.remaining() == 0) {
                return false;
            }

            byte dataLen = b.get();

            // After the length byte, the record must still hold at least as many bytes as that
            // length claims.
            if (b.remaining() < dataLen) return false;
            b.get(); // data type

            short companyId = b.getShort();
            b.get(); // beacon type
            short productModelId = b.getShort();

            // The int constants are cast to short to compare with the signed values just read.
            return companyId == (short) ALIBABA_COMPANY_ID && productModelId == (short) ALIBABA_PRODUCT_MODEL_ID;
        }

    }

    ;

    /**
     * A running scan is stopped first, which also clears scanList and calls finishedDiscovery
     * before the new scan starts. A NullPointerException, from an adapter that was never set or a
     * null scanner, is reported as finishedDiscovery so the caller does not wait.
     */
    void scanForAltadenaRobots() {
        try {
            if (mScanCallback != null) stopScanForAltadenaRobots();

            mScanCallback = new ScanCallbackImpl();
            mBluetoothAdapter.getBluetoothLeScanner().startScan(mScanCallback);
            Log.i("AltadenaLib", "Started scan for Altadena robots");
        } catch (NullPointerException e) {
            Log.e(TAG, "Null pointer exception while trying to start discovery.");
            if (delegate != null)
                delegate.finishedDiscovery();
        }
    }

    /**
     * Setting mScanCallback to null marks that no scan is running; scanList is cleared and
     * finishedDiscovery is sent on every call, even when no scan was running.
     */
    void stopScanForAltadenaRobots() {
        Log.i("AltadenaLib", "Stopped scan for Altadena robots");

        try {
            if (mScanCallback != null) {
                mBluetoothAdapter.getBluetoothLeScanner().stopScan(mScanCallback);
                mScanCallback = null;
            }
        } catch (NullPointerException e) {
            Log.e(TAG, "Null pointer exception while trying to stop discovery.");
        }

        clearScanList();

        if (delegate != null)
            delegate.finishedDiscovery();
    }

    void clearScanList() {
        scanList.clear();
    }

    /**
     * Blocks the calling thread, polling the adapter state until it is off and then until it is on
     * again.
     */
    void resetBluetooth() {
        Log.i("AltadenaLib", "Resetting bluetooth.");
        mBluetoothAdapter.disable();
        while (mBluetoothAdapter.getState() != BluetoothAdapter.STATE_OFF)
            ;
        mBluetoothAdapter.enable();
        while (mBluetoothAdapter.getState() != BluetoothAdapter.STATE_ON)
            ;

    }

    private BluetoothAdapter.LeScanCallback mLeScanCallback =
            new BluetoothAdapter.LeScanCallback() {
                @Override
                public void onLeScan(final BluetoothDevice device, int rssi,
                                     byte[] scanRecord) {
                    if (isAltadenaRobot(device, scanRecord)) {
                        addAltadenaRobot(device, rssi);
                    }
                }
            };

    private ScanCallbackImpl mScanCallback = null;

    /**
     * Applies the same filter to each result, whether it arrives alone or in a batch.
     */
    private class ScanCallbackImpl extends ScanCallback {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            BluetoothDevice device = result.getDevice();
            // The scan record can be null, and isAltadenaRobot then decides from the name and
            // UUIDs alone.
            byte[] scanBytes = result.getScanRecord() != null ? result.getScanRecord().getBytes() : null;
            if (isAltadenaRobot(device, scanBytes)) {
                addAltadenaRobot(device, result.getRssi());
            }
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            for (ScanResult result : results) {
                // onScanResult does not read the callback type, so 0 is passed.
                onScanResult(0, result);
            }
        }

        @Override
        public void onScanFailed(int errorCode) {
            // A failure is only logged; the delegate gets no finishedDiscovery here.
            Log.e(TAG, "Bluetooth LE scan failed with error code: " + errorCode);
        }
    }

}
