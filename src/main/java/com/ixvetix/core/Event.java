/*
 * Defines an event contract (type, key, timestamp, a forced-publish flag, comparison with another
 * event and merging) and a proxy whose methods each forward to native code. Every proxy method
 * passes this.nativeRef as its first native argument, so the handle must stay valid for the
 * proxy's whole life. The constructor's registration with NativeObjectManager is what links the
 * native release to that life.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class Event {
    /**
     * This overloads rather than overrides Object.equals, because the parameter is Event and not
     * Object; code that calls equals(Object), such as collections, will not reach it.
     */
    public abstract boolean equals(Event ev);

    public abstract EventType eventType();

    public abstract boolean forcedPublish();

    public abstract String key();

    /**
     * Returns an Event that combines this one with ev; the proxy leaves all of the combining to
     * native code.
     */
    public abstract Event merge(Event ev);

    public abstract java.util.Date timestamp();

    public static final class CppProxy extends Event
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * Rejects a zero handle, so every forwarding method below can rely on a non-zero
         * nativeRef.
         */
        private CppProxy(long nativeRef)
        {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);

        @Override
        public boolean equals(Event ev)
        {
            return native_equals(this.nativeRef, ev);
        }

        private native boolean native_equals(long _nativeRef, Event ev);

        @Override
        public EventType eventType()
        {
            return native_eventType(this.nativeRef);
        }

        private native EventType native_eventType(long _nativeRef);

        @Override
        public boolean forcedPublish()
        {
            return native_forcedPublish(this.nativeRef);
        }

        private native boolean native_forcedPublish(long _nativeRef);

        @Override
        public String key()
        {
            return native_key(this.nativeRef);
        }

        private native String native_key(long _nativeRef);

        @Override
        public Event merge(Event ev)
        {
            return native_merge(this.nativeRef, ev);
        }

        private native Event native_merge(long _nativeRef, Event ev);

        @Override
        public java.util.Date timestamp()
        {
            return native_timestamp(this.nativeRef);
        }

        private native java.util.Date native_timestamp(long _nativeRef);
    }
}
