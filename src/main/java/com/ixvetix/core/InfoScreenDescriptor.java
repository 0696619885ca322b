/*
 * Read-only description of an info screen: an asset id, resource ids for the title, description
 * and hyperlink, a list of bullet-point strings, a payload string and a visual resource. CppProxy
 * answers every getter by passing its native handle to a matching native method, so each read goes
 * to native code. toInfoScreenView likewise hands its two untyped arguments and the flag straight
 * to native code and returns an untyped result.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class InfoScreenDescriptor {
    public abstract String getAssetId();

    public abstract ArrayList<LocalizedStringDescriptor> getDescriptionBulletPointRscids();

    public abstract String getDescriptionRscid();

    public abstract String getHyperlinkRscid();

    public abstract String getPayload();

    public abstract String getTitleRscid();

    public abstract ResourceDescriptor getVisual();

    /**
     * The parameters and result are typed as Object, so no type checking happens at this boundary
     * in Java. Callers must pass, and cast to, whatever types the native side expects.
     */
    public abstract Object toInfoScreenView(Object text, boolean flag, Object text2);

    public static final class CppProxy extends InfoScreenDescriptor
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // Same guard as the other proxies: zero is refused before the handle is stored or
            // registered.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);

        @Override
        public String getAssetId()
        {
            return native_getAssetId(this.nativeRef);
        }

        private native String native_getAssetId(long _nativeRef);

        @Override
        public ArrayList<LocalizedStringDescriptor> getDescriptionBulletPointRscids()
        {
            // The list comes from native code on each call, and Java does not decide whether it is
            // shared or newly built.
            return native_getDescriptionBulletPointRscids(this.nativeRef);
        }

        private native ArrayList<LocalizedStringDescriptor> native_getDescriptionBulletPointRscids(long _nativeRef);

        @Override
        public String getDescriptionRscid()
        {
            return native_getDescriptionRscid(this.nativeRef);
        }

        private native String native_getDescriptionRscid(long _nativeRef);

        @Override
        public String getHyperlinkRscid()
        {
            return native_getHyperlinkRscid(this.nativeRef);
        }

        private native String native_getHyperlinkRscid(long _nativeRef);

        @Override
        public String getPayload()
        {
            return native_getPayload(this.nativeRef);
        }

        private native String native_getPayload(long _nativeRef);

        @Override
        public String getTitleRscid()
        {
            return native_getTitleRscid(this.nativeRef);
        }

        private native String native_getTitleRscid(long _nativeRef);

        @Override
        public ResourceDescriptor getVisual()
        {
            return native_getVisual(this.nativeRef);
        }

        private native ResourceDescriptor native_getVisual(long _nativeRef);

        @Override
        public Object toInfoScreenView(Object text, boolean flag, Object text2)
        {
            return native_toInfoScreenView(this.nativeRef, text, flag, text2);
        }

        private native Object native_toInfoScreenView(long _nativeRef, Object text, boolean flag, Object text2);
    }
}
