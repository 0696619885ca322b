/*
 * Reports an asset's network settings: BSSID, DNS, gateway and subnet values, the DHCP flag and
 * the Wi-Fi security type. CppProxy reads each one from native code through its handle on every
 * call and keeps no Java copy.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AssetNetworkSettingsEvent {
    /**
     * Returned as a list of boxed Short values rather than a string, so callers format it
     * themselves.
     */
    public abstract ArrayList<Short> bssid();

    /**
     * Returned as a raw long, as are dns2, gateway and subnetMask; Java does no formatting or
     * range check.
     */
    public abstract long dns1();

    public abstract long dns2();

    public abstract long gateway();

    public abstract boolean isDhcpEnabled();

    public abstract WifiSecurityType securityType();

    public abstract long subnetMask();

    public static final class CppProxy extends AssetNetworkSettingsEvent
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // A zero handle throws here, before registration.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);

        @Override
        public ArrayList<Short> bssid()
        {
            return native_bssid(this.nativeRef);
        }

        private native ArrayList<Short> native_bssid(long _nativeRef);

        @Override
        public long dns1()
        {
            return native_dns1(this.nativeRef);
        }

        private native long native_dns1(long _nativeRef);

        @Override
        public long dns2()
        {
            return native_dns2(this.nativeRef);
        }

        private native long native_dns2(long _nativeRef);

        @Override
        public long gateway()
        {
            return native_gateway(this.nativeRef);
        }

        private native long native_gateway(long _nativeRef);

        /**
         * Answered natively on each call.
         */
        @Override
        public boolean isDhcpEnabled()
        {
            return native_isDhcpEnabled(this.nativeRef);
        }

        private native boolean native_isDhcpEnabled(long _nativeRef);

        /**
         * The WifiSecurityType comes from native code; no default is substituted in Java.
         */
        @Override
        public WifiSecurityType securityType()
        {
            return native_securityType(this.nativeRef);
        }

        private native WifiSecurityType native_securityType(long _nativeRef);

        @Override
        public long subnetMask()
        {
            return native_subnetMask(this.nativeRef);
        }

        private native long native_subnetMask(long _nativeRef);
    }
}
