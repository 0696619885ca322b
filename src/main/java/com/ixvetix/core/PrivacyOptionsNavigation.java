package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;

import java.util.concurrent.atomic.AtomicBoolean;

/** Navigation targets for PrivacyOptionsViewModel. */
public abstract class PrivacyOptionsNavigation {
    //! Navigate to the features screen.
    public static final int TO_MAPPING_FEATURES = 1;
    //! Navigate to the privacy policy screen.
    public static final int TO_PRIVACY_POLICY = 2;
    //! Navigate to the embedded privacy policy screen.
    public static final int TO_EMBEDDED_PRIVACY_POLICY = 3;
    //! Navigate to request image delete screen.
    public static final int TO_REQUEST_IMAGE_DELETE = 4;
    //! Navigate to matter privacy screen
    public static final int TO_MATTER_PRIVACY = 5;

    /**
     * This class holds only a native handle. The navigation targets above are plain int constants
     * 1 to 5, so they need no instance.
     */
    public static final class CppProxy extends PrivacyOptionsNavigation {

        private final long nativeRef;

        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef) {
            // A zero handle is rejected before it is registered with NativeObjectManager.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);
    }
}
