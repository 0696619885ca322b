package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A callback for discovery events.
 */
public abstract class DiscoveryCallback {

    /**
     * Notification that a new device or iRobot has been discovered.
     */
    public abstract void onAssetDiscovered(DiscoveredAsset asset);

    /**
     * Notification that discovery has finished, either explicitly or
     * implicitly.
     *
     * @param cancelled Whether discovery was cancelled before finishing
     */
    public abstract void onDiscoveryFinished(boolean cancelled);

    /**
     * Notification that an error has occurred during discovery.
     */
    public abstract void onDiscoveryError(Error err);

    /**
     * Java face of a natively implemented callback. Each notification is forwarded with this
     * proxy's handle, and nothing else happens on the Java side.
     */
    public static final class CppProxy extends DiscoveryCallback {
        private final long nativeRef;

        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * The constructor is private, so no other Java class can build a proxy. A zero handle is
         * rejected before registration.
         */
        private CppProxy(long nativeRef) {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        @Override
        public void onAssetDiscovered(DiscoveredAsset asset) {
            // No null check is made here; the asset goes to native as given.
            native_onAssetDiscovered(this.nativeRef, asset);
        }

        private native void native_onAssetDiscovered(long _nativeRef, DiscoveredAsset asset);

        @Override
        public void onDiscoveryFinished(boolean cancelled) {
            native_onDiscoveryFinished(this.nativeRef, cancelled);
        }

        private native void native_onDiscoveryFinished(long _nativeRef, boolean cancelled);

        @Override
        public void onDiscoveryError(Error err) {
            native_onDiscoveryError(this.nativeRef, err);
        }

        private native void native_onDiscoveryError(long _nativeRef, Error err);

        public static native void nativeDestroy(long nativeRef);
    }
}
