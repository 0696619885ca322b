package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Navigation action selected
 */
public abstract class AirPurifierStatusNavigation {
    /**
     * Navigation action mapping to display asset settings
     */
    public static final String TO_ASSET_SETTINGS = "TO_ASSET_SETTINGS_PRESSED";
    /**
     * Navigation action mapping to display every time teaming settings
     */
    public static final String TO_EVERY_TIME_TEAMING = "TO_EVERY_TIME_TEAMING";

    /**
     * TO_ASSET_SETTINGS carries the text TO_ASSET_SETTINGS_PRESSED, not its own name, so match on
     * the constant rather than on a literal of the name.
     */
    public static final class CppProxy extends AirPurifierStatusNavigation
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
