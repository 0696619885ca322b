package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class PromotionCarouselData {
    public abstract ArrayList<String> getDisclaimer();

    public abstract ArrayList<String> getTitle();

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
        public ArrayList<String> getDisclaimer()
        {
            return native_getDisclaimer(this.nativeRef);
        }

        private native ArrayList<String> native_getDisclaimer(long _nativeRef);

        @Override
        public ArrayList<String> getTitle()
        {
            return native_getTitle(this.nativeRef);
        }

        private native ArrayList<String> native_getTitle(long _nativeRef);
    }
}
