/*
 * Describes a timed task through seven abstract methods: delay, id, tag, cancellation flag, repeat
 * flag, main-thread flag, and run itself. CppProxy implements each one by passing its stored
 * nativeRef to a matching private native method and returning that result unchanged. TimerCreator
 * receives these runners in startTimer and stopTimer.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class TimerRunner {
    /**
     * The delay is a long; no time unit is fixed on the Java side.
     */
    public abstract long getDelay();

    public abstract String getId();

    public abstract String getTag();

    public abstract boolean isCancelled();

    public abstract void run();

    public abstract boolean shouldRepeat();

    public abstract boolean shouldRunOnMainThread();

    public static final class CppProxy extends TimerRunner
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * The constructor is private, so Java code outside this class cannot create proxies. A
         * zero handle throws RuntimeException before it is stored or registered with
         * NativeObjectManager.
         */
        private CppProxy(long nativeRef)
        {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);

        @Override
        public long getDelay()
        {
            return native_getDelay(this.nativeRef);
        }

        private native long native_getDelay(long _nativeRef);

        @Override
        public String getId()
        {
            return native_getId(this.nativeRef);
        }

        private native String native_getId(long _nativeRef);

        @Override
        public String getTag()
        {
            return native_getTag(this.nativeRef);
        }

        private native String native_getTag(long _nativeRef);

        @Override
        public boolean isCancelled()
        {
            return native_isCancelled(this.nativeRef);
        }

        private native boolean native_isCancelled(long _nativeRef);

        /**
         * The work is done entirely in native code; this method only forwards the handle.
         */
        @Override
        public void run()
        {
            native_run(this.nativeRef);
        }

        private native void native_run(long _nativeRef);

        @Override
        public boolean shouldRepeat()
        {
            return native_shouldRepeat(this.nativeRef);
        }

        private native boolean native_shouldRepeat(long _nativeRef);

        @Override
        public boolean shouldRunOnMainThread()
        {
            return native_shouldRunOnMainThread(this.nativeRef);
        }

        private native boolean native_shouldRunOnMainThread(long _nativeRef);
    }
}
