/*
 * Bundles the data an asset-network UI reads: connection states, the MAC address, network address,
 * settings and status events, Wi-Fi configuration, signal strength, a boolean lookup by key, and
 * two lists of AssetNetworkUIServiceState values for changed and supported kinds.
 * AssetNetworkUIService.getServiceData returns it, and AssetNetworkUIServiceDataCallback receives
 * it. CppProxy answers every getter with one native call using its handle, so each value is read
 * from the native object at call time and nothing is cached in Java.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AssetNetworkUIServiceData {
    public abstract AssetConnectionState getAssetConnectionState();

    /**
     * Passes the string key and flag to native code; which keys exist is not fixed in Java.
     */
    public abstract boolean getBooleanExtra(String text, boolean flag);

    public abstract CurrentConnectionState getCurrentConnectionState();

    /**
     * The MAC address comes wrapped as an AssetMacAddressEvent, whose macAddress() gives the
     * string.
     */
    public abstract AssetMacAddressEvent getMacAddress();

    public abstract NetworkAddressEvent getNetworkAddress();

    public abstract AssetNetworkSettingsEvent getNetworkSettings();

    public abstract AssetNetworkStatusEvent getNetworkStatus();

    /**
     * A list of AssetNetworkUIServiceState values built by native code on each call.
     */
    public abstract ArrayList<AssetNetworkUIServiceState> getStateChangelist();

    /**
     * Same element type as getStateChangelist, so the two lists can be compared with contains().
     */
    public abstract ArrayList<AssetNetworkUIServiceState> getSupportedNetworkDataTypes();

    public abstract WifiConfigEvent getWifiConfiguration();

    public abstract AssetWifiSignalStrengthEvent getWifiSignalStrength();

    public static final class CppProxy extends AssetNetworkUIServiceData
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // Zero handles are refused before registration, so every constructed proxy has a
            // nonzero handle.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);

        /**
         * Each getter below is a single native call that passes nativeRef first.
         */
        @Override
        public AssetConnectionState getAssetConnectionState()
        {
            return native_getAssetConnectionState(this.nativeRef);
        }

        private native AssetConnectionState native_getAssetConnectionState(long _nativeRef);

        @Override
        public boolean getBooleanExtra(String text, boolean flag)
        {
            return native_getBooleanExtra(this.nativeRef, text, flag);
        }

        private native boolean native_getBooleanExtra(long _nativeRef, String text, boolean flag);

        @Override
        public CurrentConnectionState getCurrentConnectionState()
        {
            return native_getCurrentConnectionState(this.nativeRef);
        }

        private native CurrentConnectionState native_getCurrentConnectionState(long _nativeRef);

        @Override
        public AssetMacAddressEvent getMacAddress()
        {
            return native_getMacAddress(this.nativeRef);
        }

        private native AssetMacAddressEvent native_getMacAddress(long _nativeRef);

        @Override
        public NetworkAddressEvent getNetworkAddress()
        {
            return native_getNetworkAddress(this.nativeRef);
        }

        private native NetworkAddressEvent native_getNetworkAddress(long _nativeRef);

        @Override
        public AssetNetworkSettingsEvent getNetworkSettings()
        {
            return native_getNetworkSettings(this.nativeRef);
        }

        private native AssetNetworkSettingsEvent native_getNetworkSettings(long _nativeRef);

        @Override
        public AssetNetworkStatusEvent getNetworkStatus()
        {
            return native_getNetworkStatus(this.nativeRef);
        }

        private native AssetNetworkStatusEvent native_getNetworkStatus(long _nativeRef);

        @Override
        public ArrayList<AssetNetworkUIServiceState> getStateChangelist()
        {
            return native_getStateChangelist(this.nativeRef);
        }

        private native ArrayList<AssetNetworkUIServiceState> native_getStateChangelist(long _nativeRef);

        @Override
        public ArrayList<AssetNetworkUIServiceState> getSupportedNetworkDataTypes()
        {
            return native_getSupportedNetworkDataTypes(this.nativeRef);
        }

        private native ArrayList<AssetNetworkUIServiceState> native_getSupportedNetworkDataTypes(long _nativeRef);

        /**
         * Returns the same WifiConfigEvent type as AssetSetupUIServiceData.getWifiConfiguration.
         */
        @Override
        public WifiConfigEvent getWifiConfiguration()
        {
            return native_getWifiConfiguration(this.nativeRef);
        }

        private native WifiConfigEvent native_getWifiConfiguration(long _nativeRef);

        @Override
        public AssetWifiSignalStrengthEvent getWifiSignalStrength()
        {
            return native_getWifiSignalStrength(this.nativeRef);
        }

        private native AssetWifiSignalStrengthEvent native_getWifiSignalStrength(long _nativeRef);
    }
}
