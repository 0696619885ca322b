package com.ixvetix.core;

import androidx.annotation.NonNull;

import com.snapchat.djinni.NativeObjectManager;

import java.util.concurrent.atomic.AtomicBoolean;

/** Defines the events sent to the coordinator in the Matter flow */
public abstract class MatterCoordinatorEvent {

    /** Go to the Matter start screen */
    @NonNull
    public static final String TO_START = "TO_START";

    /** Go to the Matter setup screen */
    @NonNull
    public static final String TO_SETUP = "TO_SETUP";

    /** Go to the Matter connected assets screen */
    @NonNull
    public static final String TO_CONNECTED_ASSETS = "TO_CONNECTED_ASSETS";

    /** Go to the Matter troubleshooting screen */
    @NonNull
    public static final String TO_TROUBLESHOOTING = "TO_TROUBLESHOOTING";

    /** Go to the Matter privacy screen */
    @NonNull
    public static final String TO_PRIVACY = "TO_PRIVACY";

    /**
     * Carries only a native handle and exposes no calls. The event names are the string constants
     * above, each equal to its own name.
     */
    public static final class CppProxy extends MatterCoordinatorEvent
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // A zero handle is rejected, so a constructed proxy always holds a non-zero handle.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);
    }
}
