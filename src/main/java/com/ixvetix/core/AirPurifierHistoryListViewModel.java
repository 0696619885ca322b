/*
 * Declares the Java side of the history-list view model: an abstract API to read the current
 * AirPurifierHistoryListViewState, start loading, and report navigation and row selection.
 * CppProxy is the concrete subclass. It holds one native handle and forwards every call to a
 * matching native method. CppProxy keeps no other Java state, so each result, including
 * currentState, comes from native code at call time. getTypeName is static native and needs no
 * instance.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Abstract class
 * <p>
 * Conforms to its parent CoreViewModel. This view model contains a single list item which represents a graph.
 */
public abstract class AirPurifierHistoryListViewModel extends CoreViewModel {
    /**
     * @return Current view state
     */
    public abstract AirPurifierHistoryListViewState currentState();

    /**
     * Begin listening to data source
     */
    public abstract void load();

    /**
     * Notification of the current navigation action
     */
    public abstract void navigationActionPressed();

    /**
     * Index of the row selected in the list view, this view has only one row
     * @param index An int of the list item's row
     */
    public abstract void listItemSelected(int index);

    /**
     * @return The type name of the view model
     */
    public static native String getTypeName();

    /**
     * Each override passes nativeRef as the first argument to a private method with the same name
     * and the native_ prefix. The native side finds its object from that handle, so the Java and
     * native method names must stay in step.
     */
    public static final class CppProxy extends AirPurifierHistoryListViewModel
    {
        /**
         * Opaque handle to the native object. It is set once, and never to zero, because the
         * constructor rejects zero.
         */
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * Private, so instances are created by the native layer through JNI rather than by Java
         * callers.
         */
        private CppProxy(long nativeRef)
        {
            // A zero handle throws RuntimeException before the field is assigned. Registration
            // comes only after this check, so a rejected handle is never registered with
            // NativeObjectManager.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        @Override
        public void load()
        {
            native_load(this.nativeRef);
        }
        private native void native_load(long _nativeRef);

        /**
         * Nothing is cached in Java, so every call crosses JNI and returns whatever view state the
         * native side builds at that moment.
         */
        @Override
        public AirPurifierHistoryListViewState currentState()
        {
            return native_currentState(this.nativeRef);
        }
        private native AirPurifierHistoryListViewState native_currentState(long _nativeRef);

        /**
         * The index reaches native code without any Java-side range check. With
         * MAX_NUMBER_OF_LIST_ITEMS set to 1, the only valid row is 0.
         */
        @Override
        public void listItemSelected(int index)
        {
            native_listItemSelected(this.nativeRef, index);
        }
        private native void native_listItemSelected(long _nativeRef, int index);

        @Override
        public void navigationActionPressed()
        {
            native_navigationActionPressed(this.nativeRef);
        }
        private native void native_navigationActionPressed(long _nativeRef);

        /**
         * Instance counterpart of the static getTypeName, answered through this proxy's handle.
         */
        @Override
        public String getType()
        {
            return native_getType(this.nativeRef);
        }
        private native String native_getType(long _nativeRef);

        /**
         * The observer reference itself is handed to native code. unregisterObserver receives a
         * reference in the same way.
         */
        @Override
        public void registerObserver(CoreViewModelCallback observer)
        {
            native_registerObserver(this.nativeRef, observer);
        }
        private native void native_registerObserver(long _nativeRef, CoreViewModelCallback observer);

        @Override
        public void unregisterObserver(CoreViewModelCallback observer)
        {
            native_unregisterObserver(this.nativeRef, observer);
        }
        private native void native_unregisterObserver(long _nativeRef, CoreViewModelCallback observer);

        /**
         * Returns the String produced natively as is, with no encoding or decoding done in Java.
         */
        @Override
        public String saveState()
        {
            return native_saveState(this.nativeRef);
        }
        private native String native_saveState(long _nativeRef);

        @Override
        public void setComponentEventDelegate(UIComponent component, UIComponentEventDelegate eventDelegate)
        {
            native_setComponentEventDelegate(this.nativeRef, component, eventDelegate);
        }
        private native void native_setComponentEventDelegate(long _nativeRef, UIComponent component, UIComponentEventDelegate eventDelegate);

        @Override
        public void alertDialogResponse(String identifier, String didSelectButtonId)
        {
            native_alertDialogResponse(this.nativeRef, identifier, didSelectButtonId);
        }
        private native void native_alertDialogResponse(long _nativeRef, String identifier, String didSelectButtonId);

        /**
         * Static and keyed by the handle rather than by an instance, so it can run without a live
         * proxy. It is the only release entry point declared in this class.
         */
        public static native void nativeDestroy(long nativeRef);
    }
}
