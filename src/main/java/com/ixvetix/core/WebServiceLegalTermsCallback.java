/*
 * Receives legal-document URLs through four separate methods, one each for data security, EULA,
 * privacy policy and terms and conditions. Four request methods in WebServicesHandler take this
 * same callback type. A single object can therefore serve all four requests, and the method called
 * tells which document the URL belongs to. CppProxy forwards each method, with its handle, to a
 * matching native method.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class WebServiceLegalTermsCallback {
    public abstract void onDataSecurityUrlReceived(String value);

    public abstract void onEULAUrlReceived(String value);

    public abstract void onPrivacyPolicyUrlReceived(String value);

    public abstract void onTermsAndConditionsUrlReceived(String value);

    public static final class CppProxy extends WebServiceLegalTermsCallback
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // A zero handle fails construction before the proxy is registered with
            // NativeObjectManager.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        /**
         * Static, so release needs only the handle and no proxy instance.
         */
        public static native void nativeDestroy(long nativeRef);

        @Override
        public void onDataSecurityUrlReceived(String value)
        {
            // Each of the four overrides below follows this pattern: the handle plus the URL
            // string, passed unchanged.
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
        public void onPrivacyPolicyUrlReceived(String value)
        {
            native_onPrivacyPolicyUrlReceived(this.nativeRef, value);
        }

        private native void native_onPrivacyPolicyUrlReceived(long _nativeRef, String value);

        @Override
        public void onTermsAndConditionsUrlReceived(String value)
        {
            native_onTermsAndConditionsUrlReceived(this.nativeRef, value);
        }

        private native void native_onTermsAndConditionsUrlReceived(long _nativeRef, String value);
    }
}
