package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class ProvisioningViewState {
    public abstract String getConfiguration();

    public abstract String getHelpUrl();

    public abstract ArrayList<String> getSsidItems();

    public abstract boolean isProcessing();

    public static native Object getHeader();

    public static native Object toInfoViewData();

    public static final class CppProxy extends ProvisioningViewState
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
        public String getHelpUrl()
        {
            return native_getHelpUrl(this.nativeRef);
        }

        private native String native_getHelpUrl(long _nativeRef);

        @Override
        public ArrayList<String> getSsidItems()
        {
            return native_getSsidItems(this.nativeRef);
        }

        private native ArrayList<String> native_getSsidItems(long _nativeRef);

        @Override
        public boolean isProcessing()
        {
            return native_isProcessing(this.nativeRef);
        }

        private native boolean native_isProcessing(long _nativeRef);
    }
}
