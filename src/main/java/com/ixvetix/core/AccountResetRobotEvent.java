/*
 * Presents the outcome of a robot reset as an AssetEvent with an extra success flag, backed by a
 * native object. A private proxy keeps the native handle and hands it, with any argument, to a
 * matching native method for success, equals, merge and each getter, returning what native code
 * gives back. Each call asserts that the proxy is still alive. destroy frees the native object
 * through an atomic flag, so explicit destruction and finalization together cause at most one
 * native free.
 */
package com.ixvetix.core;

import java.util.Date;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AccountResetRobotEvent extends AssetEvent
{
    public abstract boolean success();

    private static final class CppProxy extends AccountResetRobotEvent
    {
        /**
         * Set once in the constructor and never cleared, so after destroy it still holds the freed
         * handle.
         */
        private final long nativeRef;

        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // A zero handle fails construction, so every native call below receives a non-zero
            // value.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        private native void nativeDestroy(long _nativeRef);

        public void destroy()
        {
            // Only the call that flips the flag from false to true reaches nativeDestroy; for
            // example, destroy() followed by collection skips the second free.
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
            assert !this.destroyed.get() : "trying to use a destroyed object";
            return native_success(this.nativeRef);
        }
        private native boolean native_success(long _nativeRef);

        @Override
        public boolean equals(Event ev)
        {
            // @Override on equals(Event) means a supertype declares this overload, which is
            // distinct from Object.equals(Object); the comparison itself happens natively.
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
