package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class BannerDescriptorV2 {
    public abstract Object getBulletList();

    public abstract LocalizedStringDescriptor getDetailText();

    public abstract Object getIcon();

    public abstract BannerStyle getStyle();

    public abstract LocalizedStringDescriptor getTitle();

    public abstract int getUuid();

    public static final class CppProxy extends BannerDescriptorV2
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
        public Object getBulletList()
        {
            return native_getBulletList(this.nativeRef);
        }

        private native Object native_getBulletList(long _nativeRef);

        @Override
        public LocalizedStringDescriptor getDetailText()
        {
            return native_getDetailText(this.nativeRef);
        }

        private native LocalizedStringDescriptor native_getDetailText(long _nativeRef);

        @Override
        public Object getIcon()
        {
            return native_getIcon(this.nativeRef);
        }

        private native Object native_getIcon(long _nativeRef);

        @Override
        public BannerStyle getStyle()
        {
            return native_getStyle(this.nativeRef);
        }

        private native BannerStyle native_getStyle(long _nativeRef);

        @Override
        public LocalizedStringDescriptor getTitle()
        {
            return native_getTitle(this.nativeRef);
        }

        private native LocalizedStringDescriptor native_getTitle(long _nativeRef);

        @Override
        public int getUuid()
        {
            return native_getUuid(this.nativeRef);
        }

        private native int native_getUuid(long _nativeRef);
    }
}
