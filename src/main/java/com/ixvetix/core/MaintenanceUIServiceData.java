/*
 * Product and maintenance data exchanged with MaintenanceUIService: getters expose the product id
 * and serial number, help content, dock evacuation lifetime data, a StringSetting and a list of
 * MaintenanceServiceState changes, while two setters write product values. CppProxy forwards each
 * call with its handle, so all reads and writes reach the same native object and the Java side
 * stores nothing but the handle.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class MaintenanceUIServiceData {
    public abstract StringSetting getAltadenaProductIdForSerialNumber();

    public abstract ArrayList<DockEvacuationLifetimeData> getDockEvacuationLifeTimeData();

    public abstract HelpContentInfo getHelpContentInfo();

    public abstract String getProductId();

    public abstract String getProductSerialNumber();

    /**
     * Gives the MaintenanceServiceState values in the native object's list; Java adds no ordering
     * or duplicate filtering.
     */
    public abstract ArrayList<MaintenanceServiceState> getStateChangelist();

    public abstract void setProductId(String productId);

    /**
     * Both strings go to native in one call, in the order given, and Java checks neither.
     */
    public abstract void setRegistrationProductIdAndName(String text, String text2);

    public static final class CppProxy extends MaintenanceUIServiceData
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // Zero handles are refused before the proxy is registered.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        public static native void nativeDestroy(long nativeRef);

        @Override
        public StringSetting getAltadenaProductIdForSerialNumber()
        {
            return native_getAltadenaProductIdForSerialNumber(this.nativeRef);
        }

        private native StringSetting native_getAltadenaProductIdForSerialNumber(long _nativeRef);

        @Override
        public ArrayList<DockEvacuationLifetimeData> getDockEvacuationLifeTimeData()
        {
            // The list arrives from native on each call, and the proxy does not retain it.
            return native_getDockEvacuationLifeTimeData(this.nativeRef);
        }

        private native ArrayList<DockEvacuationLifetimeData> native_getDockEvacuationLifeTimeData(long _nativeRef);

        @Override
        public HelpContentInfo getHelpContentInfo()
        {
            return native_getHelpContentInfo(this.nativeRef);
        }

        private native HelpContentInfo native_getHelpContentInfo(long _nativeRef);

        @Override
        public String getProductId()
        {
            return native_getProductId(this.nativeRef);
        }

        private native String native_getProductId(long _nativeRef);

        @Override
        public String getProductSerialNumber()
        {
            return native_getProductSerialNumber(this.nativeRef);
        }

        private native String native_getProductSerialNumber(long _nativeRef);

        @Override
        public ArrayList<MaintenanceServiceState> getStateChangelist()
        {
            return native_getStateChangelist(this.nativeRef);
        }

        private native ArrayList<MaintenanceServiceState> native_getStateChangelist(long _nativeRef);

        @Override
        public void setProductId(String productId)
        {
            // The write goes straight to native; a later getProductId call asks native again
            // rather than reading a Java field.
            native_setProductId(this.nativeRef, productId);
        }

        private native void native_setProductId(long _nativeRef, String productId);

        @Override
        public void setRegistrationProductIdAndName(String text, String text2)
        {
            native_setRegistrationProductIdAndName(this.nativeRef, text, text2);
        }

        private native void native_setRegistrationProductIdAndName(long _nativeRef, String text, String text2);
    }
}
