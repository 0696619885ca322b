/*
 * Groups static native helpers for a web client, covering journey tracking, asset info lookup, URL
 * classification and cookie expiry checks. Every helper runs entirely in native code, and Java
 * adds no logic. The abstract class declares no instance methods, so its CppProxy only carries a
 * handle: it rejects zero and registers with NativeObjectManager.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class WebClientUtils {
    public static native void addInteractionPointToJourney(String value);

    /**
     * Returns a new String-to-String map built natively for the given asset id.
     */
    public static native HashMap<String, String> getAssetSpecificInfo(String assetId);

    public static native HashMap<String, String> getAssetSpecificInfoFrom(NotificationCenterDataItem message);

    public static native Object getLastKnownJourney();

    public static native UrlDisplayType getUrlDisplayType(String url);

    public static native boolean isDomainWhitelisted(String host);

    public static native boolean shouldAddGigyaWebBridge(String url);

    /**
     * The parameter is simply a String named toString; it is passed through, not called.
     */
    public static native boolean shouldBeHandledByApplication(String toString);

    /**
     * Takes a long timestamp. The unit and the cutoff that decide the boolean are applied in
     * native code.
     */
    public static native boolean shouldExpireOldCookies(long bannerTimestamp);

    public static final class CppProxy extends WebClientUtils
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
