/*
 * Abstract Bluetooth interface with no proxy here, so a subclass supplies permission checks and
 * requests, enabling, BLE scanning with a service UUID filter, and subscription to state changes.
 */
package com.ixvetix.core;

public abstract class BluetoothHandler {
    public abstract boolean areBluetoothPermissionsGranted();

    public abstract boolean bluetoothEnabled();

    public abstract byte bluetoothPermissionsState();

    public abstract boolean enableBluetooth(boolean enable);

    public abstract boolean permissionsRequested();

    public abstract void requestPermissions();

    /**
     * Takes a HashSet of service UUID strings, so duplicate UUIDs collapse to one entry, and
     * results go to the given callback.
     */
    public abstract void startScanForBlePeripherals(java.util.HashSet<String> serviceUUIDsToFilterOn, BleScanResultsCallback callback);

    public abstract void stopBleScan();

    public abstract void subscribeOnStateUpdatesWith(BluetoothHandlerDelegate delegate);

    public abstract void unsubscribeFromStateUpdatesWith(BluetoothHandlerDelegate delegate);
}
