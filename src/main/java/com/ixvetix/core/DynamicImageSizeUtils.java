/*
 * Static native helper that builds an image link string from text and a
 * DynamicImageSizeConfiguration, with all the work done in native code.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class DynamicImageSizeUtils {
    public static native String generateImageLink(String text, DynamicImageSizeConfiguration dynamicImageSizeConfiguration);

    /**
     * This CppProxy has no instance methods beyond construction, so an instance only holds a
     * registered native handle.
     */
    public static final class CppProxy extends DynamicImageSizeUtils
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
    }
}
