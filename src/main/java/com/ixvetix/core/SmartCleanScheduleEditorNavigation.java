/*
 * Holds five navigation target strings plus CppProxy. CppProxy wraps a non-zero native handle and
 * registers it with NativeObjectManager, but it exposes no methods beyond the static
 * nativeDestroy.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;

import java.util.concurrent.atomic.AtomicBoolean;

abstract public class SmartCleanScheduleEditorNavigation {
    /**
     * The values contain spaces and differ from the constant names, so any matching has to use
     * these strings rather than the identifiers.
     */
    public static final String TO_EDIT_AUTOMATION = "Edit Automation";

    public static final String TO_UPDATE_DEPRECATED_CONNECTION = "Update Connection";

    public static final String TO_UPDATE_LOCATION_SETTINGS = "Update Location";

    public static final String TO_ENABLE_AUTOMATION = "Enable Automation";

    public static final String TO_EXIT = "Exit";

    public static final class CppProxy extends SmartCleanScheduleEditorNavigation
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
