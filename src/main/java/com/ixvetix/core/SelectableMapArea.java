/*
 * Describes one map area that can be picked, with abstract getters for its name, order number,
 * selection flag, estimated time, and accessibility and icon strings. CppProxy implements every
 * getter by forwarding to native code with its stored handle. No value is cached in Java, so each
 * call reads the native object's current data. The estimated time comes back as a String, while
 * the order number is an int.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class SelectableMapArea {
    public abstract String getAccessibilityHint();

    public abstract String getAccessibilityLabel();

    public abstract String getCleaningPreferencesComboIcon();

    public abstract String getCleaningPreferencesComboIconAccessibilityHint();

    public abstract String getCleaningPreferencesComboIconAccessibilityLabel();

    public abstract String getEstimatedTimeMinutes();

    public abstract String getName();

    public abstract int getOrderNumber();

    public abstract boolean isSelected();

    public static final class CppProxy extends SelectableMapArea
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * Zero is refused before registration, so every proxy wraps a native object whose release
         * NativeObjectManager handles.
         */
        private CppProxy(long nativeRef)
        {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        /**
         * Receives only the handle, so release does not need the proxy to still be reachable.
         */
        public static native void nativeDestroy(long nativeRef);

        @Override
        public String getAccessibilityHint()
        {
            // Each getter is one JNI call; two calls may return different values if the native
            // area changed between them.
            return native_getAccessibilityHint(this.nativeRef);
        }

        private native String native_getAccessibilityHint(long _nativeRef);

        @Override
        public String getAccessibilityLabel()
        {
            return native_getAccessibilityLabel(this.nativeRef);
        }

        private native String native_getAccessibilityLabel(long _nativeRef);

        @Override
        public String getCleaningPreferencesComboIcon()
        {
            return native_getCleaningPreferencesComboIcon(this.nativeRef);
        }

        private native String native_getCleaningPreferencesComboIcon(long _nativeRef);

        @Override
        public String getCleaningPreferencesComboIconAccessibilityHint()
        {
            return native_getCleaningPreferencesComboIconAccessibilityHint(this.nativeRef);
        }

        private native String native_getCleaningPreferencesComboIconAccessibilityHint(long _nativeRef);

        @Override
        public String getCleaningPreferencesComboIconAccessibilityLabel()
        {
            return native_getCleaningPreferencesComboIconAccessibilityLabel(this.nativeRef);
        }

        private native String native_getCleaningPreferencesComboIconAccessibilityLabel(long _nativeRef);

        @Override
        public String getEstimatedTimeMinutes()
        {
            return native_getEstimatedTimeMinutes(this.nativeRef);
        }

        private native String native_getEstimatedTimeMinutes(long _nativeRef);

        @Override
        public String getName()
        {
            return native_getName(this.nativeRef);
        }

        private native String native_getName(long _nativeRef);

        @Override
        public int getOrderNumber()
        {
            return native_getOrderNumber(this.nativeRef);
        }

        private native int native_getOrderNumber(long _nativeRef);

        @Override
        public boolean isSelected()
        {
            // The selection flag is read from native code on every call rather than stored in the
            // proxy.
            return native_isSelected(this.nativeRef);
        }

        private native boolean native_isSelected(long _nativeRef);
    }
}
