/*
 * Wraps the platform Bluetooth adapter so callers can turn it on or off, receive on/off state
 * changes through a delegate, and run BLE scans restricted to a set of service UUIDs. A scan
 * result goes through the ScanCallback built in init, which checks the advertised UUIDs against
 * the current filter set and reads the manufacturer data. It builds an asset id from the leading
 * bytes of that data and records the device in a map shared by all instances under one lock. Each
 * asset id is reported once per scan to the registered results callback. Starting a scan stops any
 * previous one and clears the map, and getPeripheralForAssetId later maps a discovered asset id
 * back to its BluetoothDevice.
 */
package com.ixvetix.core.platform.network.bluetooth

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import android.os.ParcelUuid

import com.ixvetix.common.logging.ILogger
import com.ixvetix.common.logging.Log
import com.ixvetix.common.logging.LogUtils
import com.ixvetix.core.AssetId
import com.ixvetix.core.BleScanResultsCallback
import com.ixvetix.core.BluetoothHandler
import com.ixvetix.core.BluetoothHandlerDelegate
import com.ixvetix.core.DiscoveredBlePeripheral

import java.util.ArrayList
import java.util.Formatter
import java.util.HashMap
import java.util.HashSet

import kotlin.math.min

class BluetoothHandlerImpl(val context: Context) : BluetoothHandler() {
    private val log: ILogger = Log.getGlobalLogger()
    /**
     * Assigned in init, together with receiver below, so it can read the instance's listener,
     * filter set and results callback.
     */
    private val bleScannerCallback: ScanCallback
    private val receiver: BroadcastReceiver
    private var listener: BluetoothHandlerDelegate? = null
    /**
     * Replaced at every accepted scan start; onScanResult reads it to decide whether a result
     * matches.
     */
    private var serviceUUIDsToFilterOn: HashSet<String?> = HashSet()

    // Company identifiers used for the manufacturer specific advertisement data
    private val IROBOT_MANUFACTURER_ID = 0x600
    private val QUALCOMM_MANUFACTURER_ID = 29
    /**
     * Upper bound on how many manufacturer-data bytes go into the asset id string.
     */
    private val DEFAULT_BLID_LENGTH = 16
    /**
     * Target for results and errors of the current scan; stopScanForBlePeripherals nulls it, so
     * results arriving after a stop are dropped.
     */
    private var scanForBlePeripheralsCallback: BleScanResultsCallback? = null
    private var bleScanActive = false

    /**
     * On Android 12 (S) and later the `||` short-circuits, so enable() is never called and the
     * system request screen is always shown. Earlier versions show the screen only when enable()
     * returns false. The enable branch always returns true, while disabling returns the adapter's
     * own result.
     */
    override fun enableBluetooth(enable: Boolean): Boolean {
        var result = true
        if (enable) {
            // Asks the user to enable bluetooth when the adapter can't be enabled directly.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S || !btAdapter!!.enable()) {
                // FLAG_ACTIVITY_NEW_TASK is required because the context may not be an Activity.
                context.startActivity(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
        } else {
            result = btAdapter!!.disable()
        }
        return result
    }

    /**
     * A non-null delegate registers the state receiver and a null delegate unregisters it, so
     * passing null is how listening stops.
     */
    override fun subscribeOnStateUpdatesWith(delegate: BluetoothHandlerDelegate?) {
        listener = delegate
        if (delegate != null) {
            context.registerReceiver(receiver, IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED))
        } else {
            try {
                context.unregisterReceiver(receiver)
            } catch (e: IllegalArgumentException) {
                // Ignored.  Sometimes we need to ensure unregister, but may not have
                // registered a receiver at all.
            }
        }
    }

    /**
     * The argument is not compared with the current listener; whichever delegate is registered is
     * removed.
     */
    override fun unsubscribeFromStateUpdatesWith(delegate: BluetoothHandlerDelegate?) {
        this.subscribeOnStateUpdatesWith(null)
    }

    override fun bluetoothEnabled(): Boolean {
        // False when the device has no Bluetooth adapter.
        return btAdapter?.isEnabled ?: false
    }

    override fun requestPermissions() {
        TODO("Not yet implemented")
    }

    override fun bluetoothPermissionsState(): Byte {
        TODO("Not yet implemented")
    }

    override fun permissionsRequested(): Boolean {
        TODO("Not yet implemented")
    }

