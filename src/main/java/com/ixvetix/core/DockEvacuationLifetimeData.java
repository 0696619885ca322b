/*
 * Read-only access to a dock's id, version string and last update date, all held by a native
 * object. CppProxy answers each getter by forwarding its native handle to a matching private
 * native method.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class DockEvacuationLifetimeData {
    public abstract String getDockId();

    public abstract String getDockVersion();

    /**
     * The date comes back as a long; nothing in Java fixes its unit or epoch, so callers must not
     * assume one.
     */
    public abstract long getLastUpdateDate();

    public static final class CppProxy extends DockEvacuationLifetimeData
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // A zero handle is refused before registration, so no proxy exists without a native
            // object.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);

        @Override
        public String getDockId()
        {
            return native_getDockId(this.nativeRef);
        }

        private native String native_getDockId(long _nativeRef);

        @Override
        public String getDockVersion()
        {
            return native_getDockVersion(this.nativeRef);
        }

        private native String native_getDockVersion(long _nativeRef);

        @Override
        public long getLastUpdateDate()
        {
            return native_getLastUpdateDate(this.nativeRef);
        }

        private native long native_getLastUpdateDate(long _nativeRef);
    }
}
