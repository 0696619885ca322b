/*
 * Describes a banner through six accessors: bullet list, detail text, icon, style, title and an
 * int uuid. The abstract class fixes that shape, and CppProxy fills it by forwarding each accessor
 * to a private native method along with the handle it was built with. Nothing is cached on the
 * Java side, so each call goes to native code again.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class BannerDescriptorV2 {
    public abstract ArrayList<BulletItemDescriptor> getBulletList();

    public abstract LocalizedStringDescriptor getDetailText();

    public abstract ResourceDescriptor getIcon();

    public abstract BannerStyle getStyle();

    public abstract LocalizedStringDescriptor getTitle();

    /**
     * A plain int, so the uuid is limited to 32 bits.
     */
    public abstract int getUuid();

    public static final class CppProxy extends BannerDescriptorV2
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * Throws RuntimeException for a zero handle, before anything is stored or registered with
         * NativeObjectManager.
         */
        private CppProxy(long nativeRef)
        {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);

        @Override
        public ArrayList<BulletItemDescriptor> getBulletList()
        {
            return native_getBulletList(this.nativeRef);
        }

        private native ArrayList<BulletItemDescriptor> native_getBulletList(long _nativeRef);

        @Override
        public LocalizedStringDescriptor getDetailText()
        {
            return native_getDetailText(this.nativeRef);
        }

        private native LocalizedStringDescriptor native_getDetailText(long _nativeRef);

        @Override
        public ResourceDescriptor getIcon()
        {
            return native_getIcon(this.nativeRef);
        }

        private native ResourceDescriptor native_getIcon(long _nativeRef);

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
