/*
 * Service interface for update status shown in the UI, backed by native code. Callers can read
 * legacy asset data, the on-demand OTA flag state and whether an upload is running. They can also
 * request an on-demand OTA and register or unregister an UpdateUIServiceDataCallback. CppProxy
 * forwards each call with its native handle to a private native method and keeps no other state.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class UpdateUIService {
    public abstract LegacyAssetData getLegacyAssetData();

    /**
     * Returns the flag as an OnDemandOTAPathType, the same enum that requestOnDemandOTA takes as
     * its path.
     */
    public abstract OnDemandOTAPathType getOnDemandOTAFlagState();

    public abstract boolean isUploadInProgress();

    /**
     * Takes a path type and a firmware track string, both passed to native code unchanged.
     */
    public abstract void requestOnDemandOTA(OnDemandOTAPathType pathType, String firmwareTrack);

    /**
     * The callback's only method, onUpdateUIServiceDataChanged, takes an UpdateUIServiceData.
     */
    public abstract void registerUISubscriber(UpdateUIServiceDataCallback updateUIServiceDataCallback);

    public abstract void unregisterSubscriber(UpdateUIServiceDataCallback updateUIServiceDataCallback);

    public static final class CppProxy extends UpdateUIService
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // Zero handles are refused, so every forwarding call below has a non-zero native
            // pointer.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);

        @Override
        public LegacyAssetData getLegacyAssetData()
        {
            return native_getLegacyAssetData(this.nativeRef);
        }

        private native LegacyAssetData native_getLegacyAssetData(long _nativeRef);

        @Override
        public OnDemandOTAPathType getOnDemandOTAFlagState()
        {
            return native_getOnDemandOTAFlagState(this.nativeRef);
        }

        private native OnDemandOTAPathType native_getOnDemandOTAFlagState(long _nativeRef);

        @Override
        public boolean isUploadInProgress()
        {
            // Each call asks native code again; the answer is not cached here.
            return native_isUploadInProgress(this.nativeRef);
        }

        private native boolean native_isUploadInProgress(long _nativeRef);

        @Override
        public void requestOnDemandOTA(OnDemandOTAPathType pathType, String firmwareTrack)
        {
            native_requestOnDemandOTA(this.nativeRef, pathType, firmwareTrack);
        }

        private native void native_requestOnDemandOTA(long _nativeRef, OnDemandOTAPathType pathType, String firmwareTrack);

        @Override
        public void registerUISubscriber(UpdateUIServiceDataCallback updateUIServiceDataCallback)
        {
            native_registerUISubscriber(this.nativeRef, updateUIServiceDataCallback);
        }

        private native void native_registerUISubscriber(long _nativeRef, UpdateUIServiceDataCallback updateUIServiceDataCallback);

        @Override
        public void unregisterSubscriber(UpdateUIServiceDataCallback updateUIServiceDataCallback)
        {
            native_unregisterSubscriber(this.nativeRef, updateUIServiceDataCallback);
        }

        private native void native_unregisterSubscriber(long _nativeRef, UpdateUIServiceDataCallback updateUIServiceDataCallback);
    }
}
