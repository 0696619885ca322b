package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class RobotLanguage {
    public abstract int getId();

    public abstract String getLocaleName();

    public abstract String getVoiceName();

    public static final class CppProxy extends RobotLanguage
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
        public int getId()
        {
            return native_getId(this.nativeRef);
        }

        private native int native_getId(long _nativeRef);

        @Override
        public String getLocaleName()
        {
            return native_getLocaleName(this.nativeRef);
        }

        private native String native_getLocaleName(long _nativeRef);

        @Override
        public String getVoiceName()
        {
            return native_getVoiceName(this.nativeRef);
        }

        private native String native_getVoiceName(long _nativeRef);
    }
}
