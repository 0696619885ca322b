/*
 * Declares an asynchronous lookup that returns a Future list of AddedSpaceInfo for three string
 * arguments. A CppProxy fulfils it by passing its native handle and those arguments to a native
 * method. The proxy does no work in Java, and the Future comes back from the native side.
 */
package com.ixvetix.core;

import com.ixvetix.djinni.Future;
import com.snapchat.djinni.NativeObjectManager;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AddedSpaceUseCase extends CoreUseCase {
    public static final String TYPE_NAME = "AddedSpaceUseCase";

    public abstract Future<ArrayList<AddedSpaceInfo>> fetchAddedSpaceInfos(String param0, String param1, String param2);

    public static final class CppProxy extends AddedSpaceUseCase
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * The constructor is private, so no other Java class can build a proxy. A zero handle is
         * rejected at once. A valid handle is registered with NativeObjectManager, so the Djinni
         * runtime can free the native object through nativeDestroy once this proxy is unreachable.
         */
        private CppProxy(long nativeRef)
        {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);

        @Override
        public Future<ArrayList<AddedSpaceInfo>> fetchAddedSpaceInfos(String param0, String param1, String param2)
        {
            return native_fetchAddedSpaceInfos(this.nativeRef, param0, param1, param2);
        }
        private native Future<ArrayList<AddedSpaceInfo>> native_fetchAddedSpaceInfos(long nativeRef, String param0, String param1, String param2);
    }
}
