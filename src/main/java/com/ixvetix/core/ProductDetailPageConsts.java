package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Set of ViewModel consts used for cross ViewModel communication purposes
 */
@SuppressWarnings("unused")
public abstract class ProductDetailPageConsts {

    // data key for where the product page was accessed from
    public static final String FROM = "from";

    // data key for product sfcc identifier
    public static final String PRODUCT_S_F_C_C_IDENTIFIER = "product_sfcc_id";

    /**
     * Proxy around a native object handle. Apart from the destroy entry point, it exposes only the
     * constants above.
     */
    public static final class CppProxy extends ProductDetailPageConsts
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
