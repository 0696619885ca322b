/*
 * Read-only view of update data held natively: an audio version number, a list of which fields
 * changed, and the OTA update status. CppProxy forwards each getter with its handle.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class UpdateUIServiceData {
    public abstract int getAudioVersion();

    /**
     * Entries are UpdateUIServiceState values; its two constants share names with the other two
     * getters here.
     */
    public abstract ArrayList<UpdateUIServiceState> getStateChangelist();

    public abstract OtaUpdateStatus getOtaUpdateStatus();

    public static final class CppProxy extends UpdateUIServiceData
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

        @Override
        public int getAudioVersion()
        {
            return native_getAudioVersion(this.nativeRef);
        }

        private native int native_getAudioVersion(long _nativeRef);

        @Override
        public ArrayList<UpdateUIServiceState> getStateChangelist()
        {
            // Returns the list native code produces; since its type is ArrayList, callers can
            // modify what they get.
            return native_getStateChangelist(this.nativeRef);
        }

        private native ArrayList<UpdateUIServiceState> native_getStateChangelist(long _nativeRef);

        @Override
        public OtaUpdateStatus getOtaUpdateStatus()
        {
            return native_getOtaUpdateStatus(this.nativeRef);
        }

        private native OtaUpdateStatus native_getOtaUpdateStatus(long _nativeRef);
    }
}
