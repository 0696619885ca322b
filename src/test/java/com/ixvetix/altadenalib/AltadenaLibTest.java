/*
 * Drives a discovery scan by hand. Results are pushed into the scan callback Robolectric recorded,
 * and the handler logs each reported robot's address, then "finished", into events. The first scan
 * feeds a repeat, a second name, a manufacturer record and one with another model. Only addresses
 * 01 and 03 may appear, each once. A second scan checks that the repeat filter is reset.
 */
package com.ixvetix.altadenalib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** BLE discovery: which advertisers are Altadena robots, each reported once per scan. */
@RunWith(RobolectricTestRunner.class)
public class AltadenaLibTest {
    /**
     * Reported addresses in order, followed by "finished" when discovery stops.
     */
    private final List<String> events = new ArrayList<>();

    private ScanResult result(String address, String name, byte[] record) {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        shadowOf(device).setName(name);
        // advertisements come zero-padded to 31 bytes
        return new ScanResult(device, ScanRecord.parseFromBytes(java.util.Arrays.copyOf(record, 31)), -50, 0);
    }

    @Test
    public void discoversByNameOrManufacturerDataOncePerScan() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        AltadenaLib lib = new AltadenaLib(RuntimeEnvironment.getApplication(), new AltadenaLib.AltadenaLibHandlerIF() {
            public void bluetoothErrorStatus(ALError error) { }
            public void didUpdateBluetoothState(ALBluetooth.BluetoothState state) { }
            public void didDiscoverRobot(ALRobot robot) { events.add(robot.getAddress()); }
            public void finishedDiscoveringRobots() { events.add("finished"); }
        });
        assertTrue(lib.initAltadenaLib());
        lib.discoverRobots();
        ScanCallback scan = shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner()).getScanCallbacks().iterator().next();

        // Flags only, with no manufacturer data, so any match has to come from the device name.
        byte[] none = {2, 1, 6};
        // length, type 0xFF, company 0x01A8 (little endian), beacon type, model 0x1031
        byte[] alibaba = {6, (byte) 0xFF, (byte) 0xA8, 0x01, 0x00, 0x31, 0x10};
        // Differs from the record above only in its model byte, and must not be reported.
        byte[] otherModel = {6, (byte) 0xFF, (byte) 0xA8, 0x01, 0x00, 0x32, 0x10};
        scan.onScanResult(0, result("00:00:00:00:00:01", "iRobot Braava", none));
        scan.onScanResult(0, result("00:00:00:00:00:01", "iRobot Braava", none));
        scan.onScanResult(0, result("00:00:00:00:00:02", "altadena", none));
        scan.onScanResult(0, result("00:00:00:00:00:03", null, alibaba));
        scan.onScanResult(0, result("00:00:00:00:00:04", null, otherModel));
        // Stopping the scan is what reports "finished" to the handler.
        lib.stopDiscoveringRobots();
        assertEquals(List.of("00:00:00:00:00:01", "00:00:00:00:00:03", "finished"), events);

        // a new scan reports the same robot again
        lib.discoverRobots();
        // The callback is fetched again for the new scan.
        scan = shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner()).getScanCallbacks().iterator().next();
        scan.onScanResult(0, result("00:00:00:00:00:01", "iRobot Braava", none));
        // Index 3 is the first event after "finished", so the sighting from the earlier scan does
        // not suppress this one.
        assertEquals("00:00:00:00:00:01", events.get(3));
    }
}
