package com.ixvetix.core;

import androidx.annotation.NonNull;

import com.snapchat.djinni.NativeObjectManager;

import java.util.concurrent.atomic.AtomicBoolean;

/** Defines keys that Matter view models use for key-value data */
public abstract class MatterDataKey {

    /** Whether the current Matter flow is a set up process or not */
    @NonNull
    public static final String IS_IN_SETUP_FLOW = "is-in-setup-flow";

    /** Whether the current route should be the root of Matter flow or not */
    @NonNull
    public static final String SHOW_AS_ROOT = "show-as-root";

    /** The selected Matter asset ID */
    @NonNull
    public static final String ASSET_ID = "asset-id";

    /** The Matter error code identifying the error */
    @NonNull
    public static final String ERROR_CODE = "error-code";

    /**
     * Holds only a native handle. The keys are the kebab-case strings above, so changing a value
     * changes which entry is read or written.
     */
    public static final class CppProxy extends MatterDataKey
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // A zero handle is rejected at construction.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);
    }
}
