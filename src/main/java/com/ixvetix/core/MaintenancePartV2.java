/*
 * Six string getters describe a maintenance part, and the native object behind CppProxy answers
 * each one with no caching on the Java side. The getters have no ordering rules between them and
 * can be called in any sequence from Java.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class MaintenancePartV2 {
    public abstract String getCleanIntervalTextId();

    public abstract String getGuideUrl();

    public abstract String getImage();

    public abstract String getPartName();

    public abstract String getPartNameId();

    public abstract String getReplaceIntervalTextId();

    /**
     * Adds only the native handle to the abstract type; each override is a one-line forward.
     */
    public static final class CppProxy extends MaintenancePartV2
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // The zero check runs before registration, so no zero handle is ever handed to
            // NativeObjectManager.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            // Registration ties this proxy to native cleanup through nativeDestroy.
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);

        @Override
        public String getCleanIntervalTextId()
        {
            // The string is returned exactly as native supplies it, without checks.
            return native_getCleanIntervalTextId(this.nativeRef);
        }

        private native String native_getCleanIntervalTextId(long _nativeRef);

        @Override
        public String getGuideUrl()
        {
            return native_getGuideUrl(this.nativeRef);
        }

        private native String native_getGuideUrl(long _nativeRef);

        @Override
        public String getImage()
        {
            // Returns whatever string native gives for the image; Java does no decoding or
            // loading.
            return native_getImage(this.nativeRef);
        }

        private native String native_getImage(long _nativeRef);

        @Override
        public String getPartName()
        {
            return native_getPartName(this.nativeRef);
        }

        private native String native_getPartName(long _nativeRef);

        @Override
        public String getPartNameId()
        {
            return native_getPartNameId(this.nativeRef);
        }

        private native String native_getPartNameId(long _nativeRef);

        @Override
        public String getReplaceIntervalTextId()
        {
            return native_getReplaceIntervalTextId(this.nativeRef);
        }

        private native String native_getReplaceIntervalTextId(long _nativeRef);
    }
}
