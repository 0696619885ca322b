/*
 * Callback for a BLE scan with two entry points: one for each discovered peripheral and one for a
 * scan error. CppProxy forwards both to native code with its stored handle, so a native-side
 * implementation can be passed to BluetoothHandler.startScanForBlePeripherals.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class BleScanResultsCallback {
    public abstract void onBlePeripheralDiscovered(DiscoveredBlePeripheral discoveredBlePeripheral);

    public abstract Object onBleScanError(Error error);

    public static final class CppProxy extends BleScanResultsCallback
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);

        @Override
        public void onBlePeripheralDiscovered(DiscoveredBlePeripheral discoveredBlePeripheral)
        {
            native_onBlePeripheralDiscovered(this.nativeRef, discoveredBlePeripheral);
        }

        private native void native_onBlePeripheralDiscovered(long _nativeRef, DiscoveredBlePeripheral discoveredBlePeripheral);

        @Override
        public Object onBleScanError(Error error)
        {
            return native_onBleScanError(this.nativeRef, error);
        }

        private native Object native_onBleScanError(long _nativeRef, Error error);
    }
}
