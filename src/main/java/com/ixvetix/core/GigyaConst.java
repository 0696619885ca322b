/*
 * Groups static native lookups that turn an AccountFlagType, FeatureType, LegalTermType or
 * RefreshAccountInfoReason into a string key. The mapping lives in native code, so callers need no
 * instance. The CppProxy only wraps a nonzero native handle registered with NativeObjectManager
 * and adds no methods of its own.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class GigyaConst {
    public static native String getKeyForAccountFlagType(AccountFlagType flagType);

    public static native String getKeyForFeatureType(FeatureType featureType);

    public static native String getKeyForLegalTermType(LegalTermType termType);

    public static native String getKeyForRefreshAccountInfoReason(RefreshAccountInfoReason reason);

    public static final class CppProxy extends GigyaConst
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
    }
}
