/*
 * Declares the account operations (setup with collaborators, associating, listing, removing and
 * resetting robots, country code, and session and mode queries) and obtains an implementation from
 * native code through getInstance. The private proxy keeps a long handle to the native object and
 * forwards each call with that handle and its arguments unchanged, returning whatever the native
 * method returns. Every forwarding method asserts that the proxy is still alive. destroy frees the
 * native object at most once through an atomic flag, whether it is called directly or from
 * finalize.
 */
package com.ixvetix.core;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AccountSubsystem
{
    /**
     * Hands the native side its collaborators and the starting country code; the proxy passes all
     * six arguments through in this order, so the AuthenticationHandler reaches native code in the
     * credentialsStore position.
     */
    public abstract void initialize(AccountHandler accountHandler, ServiceDiscovery serviceDiscovery, AuthenticationHandler credentialsStore, HttpsRequestor httpsRequestor, EventBusHandler eventBus, String countryCode);
    public abstract void associateRobot(AssetId assetId, String password);
    /**
     * The proxy returns the list produced by the native method directly, with no filtering on the
     * Java side.
     */
    public abstract ArrayList<AssetId> listRobots();
    public abstract void removeRobot(AssetId assetId);
    public abstract void resetRobot(AssetId assetId);
    public abstract void setCountryCode(String countryCode);
    public abstract boolean isSessionValid();
    public abstract boolean isLoggedIn();
    public abstract boolean areAccountsSupported();
    public abstract boolean isInAccountMode();

    /**
     * Static native factory; nothing on the Java side caches the result between calls.
     */
    public static native AccountSubsystem getInstance();

    private static final class CppProxy extends AccountSubsystem
    {
        /**
         * Native object handle, non-zero by construction and unchanged after destroy.
         */
        private final long nativeRef;

        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // Construction fails on a zero handle, so no native method below is ever called with
            // zero.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        private native void nativeDestroy(long _nativeRef);

        public void destroy()
        {
            // getAndSet returns the old value, so exactly one caller sees false and frees the
            // native object; later calls, including the one from finalize, do nothing.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }
        /**
         * Frees the native object when the collector reclaims a proxy that was never destroyed
         * explicitly; after an explicit destroy it only reaches super.finalize.
         */
        protected void finalize() throws java.lang.Throwable
        {
            destroy();
            super.finalize();
        }

        @Override
        public void initialize(AccountHandler accountHandler, ServiceDiscovery serviceDiscovery, AuthenticationHandler credentialsStore, HttpsRequestor httpsRequestor, EventBusHandler eventBus, String countryCode)
        {
            // These assertions run only with assertions enabled; without them a call after destroy
            // still goes to native code with the stored handle.
            assert !this.destroyed.get() : "trying to use a destroyed object";
            native_initialize(this.nativeRef, accountHandler, serviceDiscovery, credentialsStore, httpsRequestor, eventBus, countryCode);
        }
        private native void native_initialize(long _nativeRef, AccountHandler accountHandler, ServiceDiscovery serviceDiscovery, AuthenticationHandler credentialsStore, HttpsRequestor httpsRequestor, EventBusHandler eventBus, String countryCode);

        @Override
        public void associateRobot(AssetId assetId, String robotPassword)
        {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            // The abstract method names this parameter password; it is the same positional
            // argument, passed on as robotPassword.
            native_associateRobot(this.nativeRef, assetId, robotPassword);
        }
        private native void native_associateRobot(long _nativeRef, AssetId assetId, String robotPassword);

        @Override
        public ArrayList<AssetId> listRobots()
        {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            return native_listRobots(this.nativeRef);
        }
        private native ArrayList<AssetId> native_listRobots(long _nativeRef);

        @Override
        public void removeRobot(AssetId assetId)
        {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            native_removeRobot(this.nativeRef, assetId);
        }
        private native void native_removeRobot(long _nativeRef, AssetId assetId);

        @Override
        public void resetRobot(AssetId assetId)
        {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            native_resetRobot(this.nativeRef, assetId);
        }
        private native void native_resetRobot(long _nativeRef, AssetId assetId);

        @Override
        public void setCountryCode(String countryCode)
        {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            // Replaces the country code that initialize received.
            native_setCountryCode(this.nativeRef, countryCode);
        }
        private native void native_setCountryCode(long _nativeRef, String countryCode);

        @Override
        public boolean isSessionValid()
        {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            return native_isSessionValid(this.nativeRef);
        }
        private native boolean native_isSessionValid(long _nativeRef);

        @Override
        public boolean isLoggedIn()
        {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            return native_isLoggedIn(this.nativeRef);
        }
        private native boolean native_isLoggedIn(long _nativeRef);

        @Override
        public boolean areAccountsSupported()
        {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            return native_areAccountsSupported(this.nativeRef);
        }
        private native boolean native_areAccountsSupported(long _nativeRef);

        @Override
        public boolean isInAccountMode()
        {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            return native_isInAccountMode(this.nativeRef);
        }
        private native boolean native_isInAccountMode(long _nativeRef);
    }
}
