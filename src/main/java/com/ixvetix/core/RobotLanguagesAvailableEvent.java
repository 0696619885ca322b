/*
 * Wraps a native event object that lists available RobotLanguage values and exposes a few
 * Object-typed accessors and setters; CppProxy forwards each call, arguments unchanged, to native
 * code through the stored handle. Nothing is cached in Java, so every getLanguages call crosses
 * into native code and returns the list the native side supplies.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class RobotLanguagesAvailableEvent {
    public abstract ArrayList<RobotLanguage> getLanguages();

    public abstract Object getText();

    /**
     * The three set calls take and return Object, so neither the argument nor the result type is
     * checked in Java; callers must cast the result.
     */
    public abstract Object setClassName(Object className);

    public abstract Object setEventType(EventType eventType);

    public abstract Object setPackageName(Object packageName);

    public static final class CppProxy extends RobotLanguagesAvailableEvent
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // A zero handle is refused; otherwise the proxy registers with djinni's
            // NativeObjectManager, which releases the native object through nativeDestroy.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);

        @Override
        public ArrayList<RobotLanguage> getLanguages()
        {
            return native_getLanguages(this.nativeRef);
        }

        private native ArrayList<RobotLanguage> native_getLanguages(long _nativeRef);

        @Override
        public Object getText()
        {
            return native_getText(this.nativeRef);
        }

        private native Object native_getText(long _nativeRef);

        @Override
        public Object setClassName(Object className)
        {
            return native_setClassName(this.nativeRef, className);
        }

        private native Object native_setClassName(long _nativeRef, Object className);

        @Override
        public Object setEventType(EventType eventType)
        {
            return native_setEventType(this.nativeRef, eventType);
        }

        private native Object native_setEventType(long _nativeRef, EventType eventType);

        @Override
        public Object setPackageName(Object packageName)
        {
            return native_setPackageName(this.nativeRef, packageName);
        }

        private native Object native_setPackageName(long _nativeRef, Object packageName);
    }
}
