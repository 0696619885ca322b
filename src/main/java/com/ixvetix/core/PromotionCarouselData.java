/*
 * Exposes one carousel entry's disclaimer, image id and title, each read from a native object
 * through CppProxy with its stored handle. Nothing is cached in Java, so every getter call crosses
 * into native code and returns whatever String it produces at that moment.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class PromotionCarouselData {
    public abstract String getDisclaimer();

    public abstract String getImageId();

    public abstract String getTitle();

    public static final class CppProxy extends PromotionCarouselData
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
        public String getDisclaimer()
        {
            // The returned String is passed back without a check, so how a missing disclaimer is
            // represented is decided by native code.
            return native_getDisclaimer(this.nativeRef);
        }

        private native String native_getDisclaimer(long _nativeRef);

        @Override
        public String getImageId()
        {
            return native_getImageId(this.nativeRef);
        }

        private native String native_getImageId(long _nativeRef);

        @Override
        public String getTitle()
        {
            return native_getTitle(this.nativeRef);
        }

        private native String native_getTitle(long _nativeRef);
    }
}
