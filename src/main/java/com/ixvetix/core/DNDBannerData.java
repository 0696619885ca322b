/*
 * Read-only view of native banner data: a name, a time period, and flags for showing the banner
 * and for needing a popup. Instances come from the static createFromJson, which hands the raw
 * string to native code. CppProxy reads each field back through a native call using its stored
 * handle.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class DNDBannerData {
    public abstract String getName();

    public abstract boolean getNeedsPopup();

    public abstract boolean getShowBanner();

    public abstract String getTimePeriod();

    /**
     * Parsing happens in native code, and Java neither validates the string nor handles malformed
     * input itself.
     */
    public static native DNDBannerData createFromJson(String rawData);

    public static final class CppProxy extends DNDBannerData
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * Rejects a zero handle before NativeObjectManager registration.
         */
        private CppProxy(long nativeRef)
        {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);

        @Override
        public String getName()
        {
            return native_getName(this.nativeRef);
        }

        private native String native_getName(long _nativeRef);

        @Override
        public boolean getNeedsPopup()
        {
            return native_getNeedsPopup(this.nativeRef);
        }

        private native boolean native_getNeedsPopup(long _nativeRef);

        @Override
        public boolean getShowBanner()
        {
            return native_getShowBanner(this.nativeRef);
        }

        private native boolean native_getShowBanner(long _nativeRef);

        @Override
        public String getTimePeriod()
        {
            return native_getTimePeriod(this.nativeRef);
        }

        private native String native_getTimePeriod(long _nativeRef);
    }
}
