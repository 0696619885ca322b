package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Navigation result for ProductDetailPageViewModel
 */
@SuppressWarnings("unused")
public abstract class ProductDetailPageNavigation {

    /// Navigate to the product cart.
    public static final int TO_PRODUCT_CART = 1;
    /// Navigate to the internal WebView.
    public static final int TO_INTERNAL_WEB = 2;
    /// Finish with an error.
    public static final int TO_FINISH_WITH_ERROR = 3;
    /// Navigate to the robot store.
    public static final int TO_ROBOT_STORE = 4;

    /**
     * Proxy around a native object handle. Navigation results are the int codes 1 to 4 above, not
     * instances of this class.
     */
    public static final class CppProxy extends ProductDetailPageNavigation
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // A zero handle is rejected so a proxy never exists without a native object.
            if (nativeRef == 0)
                throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            // Hands the proxy and its handle to NativeObjectManager, which takes over the native
            // object's lifetime.
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);
    }
}
