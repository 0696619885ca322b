/*
 * Declares the maps UI service as an abstract class and supplies a CppProxy that forwards each
 * call to a native object through JNI. Callers register a MapsUIServiceDataCallback, send commands
 * paired with MapsUIServiceData, then unregister the callback when done. The proxy keeps only an
 * opaque long handle and passes it as the first argument of a matching private native method.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class MapsUIService {
    public abstract void registerUISubscriber(MapsUIServiceDataCallback mapsUIServiceDataCallback);

    public abstract void sendCommand(MapsUIServiceCommand mapsUIServiceCommand, MapsUIServiceData mapsUIServiceData);

    public abstract void unregisterSubscriber(MapsUIServiceDataCallback mapsUIServiceDataCallback);

    public static final class CppProxy extends MapsUIService
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // A zero handle is rejected before it is stored or registered, so every forwarded call
            // gets a nonzero reference.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            // Registration comes last, once the handle is known to be valid; djinni's
            // NativeObjectManager ties cleanup of the native object to this proxy.
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);

        @Override
        public void registerUISubscriber(MapsUIServiceDataCallback mapsUIServiceDataCallback)
        {
            native_registerUISubscriber(this.nativeRef, mapsUIServiceDataCallback);
        }

        private native void native_registerUISubscriber(long _nativeRef, MapsUIServiceDataCallback mapsUIServiceDataCallback);

        @Override
        public void sendCommand(MapsUIServiceCommand mapsUIServiceCommand, MapsUIServiceData mapsUIServiceData)
        {
            native_sendCommand(this.nativeRef, mapsUIServiceCommand, mapsUIServiceData);
        }

        private native void native_sendCommand(long _nativeRef, MapsUIServiceCommand mapsUIServiceCommand, MapsUIServiceData mapsUIServiceData);

        @Override
        public void unregisterSubscriber(MapsUIServiceDataCallback mapsUIServiceDataCallback)
        {
            native_unregisterSubscriber(this.nativeRef, mapsUIServiceDataCallback);
        }

        private native void native_unregisterSubscriber(long _nativeRef, MapsUIServiceDataCallback mapsUIServiceDataCallback);
    }
}
