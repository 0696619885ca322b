/*
 * Gives Java read-only access to a set of Wi-Fi network values whose data lives in native code:
 * address, mask, gateway, two DNS servers, a DHCP flag and a MAC address filter flag. The abstract
 * class declares the getters. CppProxy implements each getter by passing its stored native handle
 * to a matching native method, so every read goes into native code and nothing is cached on the
 * Java side.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AdvancedWifiSettings {
    public abstract String address();

    public abstract boolean dhcp();

    public abstract String dns1();

    public abstract String dns2();

    public abstract String gateway();

    public abstract boolean macAddressFilter();

    public abstract String mask();

    public static final class CppProxy extends AdvancedWifiSettings
    {
        /**
         * Handle of the native object, checked to be non-zero at construction and passed unchanged
         * as the first argument of every native call.
         */
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * The constructor is private and nothing in the class calls it, so proxies are built from
         * native code through JNI. A zero handle is refused before registration, so no proxy can
         * wrap an absent native object.
         */
        private CppProxy(long nativeRef)
        {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            // Hands the handle to NativeObjectManager so the native object can be released once
            // this proxy is no longer reachable. nativeDestroy is the static release entry point.
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);

        @Override
        public String address()
        {
            return native_address(this.nativeRef);
        }

        private native String native_address(long _nativeRef);

        @Override
        public boolean dhcp()
        {
            return native_dhcp(this.nativeRef);
        }

        private native boolean native_dhcp(long _nativeRef);

        @Override
        public String dns1()
        {
            return native_dns1(this.nativeRef);
        }

        private native String native_dns1(long _nativeRef);

        @Override
        public String dns2()
        {
            return native_dns2(this.nativeRef);
        }

        private native String native_dns2(long _nativeRef);

        @Override
        public String gateway()
        {
            return native_gateway(this.nativeRef);
        }

        private native String native_gateway(long _nativeRef);

        @Override
        public boolean macAddressFilter()
        {
            return native_macAddressFilter(this.nativeRef);
        }

        private native boolean native_macAddressFilter(long _nativeRef);

        @Override
        public String mask()
        {
            return native_mask(this.nativeRef);
        }

        private native String native_mask(long _nativeRef);
    }
}
