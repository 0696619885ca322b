/*
 * Reads a map view's configuration, settings and view id from a native object. Each of the three
 * getters on CppProxy passes the stored handle to native code and returns the result as it comes.
 * The proxy keeps no copies, so every call crosses to native code again.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class MapViewConfig {
    public abstract MapConfiguration getConfiguration();

    public abstract HashMap<String, Boolean> getSettings();

    public abstract String getViewId();

    public static final class CppProxy extends MapViewConfig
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
        public MapConfiguration getConfiguration()
        {
            return native_getConfiguration(this.nativeRef);
        }

        private native MapConfiguration native_getConfiguration(long _nativeRef);

        @Override
        public HashMap<String, Boolean> getSettings()
        {
            // Values are Boolean objects rather than primitives. A missing key yields null from
            // get, and unboxing a null value into a boolean throws NullPointerException.
            return native_getSettings(this.nativeRef);
        }

        private native HashMap<String, Boolean> native_getSettings(long _nativeRef);

        @Override
        public String getViewId()
        {
            return native_getViewId(this.nativeRef);
        }

        private native String native_getViewId(long _nativeRef);
    }
}
