/*
 * Abstract view of an asset found during discovery, giving its AssetInfo, the DiscoveryType it was
 * found by and its ownership status. CppProxy answers each query by forwarding its native handle
 * to a private native method, so the data stays in the native object and is read on every call.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class DiscoveredAsset {
    public abstract AssetInfo assetInfo();

    public abstract DiscoveryType discoveryType();

    public abstract RobotOwnershipStatus getOwnershipStatus();

    public static final class CppProxy extends DiscoveredAsset
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // Rejecting a zero handle here keeps every later forward from reaching native code
            // with no object behind it.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);

        @Override
        public AssetInfo assetInfo()
        {
            return native_assetInfo(this.nativeRef);
        }

        private native AssetInfo native_assetInfo(long _nativeRef);

        @Override
        public DiscoveryType discoveryType()
        {
            return native_discoveryType(this.nativeRef);
        }

        private native DiscoveryType native_discoveryType(long _nativeRef);

        @Override
        public RobotOwnershipStatus getOwnershipStatus()
        {
            return native_getOwnershipStatus(this.nativeRef);
        }

        private native RobotOwnershipStatus native_getOwnershipStatus(long _nativeRef);
    }
}
