/*
 * A color choice for the favorite editor, with a display name and a hex value, which the proxy
 * reads from native code on each call.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class FavoriteEditorColorCell {
    public abstract String getColorName();

    /**
     * Returns the color as a String, not a numeric type, so any parsing is up to the caller.
     */
    public abstract String getHexValue();

    public static final class CppProxy extends FavoriteEditorColorCell
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * Both getters depend on the handle checked and registered here.
         */
        private CppProxy(long nativeRef)
        {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);

        @Override
        public String getColorName()
        {
            return native_getColorName(this.nativeRef);
        }

        private native String native_getColorName(long _nativeRef);

        @Override
        public String getHexValue()
        {
            return native_getHexValue(this.nativeRef);
        }

        private native String native_getHexValue(long _nativeRef);
    }
}