    override fun startScanForBlePeripherals(
        serviceUUIDsToFilterOn: HashSet<String?>?,
        callback: BleScanResultsCallback?
    ) {
        var serviceUUIDsToFilterOn = serviceUUIDsToFilterOn
        // A null set is treated like an empty one.
        if (serviceUUIDsToFilterOn == null) {
            serviceUUIDsToFilterOn = HashSet<String?>()
        }
        if (serviceUUIDsToFilterOn.isEmpty()) {
            // Rejected before the running scan is touched, so a scan already in progress keeps
            // going and keeps its callback.
            callback?.onBleScanError(
                    com.ixvetix.core.Error.create(12,
                            "Ble scanning requires at least one Service UUID." ,HashMap()))
            return
        }
        this.serviceUUIDsToFilterOn = serviceUUIDsToFilterOn
        // Stops the previous scan with its old callback still attached, then clears the map so
        // devices seen in earlier scans are reported again.
        stopScanForBlePeripherals()
        synchronized(bluetoothHandlerLock) {
            assetIdToDeviceMap.clear()
        }
        // Must come after stopScanForBlePeripherals, which nulls this field.
        scanForBlePeripheralsCallback = callback
        try {
            val filters: MutableList<ScanFilter?> = ArrayList<ScanFilter?>()
            for (serviceUUID in this.serviceUUIDsToFilterOn) {
                val filter: ScanFilter = ScanFilter.Builder().setServiceUuid(ParcelUuid.fromString(serviceUUID)).build()
                filters.add(filter)
            }
            val settings = ScanSettings.Builder()
            settings.setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
            // A delay of 0 asks for each result to be delivered on its own through onScanResult.
            settings.setReportDelay(0)
            btAdapter!!.bluetoothLeScanner!!.startScan(filters, settings.build(), bleScannerCallback)
            // Set only once startScan has returned without throwing.
            bleScanActive = true
            log.i(LOG_TAG, "Started scan for BLE peripherals")
        } catch (e: NullPointerException) {
            callback?.onBleScanError(
                    com.ixvetix.core.Error.create(12,
                            "Null pointer exception while trying to start scan.", HashMap()))
            log.e(LOG_TAG, "Null pointer exception while trying to start scan.")
        }
    }

    override fun stopBleScan() {
        stopScanForBlePeripherals()
    }

    private val btAdapter: BluetoothAdapter?

