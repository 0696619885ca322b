/*
 * Builds CoreCoordinator objects from a type string, a list of asset ids, a payload string, a
 * completion delegate and a navigation handler. CppProxy holds a nonzero native handle and passes
 * all five arguments, handle first, to one native method, returning the coordinator that method
 * produces.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class CoordinatorFactory {
    public abstract CoreCoordinator createCoordinator(String coordinatorType, ArrayList<String> assetIds, String payload, CoordinatorCompletionDelegate delegate, NavigationHandler navigationHandler);

    public static final class CppProxy extends CoordinatorFactory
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
        public CoreCoordinator createCoordinator(String coordinatorType, ArrayList<String> assetIds, String payload, CoordinatorCompletionDelegate delegate, NavigationHandler navigationHandler)
        {
            return native_createCoordinator(this.nativeRef, coordinatorType, assetIds, payload, delegate, navigationHandler);
        }

        private native CoreCoordinator native_createCoordinator(long _nativeRef, String coordinatorType, ArrayList<String> assetIds, String payload, CoordinatorCompletionDelegate delegate, NavigationHandler navigationHandler);
    }
}
