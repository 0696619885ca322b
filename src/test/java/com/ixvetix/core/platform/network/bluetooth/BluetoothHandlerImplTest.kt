/*
 * Feeds results straight into the scan callback that BluetoothHandlerImpl registers with
 * Robolectric's shadow BLE scanner. It records what the handler passes on to a
 * BleScanResultsCallback. Each discovery is logged as name, manufacturer bytes and RSSI, and each
 * scan error as "error".
 */
package com.ixvetix.core.platform.network.bluetooth

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import com.ixvetix.core.BleScanResultsCallback
import com.ixvetix.core.DiscoveredBlePeripheral
import com.ixvetix.core.Error
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The core's BLE scan for robots: service UUID filter, manufacturer data, errors. */
@RunWith(RobolectricTestRunner::class)
class BluetoothHandlerImplTest {
    private val found = mutableListOf<String>()
    private val callback = object : BleScanResultsCallback() {
        override fun onBlePeripheralDiscovered(peripheral: DiscoveredBlePeripheral) {
            found.add("${peripheral.name}/${peripheral.manufacturerData.joinToString(",")}/${peripheral.rssi}")
        }
        override fun onBleScanError(error: Error) { found.add("error") }
    }

    /**
     * advert pads the given advertisement bytes with zeros to 31 bytes, the legacy advertising
     * payload size, and parses them with ScanRecord.
     */
    private fun advert(vararg bytes: Int) = ScanRecord.parseFromBytes(bytes.map { it.toByte() }.toByteArray().copyOf(31))

    @Test
    fun reportsRobotsAdvertisingTheServiceWithManufacturerData() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT)
        val adapter = BluetoothAdapter.getDefaultAdapter()
        val handler = BluetoothHandlerImpl(app)
        // An empty set of service UUIDs is reported through onBleScanError instead of starting a
        // scan.
        handler.startScanForBlePeripherals(HashSet(), callback)
        assertEquals(listOf("error"), found)

        handler.startScanForBlePeripherals(hashSetOf("0000fe8f-0000-1000-8000-00805f9b34fb"), callback)
        // single() confirms that only the second call registered a scan callback with the scanner.
        val scan = shadowOf(adapter.bluetoothLeScanner).scanCallbacks.single()
        val robot = adapter.getRemoteDevice("00:00:00:00:00:01")
        shadowOf(robot).setName("robot")
        // service 0xFE8F with manufacturer data 0A FF under company 0x0600; then without the service
        scan.onScanResult(0, ScanResult(robot, advert(3, 3, 0x8F, 0xFE, 5, 0xFF, 0x00, 0x06, 0x0A, 0xFF), -40, 0))
        scan.onScanResult(0, ScanResult(robot, advert(5, 0xFF, 0x00, 0x06, 0x0A, 0xFF), -40, 0))
        // Only the first result is reported. Its manufacturer bytes 0x0A and 0xFF come back as the
        // signed bytes 10 and -1, without the company id, followed by the RSSI of -40.
        assertEquals(listOf("error", "robot/10,-1/-40"), found)
    }
}
