/*
 * Exposes one survey option's id, image string, text and selected flag, each read from a native
 * object by the CppProxy over JNI on every call.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class MissionSurveyOption {
    /**
     * The id comes back as an untyped Object from native code.
     */
    public abstract Object getId();

    public abstract String getImage();

    public abstract String getText();

    public abstract boolean isSelected();

    public static final class CppProxy extends MissionSurveyOption
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // A zero handle is refused before storing, so every getter below reads through a
            // nonzero reference.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);

        @Override
        public Object getId()
        {
            // No value is cached; each getter, including isSelected, asks the native object again,
            // so two calls may differ if the native side changes.
            return native_getId(this.nativeRef);
        }

        private native Object native_getId(long _nativeRef);

        @Override
        public String getImage()
        {
            return native_getImage(this.nativeRef);
        }

        private native String native_getImage(long _nativeRef);

        @Override
        public String getText()
        {
            return native_getText(this.nativeRef);
        }

        private native String native_getText(long _nativeRef);

        @Override
        public boolean isSelected()
        {
            return native_isSelected(this.nativeRef);
        }

        private native boolean native_isSelected(long _nativeRef);
    }
}
