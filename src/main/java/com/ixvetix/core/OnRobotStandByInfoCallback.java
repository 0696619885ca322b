/*
 * Receives standby information plus several URL and version values, forwarding each to a native
 * object through the proxy's stored handle. Most handlers take a single String and return Object.
 * onFirmwareUpdatesReceived takes an Object, and onStandbyInfoReceived returns nothing. Because of
 * the Object types, the compiler checks neither what is passed nor what comes back. Nothing is
 * stored on the Java side, so every call reaches native code directly.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class OnRobotStandByInfoCallback {
    public abstract Object onDataSecurityUrlReceived(String value);

    public abstract Object onEULAUrlReceived(String value);

    public abstract Object onFirmwareUpdatesReceived(Object value);

    public abstract Object onLatestAppVersionReceived(String text, Object text2);

    public abstract Object onMappingRobotsUrlReceived(String value);

    public abstract Object onPrivacyPolicyUrlReceived(String value);

    public abstract void onStandbyInfoReceived(String value);

    public abstract Object onTermsAndConditionsUrlReceived(String value);

    public static final class CppProxy extends OnRobotStandByInfoCallback
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * A zero handle is refused with a RuntimeException, so all eight forwarding methods pass a
         * nonzero reference registered with NativeObjectManager.
         */
        private CppProxy(long nativeRef)
        {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        /**
         * Static native release entry taking only the raw handle.
         */
        public static native void nativeDestroy(long nativeRef);

        /**
         * Returns whatever native code returns as Object, null included; the caller casts it.
         */
        @Override
        public Object onDataSecurityUrlReceived(String value)
        {
            return native_onDataSecurityUrlReceived(this.nativeRef, value);
        }

        private native Object native_onDataSecurityUrlReceived(long _nativeRef, String value);

        @Override
        public Object onEULAUrlReceived(String value)
        {
            return native_onEULAUrlReceived(this.nativeRef, value);
        }

        private native Object native_onEULAUrlReceived(long _nativeRef, String value);

        /**
         * The only handler whose sole argument is untyped, so callers have to know the value shape
         * the native side expects.
         */
        @Override
        public Object onFirmwareUpdatesReceived(Object value)
        {
            return native_onFirmwareUpdatesReceived(this.nativeRef, value);
        }

        private native Object native_onFirmwareUpdatesReceived(long _nativeRef, Object value);

        /**
         * Two arguments, a String and an Object, are forwarded in the same order; the result is an
         * Object the caller must cast.
         */
        @Override
        public Object onLatestAppVersionReceived(String text, Object text2)
        {
            return native_onLatestAppVersionReceived(this.nativeRef, text, text2);
        }

        private native Object native_onLatestAppVersionReceived(long _nativeRef, String text, Object text2);

        @Override
        public Object onMappingRobotsUrlReceived(String value)
        {
            return native_onMappingRobotsUrlReceived(this.nativeRef, value);
        }

        private native Object native_onMappingRobotsUrlReceived(long _nativeRef, String value);

        @Override
        public Object onPrivacyPolicyUrlReceived(String value)
        {
            return native_onPrivacyPolicyUrlReceived(this.nativeRef, value);
        }

        private native Object native_onPrivacyPolicyUrlReceived(long _nativeRef, String value);

        /**
         * The only void handler, unlike the seven Object-returning ones.
         */
        @Override
        public void onStandbyInfoReceived(String value)
        {
            native_onStandbyInfoReceived(this.nativeRef, value);
        }

        private native void native_onStandbyInfoReceived(long _nativeRef, String value);

        @Override
        public Object onTermsAndConditionsUrlReceived(String value)
        {
            return native_onTermsAndConditionsUrlReceived(this.nativeRef, value);
        }

        private native Object native_onTermsAndConditionsUrlReceived(long _nativeRef, String value);
    }
}