    init {
        // Null on hardware without Bluetooth.
        this.btAdapter = BluetoothAdapter.getDefaultAdapter()
        this.receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                val action = intent?.action ?: return
                when (action) {
                    BluetoothAdapter.ACTION_STATE_CHANGED -> {
                        // -1 when the extra is missing; transitional states and unknown values
                        // fall through both branches and are not forwarded.
                        val state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
                        when (state) {
                            BluetoothAdapter.STATE_OFF -> listener?.onBluetoothStateChanged(false)
                            BluetoothAdapter.STATE_ON -> listener?.onBluetoothStateChanged(true)
                        }
                    }
                }
            }
        }
        this.bleScannerCallback = object : ScanCallback() {

            // Runs the checks in order: a device is present, a scan record is present, service
            // UUIDs are present, one of them matches a filter, manufacturer data is present, and
            // the asset id is new. Only then is the peripheral reported.
            override fun onScanResult(callbackType: Int, result: ScanResult?) {
                super.onScanResult(callbackType, result)
                val bleDevice: BluetoothDevice? = result?.device
                if (result == null || bleDevice == null) {
                    log.e(LOG_TAG, "BLE device is null")
                    return
                }
                val parsedData: ScanRecord? = result.scanRecord
                if (parsedData == null) {
                    log.e(LOG_TAG, "BLE scanRecord is null.")
                    return
                }
                val discoveredUUIDs: MutableList<ParcelUuid?>? = parsedData.serviceUuids
                if (discoveredUUIDs == null || discoveredUUIDs.isEmpty()) {
                    log.e(LOG_TAG, "bleScannerCallback has no discovered UUIDs to search.")
                    return
                }
                // The first filter UUID found among the advertised ones decides the outcome; later
                // filter UUIDs are never checked once one matches.
                for (uuidToFilterOn in serviceUUIDsToFilterOn) {
                    if (discoveredUUIDs.contains(ParcelUuid.fromString(uuidToFilterOn))) {
                        var manufacturerData =
                            parsedData.getManufacturerSpecificData(IROBOT_MANUFACTURER_ID)
                        // Fall back to data advertised under the QUALCOMM company id.
                        if (manufacturerData == null || manufacturerData.size == 0) {
                            manufacturerData =
                                parsedData.getManufacturerSpecificData(QUALCOMM_MANUFACTURER_ID)
                        }
                        if (manufacturerData == null || manufacturerData.size == 0) {
                            log.e(LOG_TAG, "BLE manufacturerData is null or empty.")
                            // Leaves the loop without reporting, so the remaining filter UUIDs are
                            // skipped.
                            break
                        }
                        // A repeat asset id still replaces the stored device inside the helper,
                        // but it is not reported again.
                        if (!saveDiscoveredBleDeviceAndCheckIfItWasSavedBefore(
                                bleDevice,
                                manufacturerData
                            )
                        ) {
                            return
                        }
                        // Reading the device name needs BLUETOOTH_CONNECT from Android 12 on.
                        var connectPermission = true
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
                                context.checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT) !=
                                PackageManager.PERMISSION_GRANTED) {
                            connectPermission = false
                        }
                        // The name is empty when the permission is missing or the device reports
                        // no name.
                        val discoveredPeripheral = DiscoveredBlePeripheral(
                            if (connectPermission && bleDevice.name != null) bleDevice.name else "",
                            manufacturerData,
                            result.rssi,
                        )
                        scanForBlePeripheralsCallback?.onBlePeripheralDiscovered(discoveredPeripheral)
                        return
                    }
                }
            }

            override fun onBatchScanResults(results: MutableList<ScanResult?>?) {
                super.onBatchScanResults(results)
                // Each entry is passed through onScanResult with callbackType 0, so batched
                // results follow the same checks and reporting.
                for (result: ScanResult? in results!!) {
                    this.onScanResult(0, result)
                }
            }

            override fun onScanFailed(errorCode: Int) {
                super.onScanFailed(errorCode)
                val error: String = "Bluetooth LE scan failed with error code: $errorCode"
                // bleScanActive and the callback are left as they are, so a later stop still calls
                // stopScan.
                scanForBlePeripheralsCallback?.onBleScanError(
                    com.ixvetix.core.Error.create(12,
                        error, HashMap()))
            }
        }
    }

    private fun stopScanForBlePeripherals() {
        log.e(LOG_TAG, "Stopped scan for BLE peripherals")
        try {
            // Also matches when startScan threw after the callback was stored, so that stale
            // callback is cleared too.
            if (bleScanActive || scanForBlePeripheralsCallback != null) {
                // Clearing the flag and the callback marks that no scan is active.
                btAdapter!!.bluetoothLeScanner!!.stopScan(bleScannerCallback)
                bleScanActive = false
                scanForBlePeripheralsCallback = null
            }
        } catch (e: NullPointerException) {
            // If the adapter or scanner is missing, the flag and callback stay set.
            log.e(LOG_TAG, "Null pointer exception while trying to stop scan.")
        }
    }

    /***
     * @param bleDevice A BluetoothDevice object as defined by Android.
     * @param manufacturerData The byte array where the first (up to 16) bytes represent the AssetId.
     * @return True if no device was saved for this asset id since the last scan start.  Returns false
     *          if the asset id can't be resolved.
     */
    private fun saveDiscoveredBleDeviceAndCheckIfItWasSavedBefore(
        bleDevice: BluetoothDevice,
        manufacturerData: ByteArray?
    ): Boolean {
        // Null data always yields false, so nothing is reported.
        if (manufacturerData != null) {
            // Compute preferredBlid
            val dataLength: Int = manufacturerData.size

            // For example, 20 bytes of data use the first 16 and give 32 hex digits, while 5 bytes
            // give 10.
            val preferredUUIDByteCount: Int = min(DEFAULT_BLID_LENGTH, dataLength)

            val formatter = Formatter()
            for (i in 0..<preferredUUIDByteCount) {
                // Each byte becomes exactly two lowercase hex digits, negative bytes included; for
                // example bytes 0x0A and 0xFF give "0aff", which becomes "0AFF" after uppercasing.
                formatter.format("%02x", manufacturerData[i])
            }
            val assetIdString: String = formatter.toString().uppercase()
            val assetId: AssetId? = AssetId.assetIdForString(assetIdString)
            if (assetId == null) {
                log.e(LOG_TAG, "BluetoothHandler, assetId is null.")
                return false
            }
            // The check and the write happen under one lock, so concurrent results for the same
            // asset id cannot both see it as new. The stored device is always the most recent one
            // seen.
            synchronized(bluetoothHandlerLock) {
                val result: Boolean = !assetIdToDeviceMap.containsKey(assetId)
                assetIdToDeviceMap[assetId] = bleDevice
                return result
            }
        }
        return false
    }

    override fun areBluetoothPermissionsGranted(): Boolean {
        return true
    }

    /**
     * The lock and the map belong to the class, not to an instance, so every handler and
     * getPeripheralForAssetId share the same discoveries.
     */
    companion object {
        private val LOG_TAG = LogUtils.generateLogTagName("BluetoothHandlerImpl")

        private val bluetoothHandlerLock = Any()
        private val assetIdToDeviceMap = HashMap<AssetId?, BluetoothDevice?>()

        /**
         * Returns null for a null id, an empty map or an id not seen since the last scan start;
         * only the empty-map case is logged.
         */
        fun getPeripheralForAssetId(assetId: AssetId?): BluetoothDevice? {
            if (assetId == null) {
                Log.e(LOG_TAG, "Cannot resolve bluetooth device using null asset.")
                return null
            }

            synchronized(bluetoothHandlerLock) {
                if (!assetIdToDeviceMap.isEmpty()) {
                    return assetIdToDeviceMap.get(assetId)
                }

                Log.e(LOG_TAG, "No bluetooth devices have been discovered.")
                return null
            }
        }
    }
}
