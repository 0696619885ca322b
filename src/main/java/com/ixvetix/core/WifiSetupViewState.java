package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class WifiSetupViewState {
    public abstract String getConfiguration();

    public abstract LocalizedStringDescriptor getDescriptionHeaderId();

    public abstract LocalizedStringDescriptor getHeaderId();

    public abstract String getMediaId();

    public abstract String getNetworkName();

    public abstract String getNetworkPassword();

    public abstract boolean getNoPassword();

    public abstract LocalizedStringDescriptor getSecondaryButtonId();

    public static native Object toInfoViewData();

    public static final class CppProxy extends WifiSetupViewState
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
        public String getConfiguration()
        {
            return native_getConfiguration(this.nativeRef);
        }

        private native String native_getConfiguration(long _nativeRef);

        @Override
        public LocalizedStringDescriptor getDescriptionHeaderId()
        {
            return native_getDescriptionHeaderId(this.nativeRef);
        }

        private native LocalizedStringDescriptor native_getDescriptionHeaderId(long _nativeRef);

        @Override
        public LocalizedStringDescriptor getHeaderId()
        {
            return native_getHeaderId(this.nativeRef);
        }

        private native LocalizedStringDescriptor native_getHeaderId(long _nativeRef);

        @Override
        public String getMediaId()
        {
            return native_getMediaId(this.nativeRef);
        }

        private native String native_getMediaId(long _nativeRef);

        @Override
        public String getNetworkName()
        {
            return native_getNetworkName(this.nativeRef);
        }

        private native String native_getNetworkName(long _nativeRef);

        @Override
        public String getNetworkPassword()
        {
            return native_getNetworkPassword(this.nativeRef);
        }

        private native String native_getNetworkPassword(long _nativeRef);

        @Override
        public boolean getNoPassword()
        {
            return native_getNoPassword(this.nativeRef);
        }

        private native boolean native_getNoPassword(long _nativeRef);

        @Override
        public LocalizedStringDescriptor getSecondaryButtonId()
        {
            return native_getSecondaryButtonId(this.nativeRef);
        }

        private native LocalizedStringDescriptor native_getSecondaryButtonId(long _nativeRef);
    }
}
