/*
 * Discovered asset subtype with network details: discovery version, last provisioning status, MAC
 * address, network address, provisioning type, SKU and software version, on top of the three
 * inherited queries. Instances come from the static native create, which takes one data string, or
 * from deserialize, which takes a serialized string. CppProxy holds only a native handle and
 * answers all ten queries by passing it to matching private native methods, so each value is read
 * from the native object at call time and none is cached in Java.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class DiscoveredWifiAsset extends DiscoveredAsset {
    public abstract int discoveryVersion();

    public abstract StationConnectionState lastProvisioningStatus();

    public abstract String macAddress();

    public abstract NetworkAddress networkAddress();

    public abstract ProvisioningType provisioningType();

    public abstract String sku();

    public abstract String softwareVersion();

    /**
     * One string carries all discovery data; parsing it is left to native code, with no validation
     * in Java.
     */
    public static native DiscoveredWifiAsset create(String data);

    public static native DiscoveredWifiAsset deserialize(String serializedAsset);

    public static final class CppProxy extends DiscoveredWifiAsset
    {
        /**
         * The only value the forwards use; the constructor rejects zero before storing it.
         */
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // Failing before registration keeps a zero handle out of NativeObjectManager.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        /**
         * Static, so a handle can be released without a proxy instance to call through.
         */
        public static native void nativeDestroy(long nativeRef);

        @Override
        public int discoveryVersion()
        {
            return native_discoveryVersion(this.nativeRef);
        }

        private native int native_discoveryVersion(long _nativeRef);

        @Override
        public StationConnectionState lastProvisioningStatus()
        {
            return native_lastProvisioningStatus(this.nativeRef);
        }

        private native StationConnectionState native_lastProvisioningStatus(long _nativeRef);

        @Override
        public String macAddress()
        {
            return native_macAddress(this.nativeRef);
        }

        private native String native_macAddress(long _nativeRef);

        @Override
        public NetworkAddress networkAddress()
        {
            return native_networkAddress(this.nativeRef);
        }

        private native NetworkAddress native_networkAddress(long _nativeRef);

        @Override
        public ProvisioningType provisioningType()
        {
            return native_provisioningType(this.nativeRef);
        }

        private native ProvisioningType native_provisioningType(long _nativeRef);

        @Override
        public String sku()
        {
            return native_sku(this.nativeRef);
        }

        private native String native_sku(long _nativeRef);

        @Override
        public String softwareVersion()
        {
            return native_softwareVersion(this.nativeRef);
        }

        private native String native_softwareVersion(long _nativeRef);

        @Override
        public AssetInfo assetInfo()
        {
            return native_assetInfo(this.nativeRef);
        }

        private native AssetInfo native_assetInfo(long _nativeRef);

        @Override
        public DiscoveryType discoveryType()
        {
            return native_discoveryType(this.nativeRef);
        }

        private native DiscoveryType native_discoveryType(long _nativeRef);

        @Override
        public RobotOwnershipStatus getOwnershipStatus()
        {
            return native_getOwnershipStatus(this.nativeRef);
        }

        private native RobotOwnershipStatus native_getOwnershipStatus(long _nativeRef);
    }
}
