/*
 * Carries a permission request's outcome back to native code. The abstract onResults takes one
 * permission and its result. The nested CppProxy forwards both, together with its native handle,
 * in a single native call.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class PermissionsRequestCallback {
    public abstract void onResults(Permission permission, PermissionRequestResult permissionRequestResult);

    public static final class CppProxy extends PermissionsRequestCallback
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // A zero handle is refused before registration, so each proxy forwards to a nonzero
            // handle.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);

        @Override
        public void onResults(Permission permission, PermissionRequestResult permissionRequestResult)
        {
            native_onResults(this.nativeRef, permission, permissionRequestResult);
        }

        private native void native_onResults(long _nativeRef, Permission permission, PermissionRequestResult permissionRequestResult);
    }
}
