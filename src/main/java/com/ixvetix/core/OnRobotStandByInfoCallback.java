package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class OnRobotStandByInfoCallback {
    public abstract void onDataSecurityUrlReceived(String value);

    public abstract void onEULAUrlReceived(String value);

    public abstract void onFirmwareUpdatesReceived(Object value);

    public abstract void onLatestAppVersionReceived(String text, Object text2);

    public abstract void onMappingRobotsUrlReceived(String value);

    public abstract void onPrivacyPolicyUrlReceived(String value);

    public abstract void onStandbyInfoReceived(String value);

    public abstract void onTermsAndConditionsUrlReceived(String value);

    public static final class CppProxy extends OnRobotStandByInfoCallback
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
        public void onDataSecurityUrlReceived(String value)
        {
            native_onDataSecurityUrlReceived(this.nativeRef, value);
        }

        private native void native_onDataSecurityUrlReceived(long _nativeRef, String value);

        @Override
        public void onEULAUrlReceived(String value)
        {
            native_onEULAUrlReceived(this.nativeRef, value);
        }

        private native void native_onEULAUrlReceived(long _nativeRef, String value);

        @Override
        public void onFirmwareUpdatesReceived(Object value)
        {
            native_onFirmwareUpdatesReceived(this.nativeRef, value);
        }

        private native void native_onFirmwareUpdatesReceived(long _nativeRef, Object value);

        @Override
        public void onLatestAppVersionReceived(String text, Object text2)
        {
            native_onLatestAppVersionReceived(this.nativeRef, text, text2);
        }

        private native void native_onLatestAppVersionReceived(long _nativeRef, String text, Object text2);

        @Override
        public void onMappingRobotsUrlReceived(String value)
        {
            native_onMappingRobotsUrlReceived(this.nativeRef, value);
        }

        private native void native_onMappingRobotsUrlReceived(long _nativeRef, String value);

        @Override
        public void onPrivacyPolicyUrlReceived(String value)
        {
            native_onPrivacyPolicyUrlReceived(this.nativeRef, value);
        }

        private native void native_onPrivacyPolicyUrlReceived(long _nativeRef, String value);

        @Override
        public void onStandbyInfoReceived(String value)
        {
            native_onStandbyInfoReceived(this.nativeRef, value);
        }

        private native void native_onStandbyInfoReceived(long _nativeRef, String value);

        @Override
        public void onTermsAndConditionsUrlReceived(String value)
        {
            native_onTermsAndConditionsUrlReceived(this.nativeRef, value);
        }

        private native void native_onTermsAndConditionsUrlReceived(long _nativeRef, String value);
    }
}
