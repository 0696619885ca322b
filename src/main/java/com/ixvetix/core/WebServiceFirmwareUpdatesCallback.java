/*
 * Delivers a list of FirmwareUpdateItem entries in a single call. Both firmware update requests in
 * WebServicesHandler, by sku or by software version, take this callback type. CppProxy hands the
 * list, with its handle, to a native receiver.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class WebServiceFirmwareUpdatesCallback {
    public abstract void onFirmwareUpdatesReceived(ArrayList<FirmwareUpdateItem> items);

    public static final class CppProxy extends WebServiceFirmwareUpdatesCallback
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // A zero handle throws, so no proxy can exist that would forward to handle 0.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);

        @Override
        public void onFirmwareUpdatesReceived(ArrayList<FirmwareUpdateItem> items)
        {
            // Passes the same ArrayList reference on to native code; the list is not copied here.
            native_onFirmwareUpdatesReceived(this.nativeRef, items);
        }

        private native void native_onFirmwareUpdatesReceived(long _nativeRef, ArrayList<FirmwareUpdateItem> items);
    }
}
