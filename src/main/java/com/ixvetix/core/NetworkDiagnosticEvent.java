/*
 * Reports the status of a network diagnostic run held in native code: which routine it concerns,
 * its NetworkDiagnosticState, and a progress value. Each accessor on the proxy makes a new native
 * call with the stored handle, so successive calls reflect what the native object holds at that
 * moment.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class NetworkDiagnosticEvent {
    public abstract Object progress();

    public abstract NetworkDiagnosticRoutines routine();

    public abstract NetworkDiagnosticState state();

    public static final class CppProxy extends NetworkDiagnosticEvent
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
        public Object progress()
        {
            // Progress comes back as an untyped Object; its concrete type and range are set by
            // native code, so callers cast it.
            return native_progress(this.nativeRef);
        }

        private native Object native_progress(long _nativeRef);

        @Override
        public NetworkDiagnosticRoutines routine()
        {
            // routine and state are read in separate native calls. If the native object changes
            // between them, the two values may not describe the same moment.
            return native_routine(this.nativeRef);
        }

        private native NetworkDiagnosticRoutines native_routine(long _nativeRef);

        @Override
        public NetworkDiagnosticState state()
        {
            return native_state(this.nativeRef);
        }

        private native NetworkDiagnosticState native_state(long _nativeRef);
    }
}
