/*
 * Abstract dashboard with three reads: a bottom sheet overlay GenericDashboardItem, a
 * ButtonDescriptor from getFab and the list of dashboard items. CppProxy answers each by calling a
 * private native method with its stored handle, so results reflect the native object at call time.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class GenericDashboard {
    public abstract GenericDashboardItem getBottomSheetOverlayDescriptor();

    public abstract ButtonDescriptor getFab();

    public abstract ArrayList<GenericDashboardItem> getItems();

    public static final class CppProxy extends GenericDashboard
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * Refuses a zero handle, then registers with NativeObjectManager so the native object can
         * be released through nativeDestroy after the proxy is collected.
         */
        private CppProxy(long nativeRef)
        {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);

        @Override
        public GenericDashboardItem getBottomSheetOverlayDescriptor()
        {
            return native_getBottomSheetOverlayDescriptor(this.nativeRef);
        }

        private native GenericDashboardItem native_getBottomSheetOverlayDescriptor(long _nativeRef);

        @Override
        public ButtonDescriptor getFab()
        {
            return native_getFab(this.nativeRef);
        }

        private native ButtonDescriptor native_getFab(long _nativeRef);

        @Override
        public ArrayList<GenericDashboardItem> getItems()
        {
            // Hands back whatever list the native call returns; this proxy caches nothing between
            // calls.
            return native_getItems(this.nativeRef);
        }

        private native ArrayList<GenericDashboardItem> native_getItems(long _nativeRef);
    }
}
