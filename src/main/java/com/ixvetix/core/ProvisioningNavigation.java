/*
 * Two integer provisioning outcomes, SUCCESS (1) and FAILED (2), plus a CppProxy built like the
 * others, with a non-zero handle registered with NativeObjectManager. These codes differ from the
 * result codes in ProvisioningFlowConstants, where 1 is ERROR_RESULT and completion is 0.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class ProvisioningNavigation {

    /**
     * Provisioning succeeded.
     */
    public static final int SUCCESS = 1;

    /**
     * Provisioning failed.
     */
    public static final int FAILED = 2;

    public static final class CppProxy extends ProvisioningNavigation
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
    }
}
