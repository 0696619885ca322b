/*
 * Reports map capabilities held by a native object: an overall MapsCapabilityState and six
 * yes-or-no answers covering a one-map limit and support for keep-out zones, no-mop zones,
 * thresholds, waypoints and zones. Each CppProxy getter passes the stored handle to a private
 * native method and returns its answer directly. Nothing is cached, and no Java code ties the
 * flags to the state, so a caller needing several answers reads each one separately.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class MapsCapabilities {
    /**
     * Gives one of five MapsCapabilityState values. The boolean getters are separate calls, so
     * Java does not derive them from this state.
     */
    public abstract MapsCapabilityState getCapabilityState();

    public abstract boolean getHasOneMapLimit();

    public abstract boolean getKeepOutZonesSupported();

    public abstract boolean getNoMopZonesSupported();

    public abstract boolean getThresholdsSupported();

    public abstract boolean getWaypointsSupported();

    public abstract boolean getZonesSupported();

    public static final class CppProxy extends MapsCapabilities
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // A zero handle fails here with RuntimeException before registration, and nativeRef is
            // final, so all seven getters run with a non-zero handle.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);

        @Override
        public MapsCapabilityState getCapabilityState()
        {
            return native_getCapabilityState(this.nativeRef);
        }

        private native MapsCapabilityState native_getCapabilityState(long _nativeRef);

        @Override
        public boolean getHasOneMapLimit()
        {
            // Returns a primitive boolean, so unlike the Boolean values in MapViewConfig's
            // settings it can never be null on the Java side.
            return native_getHasOneMapLimit(this.nativeRef);
        }

        private native boolean native_getHasOneMapLimit(long _nativeRef);

        @Override
        public boolean getKeepOutZonesSupported()
        {
            return native_getKeepOutZonesSupported(this.nativeRef);
        }

        private native boolean native_getKeepOutZonesSupported(long _nativeRef);

        @Override
        public boolean getNoMopZonesSupported()
        {
            return native_getNoMopZonesSupported(this.nativeRef);
        }

        private native boolean native_getNoMopZonesSupported(long _nativeRef);

        @Override
        public boolean getThresholdsSupported()
        {
            return native_getThresholdsSupported(this.nativeRef);
        }

        private native boolean native_getThresholdsSupported(long _nativeRef);

        @Override
        public boolean getWaypointsSupported()
        {
            return native_getWaypointsSupported(this.nativeRef);
        }

        private native boolean native_getWaypointsSupported(long _nativeRef);

        @Override
        public boolean getZonesSupported()
        {
            return native_getZonesSupported(this.nativeRef);
        }

        private native boolean native_getZonesSupported(long _nativeRef);
    }
}
