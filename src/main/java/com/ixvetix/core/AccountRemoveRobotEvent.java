/*
 * Presents the outcome of a robot removal as an AssetEvent with an extra success flag, backed by a
 * native object. The nested proxy holds a long handle to that object and forwards success, equals,
 * merge and each getter to a matching native method, returning the native result unchanged. Each
 * forwarding call first asserts that the proxy has not been destroyed. Releasing the native object
 * goes through destroy, where an atomic flag allows only one native free, whether destroy is
 * called directly or from finalize.
 */
package com.ixvetix.core;

import java.util.Date;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AccountRemoveRobotEvent extends AssetEvent
{
    public abstract boolean success();

    private static final class CppProxy extends AccountRemoveRobotEvent
    {
        /**
         * Handle to the native object, fixed for the proxy's lifetime, including after destroy has
         * freed what it points to.
         */
        private final long nativeRef;

        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // Rejecting zero here means this proxy never passes a zero handle to any native
            // method.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        private native void nativeDestroy(long _nativeRef);

        public void destroy()
        {
            // getAndSet returns the previous flag, so only the first caller sees false and frees
            // the native side; a finalize that follows an explicit destroy sees true and does
            // nothing.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }
        protected void finalize() throws java.lang.Throwable
        {
            destroy();
            super.finalize();
        }

        @Override
        public boolean success()
        {
            // Checked only when the JVM runs with assertions enabled; otherwise the call goes
            // straight to native code.
            assert !this.destroyed.get() : "trying to use a destroyed object";
            return native_success(this.nativeRef);
        }
        private native boolean native_success(long _nativeRef);

        @Override
        public boolean equals(Event ev)
        {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            return native_equals(this.nativeRef, ev);
        }
        private native boolean native_equals(long _nativeRef, Event ev);

        @Override
        public AssetId assetId()
        {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            return native_assetId(this.nativeRef);
        }
        private native AssetId native_assetId(long _nativeRef);

        @Override
        public Date timestamp()
        {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            return native_timestamp(this.nativeRef);
        }
        private native Date native_timestamp(long _nativeRef);

        @Override
        public EventType eventType()
        {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            return native_eventType(this.nativeRef);
        }
        private native EventType native_eventType(long _nativeRef);

        @Override
        public boolean forcedPublish()
        {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            return native_forcedPublish(this.nativeRef);
        }
        private native boolean native_forcedPublish(long _nativeRef);

        @Override
        public String key()
        {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            return native_key(this.nativeRef);
        }
        private native String native_key(long _nativeRef);

        @Override
        public Event merge(Event ev)
        {
            assert !this.destroyed.get() : "trying to use a destroyed object";
            return native_merge(this.nativeRef, ev);
        }
        private native Event native_merge(long _nativeRef, Event ev);
    }
}
