/*
 * Read-only view of a native completion result: a scope id, a final scope id, a type id, a
 * GenericEvent payload and an integer result code. Each getter on CppProxy calls a private native
 * method with the stored handle on every use. Nothing is cached in Java, so repeated calls go into
 * native code again.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class CoreViewModelCompletionResult {
    public abstract String getFinalScopeId();

    public abstract String getScopeId();

    public abstract String getTypeId();

    public abstract GenericEvent payload();

    public abstract int resultCode();

    public static final class CppProxy extends CoreViewModelCompletionResult
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * A zero handle throws before NativeObjectManager registration, so each proxy wraps a
         * non-zero handle.
         */
        private CppProxy(long nativeRef)
        {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);

        @Override
        public String getFinalScopeId()
        {
            return native_getFinalScopeId(this.nativeRef);
        }

        private native String native_getFinalScopeId(long _nativeRef);

        @Override
        public String getScopeId()
        {
            return native_getScopeId(this.nativeRef);
        }

        private native String native_getScopeId(long _nativeRef);

        @Override
        public String getTypeId()
        {
            return native_getTypeId(this.nativeRef);
        }

        private native String native_getTypeId(long _nativeRef);

        @Override
        public GenericEvent payload()
        {
            return native_payload(this.nativeRef);
        }

        private native GenericEvent native_payload(long _nativeRef);

        @Override
        public int resultCode()
        {
            // The code arrives from native code as a plain int, and Java attaches no meaning to
            // its values.
            return native_resultCode(this.nativeRef);
        }

        private native int native_resultCode(long _nativeRef);
    }
}
