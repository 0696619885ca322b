package com.ixvetix.core;

import androidx.annotation.NonNull;

import com.ixvetix.djinni.Future;
import com.snapchat.djinni.NativeObjectManager;

import java.util.concurrent.atomic.AtomicBoolean;

/** Defines the contract that the MatterDataUseCases implement. */
public abstract class MatterDataUseCase extends CoreUseCase {

    /** The type name for the use case returned by getType() */
    public static final String TYPE_NAME = "MatterDataUseCase";

    /** Starts Matter commissioning for the given code and yields its setup payload */
    @NonNull
    public abstract Future<MatterSetupPayload> startMatterCommissioning(@NonNull String qrCode);

    public static final class CppProxy extends MatterDataUseCase
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // A zero handle is rejected, so the forwarded call always gets a non-zero handle.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);
        /**
         * Forwards the code to native and returns the native Future as it is. No empty or null
         * check on qrCode is made here.
         */
        public Future<MatterSetupPayload> startMatterCommissioning(String qrCode)
        {
            return native_startMatterCommissioning(this.nativeRef, qrCode);
        }
        private native Future<MatterSetupPayload> native_startMatterCommissioning(long _nativeRef, String qrCode);
    }
}
