/*
 * Read-only accessors for a part's buy link, id and name, answered by a native object through
 * CppProxy; each call reaches native again, and nothing is cached in Java.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class MaintenancePart {
    public abstract String getBuyLink();

    public abstract String getId();

    public abstract String getName();

    /**
     * The only Java state is the native handle, and every getter passes it to its native twin.
     */
    public static final class CppProxy extends MaintenancePart
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // Rejecting zero here means no getter ever passes a zero handle to native.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);

        @Override
        public String getBuyLink()
        {
            return native_getBuyLink(this.nativeRef);
        }

        private native String native_getBuyLink(long _nativeRef);

        @Override
        public String getId()
        {
            return native_getId(this.nativeRef);
        }

        private native String native_getId(long _nativeRef);

        @Override
        public String getName()
        {
            return native_getName(this.nativeRef);
        }

        private native String native_getName(long _nativeRef);
    }
}
