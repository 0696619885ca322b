package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class ButtonDescriptor {
    public abstract String getTitle();

    public abstract ButtonType getType();

    public abstract int getUuid();

    public abstract boolean isDisabled();

    public static native void generateButtonComponentDescriptor(Object text, Object text2);

    public static native void generateFAB(Object text, Object text2);

    public static final class CppProxy extends ButtonDescriptor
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
        public String getTitle()
        {
            return native_getTitle(this.nativeRef);
        }

        private native String native_getTitle(long _nativeRef);

        @Override
        public ButtonType getType()
        {
            return native_getType(this.nativeRef);
        }

        private native ButtonType native_getType(long _nativeRef);

        @Override
        public int getUuid()
        {
            return native_getUuid(this.nativeRef);
        }

        private native int native_getUuid(long _nativeRef);

        @Override
        public boolean isDisabled()
        {
            return native_isDisabled(this.nativeRef);
        }

        private native boolean native_isDisabled(long _nativeRef);
    }
}
