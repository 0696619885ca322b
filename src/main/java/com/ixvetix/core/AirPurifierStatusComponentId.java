package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Static Constants
 */
public abstract class AirPurifierStatusComponentId {
    /**
     * Status component section identifier for the power section
     */
    public static final String POWER_STATUS_SECTION = "APSCIPowerStatusSection";
    /**
     * Status component section identifier for the top right section, i.e. Child Lock & Teaming
     */
    public static final String RIGHT_STATUS_SECTION = "APSCIRightStatusSection";
    /**
     * Status component identifier for the summary data
     */
    public static final String SUMMARY_DATA = "APSCISummaryData";

    /**
     * Gives native code a handle type and adds no methods. The identifiers carry an APSCI prefix,
     * unlike the APSCT type constants, so an identifier and a type shown here never share a value.
     */
    public static final class CppProxy extends AirPurifierStatusComponentId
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
