/*
 * Native-backed account service. It reports login and provider status, returns account info and
 * service data, checks features, sends commands and requests, and manages UI subscribers. Every
 * abstract method is implemented by CppProxy, which holds a nonzero native pointer registered with
 * NativeObjectManager. CppProxy passes that pointer, followed by the caller's arguments unchanged,
 * to a private native counterpart. sendRequest, sendCommand and the subscriber methods return
 * void, so the Java caller gets no value back from them directly.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AccountService {
    public abstract AccountInfo getAccountInfo();

    public abstract AccountUIServiceData getServiceData();

    /**
     * These three provider queries are separate native calls, so each answer reflects the native
     * state at the moment of the call.
     */
    public abstract boolean isAccountProviderInitialized();

    public abstract boolean isAccountProviderSessionValid();

    public abstract boolean isAccountProviderShouldBeInitialized();

    public abstract boolean isFeatureEnabled(FeatureType featureType);

    public abstract boolean isLoggedIn();

    /**
     * Subscribers are handed to native code on register and on unregister; the Java class keeps no
     * list of them.
     */
    public abstract void registerUISubscriber(AccountUIServiceDataCallback accountUIServiceDataCallback);

    public abstract boolean requiresMultiAccountSupport();

    public abstract boolean requiresOptInUnchecked();

    public abstract void sendCommand(AccountUIServiceCommand accountUIServiceCommand, AccountUIServiceData accountUIServiceData);

    /**
     * The request text, a HashMap of attributes keyed by RequestAttributeKey, a callback and a
     * service type go to native code in one call, and nothing is returned.
     */
    public abstract void sendRequest(String text, HashMap<RequestAttributeKey, RequestAttribute> map, HttpCallback callback, CloudUserServiceType serviceType);

    public abstract void unregisterSubscriber(AccountUIServiceDataCallback accountUIServiceDataCallback);

    public static final class CppProxy extends AccountService
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // Zero is rejected so that no forwarded call runs without a native object. The private
            // constructor means only this class or native code creates proxies.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        /**
         * Static and taking the raw pointer, so it can be called without a live proxy instance.
         */
        public static native void nativeDestroy(long nativeRef);

        @Override
        public AccountInfo getAccountInfo()
        {
            return native_getAccountInfo(this.nativeRef);
        }

        private native AccountInfo native_getAccountInfo(long _nativeRef);

        @Override
        public AccountUIServiceData getServiceData()
        {
            return native_getServiceData(this.nativeRef);
        }

        private native AccountUIServiceData native_getServiceData(long _nativeRef);

        @Override
        public boolean isAccountProviderInitialized()
        {
            return native_isAccountProviderInitialized(this.nativeRef);
        }

        private native boolean native_isAccountProviderInitialized(long _nativeRef);

        @Override
        public boolean isAccountProviderSessionValid()
        {
            return native_isAccountProviderSessionValid(this.nativeRef);
        }

        private native boolean native_isAccountProviderSessionValid(long _nativeRef);

        @Override
        public boolean isAccountProviderShouldBeInitialized()
        {
            return native_isAccountProviderShouldBeInitialized(this.nativeRef);
        }

        private native boolean native_isAccountProviderShouldBeInitialized(long _nativeRef);

        /**
         * The FeatureType is passed through as is, and the answer comes entirely from the native
         * side.
         */
        @Override
        public boolean isFeatureEnabled(FeatureType featureType)
        {
            return native_isFeatureEnabled(this.nativeRef, featureType);
        }

        private native boolean native_isFeatureEnabled(long _nativeRef, FeatureType featureType);

        @Override
        public boolean isLoggedIn()
        {
            return native_isLoggedIn(this.nativeRef);
        }

        private native boolean native_isLoggedIn(long _nativeRef);

        @Override
        public void registerUISubscriber(AccountUIServiceDataCallback accountUIServiceDataCallback)
        {
            native_registerUISubscriber(this.nativeRef, accountUIServiceDataCallback);
        }

        private native void native_registerUISubscriber(long _nativeRef, AccountUIServiceDataCallback accountUIServiceDataCallback);

        @Override
        public boolean requiresMultiAccountSupport()
        {
            return native_requiresMultiAccountSupport(this.nativeRef);
        }

        private native boolean native_requiresMultiAccountSupport(long _nativeRef);

        @Override
        public boolean requiresOptInUnchecked()
        {
            return native_requiresOptInUnchecked(this.nativeRef);
        }

        private native boolean native_requiresOptInUnchecked(long _nativeRef);

        /**
         * A command travels with its AccountUIServiceData payload in a single native call.
         */
        @Override
        public void sendCommand(AccountUIServiceCommand accountUIServiceCommand, AccountUIServiceData accountUIServiceData)
        {
            native_sendCommand(this.nativeRef, accountUIServiceCommand, accountUIServiceData);
        }

        private native void native_sendCommand(long _nativeRef, AccountUIServiceCommand accountUIServiceCommand, AccountUIServiceData accountUIServiceData);

        @Override
        public void sendRequest(String text, HashMap<RequestAttributeKey, RequestAttribute> map, HttpCallback callback, CloudUserServiceType serviceType)
        {
            native_sendRequest(this.nativeRef, text, map, callback, serviceType);
        }

        private native void native_sendRequest(long _nativeRef, String text, HashMap<RequestAttributeKey, RequestAttribute> map, HttpCallback callback, CloudUserServiceType serviceType);

        @Override
        public void unregisterSubscriber(AccountUIServiceDataCallback accountUIServiceDataCallback)
        {
            native_unregisterSubscriber(this.nativeRef, accountUIServiceDataCallback);
        }

        private native void native_unregisterSubscriber(long _nativeRef, AccountUIServiceDataCallback accountUIServiceDataCallback);
    }
}
