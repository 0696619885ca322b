/*
 * Defines the account events a listener receives: login, logout, invalid session, general failure,
 * provider initialization, code verification, email code sent, account info refresh, and updates
 * to consent date, country, locale, feature status, flag values and marketing opt-in. Several
 * updates come as success/failure pairs; the failure variant carries only the key that failed
 * (feature or flag type), or nothing for consent date. CppProxy lets Java deliver these events to
 * a native listener. Each override passes the stored native handle and its arguments, unchanged,
 * to a matching private native method, and the proxy keeps no other state.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AccountSessionDelegate {
    /**
     * The only callback that returns a value; the caller receives whatever the implementation
     * returns, typed only as Object, so any cast is the caller's responsibility.
     */
    public abstract Object onAccountConsentDateReceived(Object value);

    public abstract void onAccountConsentDateUpdateFailed();

    public abstract void onAccountConsentDateUpdated();

    public abstract void onAccountCountryUpdated(String value);

    public abstract void onAccountFeatureStatusUpdateFailed(FeatureType featureType);

    /**
     * The success half of onAccountFeatureStatusUpdateFailed; the status arrives as a 64-bit long,
     * so narrowing it to int in an implementation needs a range check.
     */
    public abstract void onAccountFeatureStatusUpdated(FeatureType featureType, long number);

    public abstract void onAccountFlagValueUpdateFailed(AccountFlagType accountFlagType);

    public abstract void onAccountFlagValueUpdated(AccountFlagType accountFlagType, boolean flag);

    public abstract void onAccountInfoRefreshed(AccountInfo accountInfo);

    public abstract void onAccountLocaleUpdated(String value);

    public abstract void onAccountMarketOptInUpdated(boolean flag);

    public abstract void onAccountProviderInitialized();

    public abstract void onCodeVerified(Object value);

    /**
     * Takes two strings whose order is fixed by position only; CppProxy forwards text then text2,
     * so swapping arguments here swaps them on the native side too.
     */
    public abstract void onEmailVerificationCodeSent(String text, String text2);

    public abstract void onFailure(AccountError accountError);

    /**
     * The account info and the boolean are forwarded together in one call, so a native listener
     * sees both values at once rather than in two events.
     */
    public abstract void onLogin(AccountInfo accountInfo, boolean flag);

    public abstract void onLogout();

    public abstract void onSessionInvalid();

    /**
     * Java face of a native delegate; its only state is the native handle, and every override
     * below is a one-line forward through it.
     */
    public static final class CppProxy extends AccountSessionDelegate
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // A zero handle is refused before anything is stored or registered, so every
            // constructed proxy holds a nonzero native reference.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            // The handle is assigned before registration, so NativeObjectManager, which ties the
            // native object's release to this Java object, always sees a fully initialized proxy.
            NativeObjectManager.register(this, nativeRef);
        }

        /**
         * Static and keyed by the raw handle rather than by an instance, so the native object can
         * be released without a live proxy.
         */
        public static native void nativeDestroy(long nativeRef);

        @Override
        public Object onAccountConsentDateReceived(Object value)
        {
            // The native result is returned directly, with no null check or conversion on the Java
            // side.
            return native_onAccountConsentDateReceived(this.nativeRef, value);
        }

        private native Object native_onAccountConsentDateReceived(long _nativeRef, Object value);

        @Override
        public void onAccountConsentDateUpdateFailed()
        {
            native_onAccountConsentDateUpdateFailed(this.nativeRef);
        }

        private native void native_onAccountConsentDateUpdateFailed(long _nativeRef);

        @Override
        public void onAccountConsentDateUpdated()
        {
            native_onAccountConsentDateUpdated(this.nativeRef);
        }

        private native void native_onAccountConsentDateUpdated(long _nativeRef);

        @Override
        public void onAccountCountryUpdated(String value)
        {
            native_onAccountCountryUpdated(this.nativeRef, value);
        }

        private native void native_onAccountCountryUpdated(long _nativeRef, String value);

        @Override
        public void onAccountFeatureStatusUpdateFailed(FeatureType featureType)
        {
            native_onAccountFeatureStatusUpdateFailed(this.nativeRef, featureType);
        }

        private native void native_onAccountFeatureStatusUpdateFailed(long _nativeRef, FeatureType featureType);

        @Override
        public void onAccountFeatureStatusUpdated(FeatureType featureType, long number)
        {
            native_onAccountFeatureStatusUpdated(this.nativeRef, featureType, number);
        }

        private native void native_onAccountFeatureStatusUpdated(long _nativeRef, FeatureType featureType, long number);

        @Override
        public void onAccountFlagValueUpdateFailed(AccountFlagType accountFlagType)
        {
            native_onAccountFlagValueUpdateFailed(this.nativeRef, accountFlagType);
        }

        private native void native_onAccountFlagValueUpdateFailed(long _nativeRef, AccountFlagType accountFlagType);

        @Override
        public void onAccountFlagValueUpdated(AccountFlagType accountFlagType, boolean flag)
        {
            native_onAccountFlagValueUpdated(this.nativeRef, accountFlagType, flag);
        }

        private native void native_onAccountFlagValueUpdated(long _nativeRef, AccountFlagType accountFlagType, boolean flag);

        @Override
        public void onAccountInfoRefreshed(AccountInfo accountInfo)
        {
            native_onAccountInfoRefreshed(this.nativeRef, accountInfo);
        }

        private native void native_onAccountInfoRefreshed(long _nativeRef, AccountInfo accountInfo);

        @Override
        public void onAccountLocaleUpdated(String value)
        {
            native_onAccountLocaleUpdated(this.nativeRef, value);
        }

        private native void native_onAccountLocaleUpdated(long _nativeRef, String value);

        @Override
        public void onAccountMarketOptInUpdated(boolean flag)
        {
            native_onAccountMarketOptInUpdated(this.nativeRef, flag);
        }

        private native void native_onAccountMarketOptInUpdated(long _nativeRef, boolean flag);

        @Override
        public void onAccountProviderInitialized()
        {
            native_onAccountProviderInitialized(this.nativeRef);
        }

        private native void native_onAccountProviderInitialized(long _nativeRef);

        @Override
        public void onCodeVerified(Object value)
        {
            native_onCodeVerified(this.nativeRef, value);
        }

        private native void native_onCodeVerified(long _nativeRef, Object value);

        @Override
        public void onEmailVerificationCodeSent(String text, String text2)
        {
            native_onEmailVerificationCodeSent(this.nativeRef, text, text2);
        }

        private native void native_onEmailVerificationCodeSent(long _nativeRef, String text, String text2);

        @Override
        public void onFailure(AccountError accountError)
        {
            // The error object is handed over as is; this proxy neither inspects nor translates
            // it.
            native_onFailure(this.nativeRef, accountError);
        }

        private native void native_onFailure(long _nativeRef, AccountError accountError);

        @Override
        public void onLogin(AccountInfo accountInfo, boolean flag)
        {
            native_onLogin(this.nativeRef, accountInfo, flag);
        }

        private native void native_onLogin(long _nativeRef, AccountInfo accountInfo, boolean flag);

        @Override
        public void onLogout()
        {
            native_onLogout(this.nativeRef);
        }

        private native void native_onLogout(long _nativeRef);

        @Override
        public void onSessionInvalid()
        {
            native_onSessionInvalid(this.nativeRef);
        }

        private native void native_onSessionInvalid(long _nativeRef);
    }
}
