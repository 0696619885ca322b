/*
 * Declares four read-only accessors for a status display: icon id, icon color id, text color id
 * and text descriptor. CppProxy implements each one by passing its stored native handle to a
 * private native method. No values are kept on the Java side, so every call goes to native code
 * again.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AutomationStatusDetails {
    public abstract String getIconColorId();

    public abstract String getIconId();

    public abstract String getTextColorId();

    public abstract LocalizedStringDescriptor getTextDescriptor();

    public static final class CppProxy extends AutomationStatusDetails
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * A zero handle is rejected with RuntimeException before it is stored, so a proxy never
         * holds a zero handle; any other handle is then registered with NativeObjectManager.
         */
        private CppProxy(long nativeRef)
        {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);

        @Override
        public String getIconColorId()
        {
            return native_getIconColorId(this.nativeRef);
        }

        private native String native_getIconColorId(long _nativeRef);

        @Override
        public String getIconId()
        {
            return native_getIconId(this.nativeRef);
        }

        private native String native_getIconId(long _nativeRef);

        @Override
        public String getTextColorId()
        {
            return native_getTextColorId(this.nativeRef);
        }

        private native String native_getTextColorId(long _nativeRef);

        @Override
        public LocalizedStringDescriptor getTextDescriptor()
        {
            return native_getTextDescriptor(this.nativeRef);
        }

        private native LocalizedStringDescriptor native_getTextDescriptor(long _nativeRef);
    }
}
