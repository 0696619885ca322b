/*
 * Declares navigation outcomes for a do-not-disturb editor as int codes. Its CppProxy rejects a
 * zero native handle and registers itself with NativeObjectManager.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Navigation that the editor can perform
 */
@SuppressWarnings("unused")
public abstract class DoNotDisturbEditorNavigation {

    /**
     * Only 1, 2 and 3 are named; since these are plain ints, nothing stops other values from being
     * passed.
     */
    static public final int SAVED = 1;

    static public final int DELETED = 2;

    static public final int DISMISSED = 3;

    public static final class CppProxy extends DoNotDisturbEditorNavigation {
        private final long nativeRef;

        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef) {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);
    }
}
