/*
 * Abstract text component that carries a style id, text and a text color id. CppProxy keeps one
 * native handle and implements each of the three getters by passing that handle to a matching
 * native method. No value is cached on the Java side.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AssetStatusComponentText {
    public abstract String getStyleId();

    public abstract String getText();

    public abstract String getTextColorId();

    public static final class CppProxy extends AssetStatusComponentText
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // Construction fails fast on a zero handle, before anything is registered.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);

        @Override
        public String getStyleId()
        {
            // Each getter reads through this.nativeRef, which never changes after construction.
            return native_getStyleId(this.nativeRef);
        }

        private native String native_getStyleId(long _nativeRef);

        @Override
        public String getText()
        {
            return native_getText(this.nativeRef);
        }

        private native String native_getText(long _nativeRef);

        @Override
        public String getTextColorId()
        {
            return native_getTextColorId(this.nativeRef);
        }

        private native String native_getTextColorId(long _nativeRef);
    }
}
