/*
 * Java handle onto one native explore component entry with an image id, a tag and text;
 * PPFExploreComponentViewState holds a list of these. The CppProxy stores the native handle, and
 * each getter reads its value through a JNI call. Values are therefore fetched from native code on
 * every call rather than cached in Java.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class PPFExploreComponentData {
    public abstract String getImageId();

    public abstract String getTag();

    public abstract String getText();

    public static final class CppProxy extends PPFExploreComponentData
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * Refuses a zero handle, then registers for native cleanup.
         */
        private CppProxy(long nativeRef)
        {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);

        @Override
        public String getImageId()
        {
            return native_getImageId(this.nativeRef);
        }

        private native String native_getImageId(long _nativeRef);

        @Override
        public String getTag()
        {
            return native_getTag(this.nativeRef);
        }

        private native String native_getTag(long _nativeRef);

        @Override
        public String getText()
        {
            return native_getText(this.nativeRef);
        }

        private native String native_getText(long _nativeRef);
    }
}
