/*
 * Provides a chainable builder for named boolean, integer and string entries, backed by a native
 * object. The static create returns a builder, and CppProxy forwards every add call to a native
 * method together with its stored handle, then returns the builder the native side hands back.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class PropertyBuilder {
    /**
     * Each add method returns a PropertyBuilder so calls can be chained; for CppProxy that is
     * whatever the native call returns.
     */
    public abstract PropertyBuilder addBool(String text, boolean flag);

    public abstract PropertyBuilder addInt(String text, int number);

    public abstract PropertyBuilder addString(String text, String text2);

    public static native PropertyBuilder create();

    public static final class CppProxy extends PropertyBuilder
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // A zero handle is refused with RuntimeException, so a constructed proxy never carries
            // a zero nativeRef.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            // Registering with NativeObjectManager lets the native object be released through the
            // static nativeDestroy once this proxy is no longer reachable.
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);

        @Override
        public PropertyBuilder addBool(String text, boolean flag)
        {
            return native_addBool(this.nativeRef, text, flag);
        }

        private native PropertyBuilder native_addBool(long _nativeRef, String text, boolean flag);

        @Override
        public PropertyBuilder addInt(String text, int number)
        {
            return native_addInt(this.nativeRef, text, number);
        }

        private native PropertyBuilder native_addInt(long _nativeRef, String text, int number);

        @Override
        public PropertyBuilder addString(String text, String text2)
        {
            return native_addString(this.nativeRef, text, text2);
        }

        private native PropertyBuilder native_addString(long _nativeRef, String text, String text2);
    }
}
