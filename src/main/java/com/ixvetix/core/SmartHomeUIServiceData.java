/*
 * Exposes smart-home data read from native code: the smart-home items, a list of the state kinds
 * that changed, and a per-value lookup that returns a MapsCapabilityState. The CppProxy forwards
 * each getter with its stored handle, so each call returns whatever the native side yields at that
 * moment. Instances reach SmartHomeUIServiceDataCallback and are accepted by
 * SmartHomeUIService.sendCommand.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class SmartHomeUIServiceData {
    /**
     * The parameter is an untyped Object, so the compiler cannot check what is passed.
     */
    public abstract MapsCapabilityState getMissionHistoryDetails(Object value);

    public abstract ArrayList<SmartHomeItem> getSmartHomeItems();

    /**
     * Entries are SmartHomeUIServiceState values that name which kinds of change this data
     * carries.
     */
    public abstract ArrayList<SmartHomeUIServiceState> getStateChangelist();

    public static final class CppProxy extends SmartHomeUIServiceData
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
        public MapsCapabilityState getMissionHistoryDetails(Object value)
        {
            return native_getMissionHistoryDetails(this.nativeRef, value);
        }

        private native MapsCapabilityState native_getMissionHistoryDetails(long _nativeRef, Object value);

        @Override
        public ArrayList<SmartHomeItem> getSmartHomeItems()
        {
            return native_getSmartHomeItems(this.nativeRef);
        }

        private native ArrayList<SmartHomeItem> native_getSmartHomeItems(long _nativeRef);

        @Override
        public ArrayList<SmartHomeUIServiceState> getStateChangelist()
        {
            return native_getStateChangelist(this.nativeRef);
        }

        private native ArrayList<SmartHomeUIServiceState> native_getStateChangelist(long _nativeRef);
    }
}
