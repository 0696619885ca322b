/*
 * Usage facts about a part category, answered by native code: whether usage can be tracked, the
 * current usage as a float, an id, and whether a usage threshold exists. Java imposes no order
 * among the getters, and CppProxy answers each one with a separate native call on its handle.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class MaintenancePartCategory {
    public abstract boolean canTrackUsage();

    public abstract float getCurrentUsage();

    public abstract String getId();

    public abstract boolean hasUsageThreshold();

    public static final class CppProxy extends MaintenancePartCategory
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // A zero handle throws before the proxy registers itself.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);

        @Override
        public boolean canTrackUsage()
        {
            // Each boolean is fetched from native on every call, and the proxy stores no value.
            return native_canTrackUsage(this.nativeRef);
        }

        private native boolean native_canTrackUsage(long _nativeRef);

        @Override
        public float getCurrentUsage()
        {
            // The float result crosses the boundary as it is; Java applies no rounding or bounds.
            return native_getCurrentUsage(this.nativeRef);
        }

        private native float native_getCurrentUsage(long _nativeRef);

        @Override
        public String getId()
        {
            return native_getId(this.nativeRef);
        }

        private native String native_getId(long _nativeRef);

        @Override
        public boolean hasUsageThreshold()
        {
            return native_hasUsageThreshold(this.nativeRef);
        }

        private native boolean native_hasUsageThreshold(long _nativeRef);
    }
}
