/*
 * Native-backed identifier of a view model as a scope id and a type id, the object passed to
 * CoreViewModelCallback.onViewStateChanged. CppProxy fetches each string from native code on every
 * call.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class CoreViewModelIdentifier {
    public abstract String getScopeId();

    public abstract String getTypeId();

    public static final class CppProxy extends CoreViewModelIdentifier
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * Throws on a zero handle, and otherwise registers the proxy with NativeObjectManager
         * under that handle.
         */
        private CppProxy(long nativeRef)
        {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);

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
    }
}
