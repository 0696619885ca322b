/*
 * Exposes an event id that lives in a native object. On the proxy, setEventId and getEventId each
 * pass the stored handle to native code, so the value is never cached in Java. A value set through
 * setEventId can be read back only through the native getter. The proxy constructor rejects a zero
 * handle before registering with NativeObjectManager.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class MapRecommendationResult {
    public abstract String getEventId();

    public abstract void setEventId(String eventId);

    public static final class CppProxy extends MapRecommendationResult
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);

        @Override
        public void setEventId(String eventId)
        {
            // Passes the string straight to native code, with no Java-side check for null.
            native_setEventId(this.nativeRef, eventId);
        }

        private native void native_setEventId(long _nativeRef, String eventId);

        @Override
        public String getEventId()
        {
            return native_getEventId(this.nativeRef);
        }

        private native String native_getEventId(long _nativeRef);
    }
}
