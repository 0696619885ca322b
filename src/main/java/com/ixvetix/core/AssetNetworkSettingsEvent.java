package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AssetNetworkSettingsEvent {
    public abstract void bssid();

    public abstract long dns1();

    public abstract long dns2();

    public abstract void gateway();

    public abstract void isDhcpEnabled();

    public abstract Object securityType();

    public abstract void subnetMask();

    public static final class CppProxy extends AssetNetworkSettingsEvent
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
        public void bssid()
        {
            native_bssid(this.nativeRef);
        }

        private native void native_bssid(long _nativeRef);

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
        public void gateway()
        {
            native_gateway(this.nativeRef);
        }

        private native void native_gateway(long _nativeRef);

        @Override
        public void isDhcpEnabled()
        {
            native_isDhcpEnabled(this.nativeRef);
        }

        private native void native_isDhcpEnabled(long _nativeRef);

        @Override
        public Object securityType()
        {
            return native_securityType(this.nativeRef);
        }

        private native Object native_securityType(long _nativeRef);

        @Override
        public void subnetMask()
        {
            native_subnetMask(this.nativeRef);
        }

        private native void native_subnetMask(long _nativeRef);
    }
}
