/*
 * Exposes the value summary section as an AssetStatusComponent whose list of
 * AirPurifierValueListItem entries comes from native code. CppProxy forwards getValueListItems,
 * getId and getType through its stored handle. It keeps no list field, so each call returns
 * whatever the native side supplies.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Response for the value summary list
 */
public abstract class AirPurifierStatusComponentValueListItems extends AssetStatusComponent {
    /**
     * Returns the list of value list items
     *
     * @return The list of value list items
     */
    public abstract ArrayList<AirPurifierValueListItem> getValueListItems();

    public static final class CppProxy extends AirPurifierStatusComponentValueListItems
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // A zero handle fails here, before registration.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        /**
         * The ArrayList comes straight from the native call, and no Java code here filters, sorts
         * or checks it.
         */
        @Override
        public ArrayList<AirPurifierValueListItem> getValueListItems()
        {
            return native_getValueListItems(this.nativeRef);
        }
        private native ArrayList<AirPurifierValueListItem> native_getValueListItems(long _nativeRef);

        @Override
        public String getId()
        {
            return native_getId(this.nativeRef);
        }
        private native String native_getId(long _nativeRef);

        @Override
        public String getType()
        {
            return native_getType(this.nativeRef);
        }
        private native String native_getType(long _nativeRef);

        public static native void nativeDestroy(long nativeRef);
    }
}
