/*
 * Defines a use case that looks up SKU strings asynchronously, by asset ID, by robot ID, or from a
 * robot partner ARN through two separate sources. Each lookup returns a Future<String>. The nested
 * CppProxy is the only implementation shown: it holds a native handle and hands every call to
 * native code.
 */
package com.ixvetix.core;

import com.ixvetix.djinni.Future;
import com.snapchat.djinni.NativeObjectManager;

import java.util.concurrent.atomic.AtomicBoolean;

/** Fetch SKU for assets. */
public abstract class AssetSkuUseCase extends CoreUseCase {
    public static final String TYPE_NAME = "AssetSkuUseCase";

    public abstract Future<String> fetchAssetSku(String assetId);

    public abstract Future<String> fetchRobotSku(String robotId);

    public abstract Future<String> fetchThingShadowSoldAsSku(String robotPartnerArn);

    public abstract Future<String> fetchEntitlementsSoldAsSku(String robotPartnerArn);

    /**
     * Each override passes its argument, together with the handle stored at construction, to a
     * private native method of the same name and returns that method's Future unchanged.
     */
    public static final class CppProxy extends AssetSkuUseCase {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef) {
            // A zero handle is rejected here, so every forwarded native call receives a non-zero
            // handle.
            if (nativeRef == 0) {
                throw new RuntimeException("nativeRef is zero");
            }
            this.nativeRef = nativeRef;
            // Registration comes after the field is assigned, so the manager is given the same
            // handle the proxy forwards.
            NativeObjectManager.register(this, nativeRef);
        }

        /**
         * It is static and takes the handle as an argument, so it can be called without a proxy
         * instance.
         */
        public static native void nativeDestroy(long nativeRef);

        @Override
        public Future<String> fetchAssetSku(String assetId) {
            return native_fetchAssetSku(this.nativeRef, assetId);
        }

        private native Future<String> native_fetchAssetSku(long _nativeRef, String assetId);

        @Override
        public Future<String> fetchRobotSku(String assetId) {
            return native_fetchRobotSku(this.nativeRef, assetId);
        }

        private native Future<String> native_fetchRobotSku(long _nativeRef, String assetId);

        @Override
        public Future<String> fetchThingShadowSoldAsSku(String robotPartnerArn) {
            return native_fetchThingShadowSoldAsSku(this.nativeRef, robotPartnerArn);
        }

        private native Future<String> native_fetchThingShadowSoldAsSku(
                long _nativeRef, String robotPartnerArn);

        @Override
        public Future<String> fetchEntitlementsSoldAsSku(String robotPartnerArn) {
            return native_fetchEntitlementsSoldAsSku(this.nativeRef, robotPartnerArn);
        }

        private native Future<String> native_fetchEntitlementsSoldAsSku(
                long _nativeRef, String robotPartnerArn);
    }
}
