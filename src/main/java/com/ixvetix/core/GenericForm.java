/*
 * Abstract form with four reads: a footer of buttons, a header image resource, a list of sections
 * and a localized title. CppProxy serves every read from native code through its handle and keeps
 * no copy, so each call reflects the native form as it is then.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class GenericForm {
    public abstract GenericFormFooter getFooter();

    public abstract ResourceDescriptor getHeaderImage();

    public abstract ArrayList<GenericFormSection> getSections();

    public abstract LocalizedStringDescriptor getTitle();

    public static final class CppProxy extends GenericForm
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * A zero handle throws before any field is set; a nonzero one is stored and registered
         * with NativeObjectManager.
         */
        private CppProxy(long nativeRef)
        {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);

        @Override
        public GenericFormFooter getFooter()
        {
            return native_getFooter(this.nativeRef);
        }

        private native GenericFormFooter native_getFooter(long _nativeRef);

        @Override
        public ResourceDescriptor getHeaderImage()
        {
            return native_getHeaderImage(this.nativeRef);
        }

        private native ResourceDescriptor native_getHeaderImage(long _nativeRef);

        @Override
        public ArrayList<GenericFormSection> getSections()
        {
            // Returns the list native code builds for this call; nothing is cached on the Java
            // side.
            return native_getSections(this.nativeRef);
        }

        private native ArrayList<GenericFormSection> native_getSections(long _nativeRef);

        @Override
        public LocalizedStringDescriptor getTitle()
        {
            return native_getTitle(this.nativeRef);
        }

        private native LocalizedStringDescriptor native_getTitle(long _nativeRef);
    }
}
