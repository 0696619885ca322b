package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Static Constants
 */
public abstract class AirPurifierStatusComponentType {
    /**
     * Status component type identifier for the value list items summary
     */
    public static final String VALUE_LIST_ITEMS = "APSCTValueListItems";
    /**
     * Status component type identifier for the status section. It shows the asset name and a power icon image
     */
    public static final String STATUS_SECTION = "APSCTStatusSection";
    /**
     * Status component type identifier for the side buttons. The right status section shows the child lock and team buttons
     */
    public static final String RIGHT_STATUS_SECTION = "APSCTRightStatusSection";

    /**
     * Holds no state beyond the handle. The type constants use an APSCT prefix, so
     * RIGHT_STATUS_SECTION here differs in text from
     * AirPurifierStatusComponentId.RIGHT_STATUS_SECTION, and the two must not be compared with
     * each other.
     */
    public static final class CppProxy extends AirPurifierStatusComponentType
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
