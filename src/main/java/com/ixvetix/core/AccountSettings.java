/*
 * Models account settings with one option, seasonal recommendations, which is read as a
 * BooleanSetting but written as a plain boolean. CppProxy backs the type with a native object and
 * forwards both calls through the stored handle, so reads and writes act on native state rather
 * than on Java fields.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AccountSettings {
    public abstract BooleanSetting getSeasonalRecommendations();

    /**
     * Read and write are asymmetric: this setter takes a bare boolean while the getter yields a
     * BooleanSetting.
     */
    public abstract void setSeasonalRecommendations(boolean seasonalRecommendations);

    public static final class CppProxy extends AccountSettings
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // Rejecting zero here means the getter and setter below never run against a null
            // native handle.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);

        @Override
        public BooleanSetting getSeasonalRecommendations()
        {
            return native_getSeasonalRecommendations(this.nativeRef);
        }

        private native BooleanSetting native_getSeasonalRecommendations(long _nativeRef);

        @Override
        public void setSeasonalRecommendations(boolean seasonalRecommendations)
        {
            native_setSeasonalRecommendations(this.nativeRef, seasonalRecommendations);
        }

        private native void native_setSeasonalRecommendations(long _nativeRef, boolean seasonalRecommendations);
    }
}
