package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class ResourceDescriptor {
    public abstract String getId();

    public abstract PlaybackDescriptor getPlayback();

    public abstract ResourceType getType();

    public static native ResourceDescriptor createResourceDescriptorView(Object value);

    public static final class CppProxy extends ResourceDescriptor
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
        public String getId()
        {
            return native_getId(this.nativeRef);
        }

        private native String native_getId(long _nativeRef);

        @Override
        public PlaybackDescriptor getPlayback()
        {
            return native_getPlayback(this.nativeRef);
        }

        private native PlaybackDescriptor native_getPlayback(long _nativeRef);

        @Override
        public ResourceType getType()
        {
            return native_getType(this.nativeRef);
        }

        private native ResourceType native_getType(long _nativeRef);
    }
}
