/*
 * Reads one navigation step from a native object: a flow id and a step id that identify it, a
 * NavigationAction, and a data string. The proxy asks native code for each value on every call,
 * passing its stored handle.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class NavigationState {
    public abstract String getData();

    public abstract String getFlowId();

    public abstract NavigationAction getNavigationAction();

    public abstract String getStepId();

    public static final class CppProxy extends NavigationState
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
        public String getData()
        {
            // Data comes back as a plain string; any structure inside it is decoded by callers,
            // not here.
            return native_getData(this.nativeRef);
        }

        private native String native_getData(long _nativeRef);

        @Override
        public String getFlowId()
        {
            return native_getFlowId(this.nativeRef);
        }

        private native String native_getFlowId(long _nativeRef);

        @Override
        public NavigationAction getNavigationAction()
        {
            // Yields one of the five NavigationAction constants, such as Push or Noop, as chosen
            // by native code.
            return native_getNavigationAction(this.nativeRef);
        }

        private native NavigationAction native_getNavigationAction(long _nativeRef);

        @Override
        public String getStepId()
        {
            return native_getStepId(this.nativeRef);
        }

        private native String native_getStepId(long _nativeRef);
    }
}
