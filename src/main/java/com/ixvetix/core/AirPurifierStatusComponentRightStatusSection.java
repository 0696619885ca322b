/*
 * Exposes the top-right status section, with its child lock and teaming items, as an
 * AssetStatusComponent. Its image identifiers, label text, id and type all come from native code.
 * The abstract class declares three section getters. CppProxy implements them, plus the inherited
 * getId and getType, by passing its stored handle to private native methods. It holds no other
 * Java state, so every getter crosses JNI on each call.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Response for the top right status component section
 */
public abstract class AirPurifierStatusComponentRightStatusSection extends AssetStatusComponent {
    /**
     * @return The image identifier for the Child Lock button
     */
    public abstract String getChildLockImageId();

    /**
     * @return The image identifier for the Teaming button
     */
    public abstract String getTeamingButtonImageId();

    /**
     * @return The text for the Teaming label
     */
    public abstract String getTeamingLabelText();

    public static final class CppProxy extends AirPurifierStatusComponentRightStatusSection
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // Rejects a zero handle before it is assigned or registered.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        @Override
        public String getChildLockImageId()
        {
            return native_getChildLockImageId(this.nativeRef);
        }
        private native String native_getChildLockImageId(long _nativeRef);

        @Override
        public String getTeamingButtonImageId()
        {
            return native_getTeamingButtonImageId(this.nativeRef);
        }
        private native String native_getTeamingButtonImageId(long _nativeRef);

        @Override
        public String getTeamingLabelText()
        {
            return native_getTeamingLabelText(this.nativeRef);
        }
        private native String native_getTeamingLabelText(long _nativeRef);

        /**
         * getId and getType fulfil AssetStatusComponent and use the same handle as the
         * section-specific getters.
         */
        @Override
        public String getId()
        {
            return native_getId(this.nativeRef);
        }
        private native String native_getId(long _nativeRef);

        @Override
        public String getType()
        {
            return native_getType(this.nativeRef);
        }
        private native String native_getType(long _nativeRef);

        /**
         * Release entry point for the native object, keyed by handle rather than by instance.
         */
        public static native void nativeDestroy(long nativeRef);
    }
}
