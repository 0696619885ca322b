/*
 * Read-only event that exposes an asset id and a repeat count; CppProxy fetches each value from
 * its native object on every call rather than caching it.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class RemoveRobotEvent {
    public abstract AssetId assetId();

    /**
     * The repeat count comes back as an untyped Object, so a caller that needs a number has to
     * cast it to the type the native side produces.
     */
    public abstract Object getRepeatCount();

    public static final class CppProxy extends RemoveRobotEvent
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // As in the other proxies, a zero handle throws before any field is set or any
            // registration happens.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);

        @Override
        public AssetId assetId()
        {
            return native_assetId(this.nativeRef);
        }

        private native AssetId native_assetId(long _nativeRef);

        @Override
        public Object getRepeatCount()
        {
            return native_getRepeatCount(this.nativeRef);
        }

        private native Object native_getRepeatCount(long _nativeRef);
    }
}
