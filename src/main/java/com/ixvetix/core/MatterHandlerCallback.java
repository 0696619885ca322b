/*
 * Declares the callbacks that report Matter pairing events: authorization changes, an updated list
 * of homes, and accessory setup success or failure. The nested CppProxy carries each callback to a
 * native object known only by a long handle. Each proxy method calls a matching private native
 * method with the stored handle as its first argument and passes its own arguments along as
 * received, so the Java side keeps no state besides that handle.
 */
package com.ixvetix.core;

import androidx.annotation.NonNull;

import com.snapchat.djinni.NativeObjectManager;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/** Defines the contract that notifies the receiver about matter accessory pairing events */
public abstract class MatterHandlerCallback {

    /** Invoked when the permission for matter pairing has changed */
    public abstract void onAuthorizationUpdated(@NonNull MatterAuthorizationStatus authorizationStatus, boolean isAuthorized);

    /** Invoked when the homes have changed */
    public abstract void onHomesUpdated(@NonNull ArrayList<MatterHome> homes);

    /** Invoked when the matter accessory setup has succeeded */
    public abstract void onAccessorySetupSuccess();

    /** Invoked when the matter accessory setup has failed */
    public abstract void onAccessorySetupFailure(@NonNull Error error);

    public static final class CppProxy extends MatterHandlerCallback
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * A zero handle is rejected with a RuntimeException before anything is stored, so every
         * proxy that exists holds a nonzero handle, and registration with NativeObjectManager
         * happens only after that check passes.
         */
        private CppProxy(long nativeRef)
        {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public void onAuthorizationUpdated(MatterAuthorizationStatus authorizationStatus, boolean isAuthorized)
        {
            native_onAuthorizationUpdated(this.nativeRef, authorizationStatus, isAuthorized);
        }
        private native void native_onAuthorizationUpdated(long _nativeRef, MatterAuthorizationStatus authorizationStatus, boolean isAuthorized);

        /**
         * The homes list is handed over as is; the proxy neither copies nor inspects it.
         */
        public void onHomesUpdated(ArrayList<MatterHome> homes)
        {
            native_onHomesUpdated(this.nativeRef, homes);
        }
        private native void native_onHomesUpdated(long _nativeRef, ArrayList<MatterHome> homes);

        public void onAccessorySetupSuccess()
        {
            native_onAccessorySetupSuccess(this.nativeRef);
        }
        private native void native_onAccessorySetupSuccess(long _nativeRef);

        public void onAccessorySetupFailure(Error error)
        {
            native_onAccessorySetupFailure(this.nativeRef, error);
        }
        private native void native_onAccessorySetupFailure(long _nativeRef, Error error);

        /**
         * Static, so it takes the handle as an argument rather than reading it from an instance.
         */
        public static native void nativeDestroy(long nativeRef);
    }
}
