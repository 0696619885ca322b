/*
 * Answers capability questions about assets through static native predicates that take a
 * PMIAssetInfo or an AssetInfo, or, for supports, a text and an asset id; each returns a boolean.
 * The class has no instance methods, so its CppProxy only holds a native handle and registers it
 * for release.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AssetCapabilityUtils {
    public static native boolean canPMIAssetMop(PMIAssetInfo assetInfo);

    public static native boolean canPMIAssetMow(PMIAssetInfo asset);

    public static native boolean canPMIAssetSupportDirt(PMIAssetInfo pMIAssetInfo);

    public static native boolean canPMIAssetVacuum(PMIAssetInfo assetInfo);

    public static native boolean isAwsEnabledAsset(AssetInfo assetInfo);

    public static native boolean isCloudCapable(AssetInfo assetInfo);

    public static native boolean isNonCloudCapableMoppingRobot(AssetInfo assetInfo);

    public static native boolean isPMIAssetAwsEnabled(PMIAssetInfo pmiAssetInfo);

    public static native boolean isPMIAssetCloudCapable(PMIAssetInfo assetInfo);

    public static native boolean isPMIAssetNonCloudCapableMopping(PMIAssetInfo pmiAssetInfo);

    /**
     * Unlike the other predicates, takes two Strings rather than an asset info object; text comes
     * first and assetId second, and swapping them still compiles.
     */
    public static native boolean supports(String text, String assetId);

    public static native boolean supportsFiveGHzProvisioning(PMIAssetInfo assetInfo);

    public static native boolean supportsVSLAM(PMIAssetInfo assetInfo);

    public static final class CppProxy extends AssetCapabilityUtils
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
