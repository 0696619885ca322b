/*
 * Defines the editor screen's contract as an abstract view model, plus a proxy that hands each
 * call to native code. The abstract methods take the screen's inputs: rows pressed, picker saves
 * and cancels, custom label edits, save, dismiss, delete and alert dialog buttons. currentState
 * returns a DoNotDisturbEditorViewState snapshot. CppProxy holds only a native handle. Each
 * override calls a private native method with that handle and its own arguments unchanged, and
 * returns what the native side returns, so no screen logic or validation runs in Java.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * CppProxy's constructor is private, so Java code outside this class cannot create one; native
 * code can still call it through JNI.
 */
public abstract class DoNotDisturbEditorViewModel extends CoreViewModel
{

    /**
     * Returns a snapshot object, so seeing the effect of later input calls needs another call to
     * this method.
     */
    public abstract DoNotDisturbEditorViewState currentState();

    /**
     * The configuration string goes to native code unchanged; this layer neither checks nor stores
     * it.
     */
    public abstract void load(final String configuration);

    public abstract void labelListItemPressed();

    public abstract void startTimeListItemPressed();

    public abstract void endTimeListItemPressed();

    public abstract void repeatListItemPressed();

    /**
     * selectionIndex is forwarded as a plain int with no range check in Java, so negative or
     * out-of-range values reach native code as given.
     */
    public abstract void labelPickerSaved(final int selectionIndex);

    public abstract void labelPickerCancelled();

    public abstract void customLabelChanged(final String customLabel);

    /**
     * No range check runs in Java, so values such as hour 24 or minute 60 are passed on exactly as
     * received.
     */
    public abstract void timePickerSaved(final int hour, final int minute);

    public abstract void timePickerCancelled();

    /**
     * An empty list or a list with a repeated day reaches the native method as given; Java does no
     * filtering or sorting.
     */
    public abstract void dayPickerSaved(final ArrayList<DayOfTheWeek> selectedDays);

    public abstract void savePressed();

    public abstract void dismissPressed();

    public abstract void deletePressed();

    public abstract void alertDialogPositiveButtonPressed();

    public abstract void alertDialogNegativeButtonPressed();

    public abstract void alertDialogCancelled();

    /**
     * Static, so it yields a type name without an instance, unlike getType on CppProxy, which asks
     * one specific native object.
     */
    public static native String getTypeName();

    // Forwards every call to the native object referenced by nativeRef.
    public static final class CppProxy extends DoNotDisturbEditorViewModel
    {
        private final AtomicBoolean destroyed = new AtomicBoolean(false);
        /**
         * Native handle fixed at construction; every method passes it first so the native side can
         * find the object this proxy stands for.
         */
        private final long nativeRef;

        private CppProxy(long nativeRef)
        {
            // Rejects a zero handle before registration, so no proxy ever exists with nativeRef 0.
            if (nativeRef == 0L) {
                throw new RuntimeException("nativeRef is zero");
            }
            this.nativeRef = nativeRef;
            // Registration runs last, so only a proxy that passed the zero check is paired with
            // its handle in NativeObjectManager.
            NativeObjectManager.register(this, nativeRef);
        }

        /**
         * Static and handle-based, so it can be called with a raw handle and needs no live proxy
         * instance.
         */
        public static native void nativeDestroy(long nativeRef);

        @Override
        public DoNotDisturbEditorViewState currentState()
        {
            return native_currentState(this.nativeRef);
        }
        /**
         * Each private native method takes the handle as an explicit long rather than reading the
         * field, and each public override is a one-line pass-through to its pair.
         */
        private native DoNotDisturbEditorViewState native_currentState(long _nativeRef);

        @Override
        public void load(final String configuration)
        {
            native_load(this.nativeRef, configuration);
        }
        private native void native_load(long _nativeRef, String configuration);

        @Override
        public void labelListItemPressed()
        {
            native_labelListItemPressed(this.nativeRef);
        }
        private native void native_labelListItemPressed(long _nativeRef);

        @Override
        public void startTimeListItemPressed()
        {
            native_startTimeListItemPressed(this.nativeRef);
        }
        private native void native_startTimeListItemPressed(long _nativeRef);

        @Override
        public void endTimeListItemPressed()
        {
            native_endTimeListItemPressed(this.nativeRef);
        }
        private native void native_endTimeListItemPressed(long _nativeRef);

        @Override
        public void repeatListItemPressed()
        {
            native_repeatListItemPressed(this.nativeRef);
        }
        private native void native_repeatListItemPressed(long _nativeRef);

        @Override
        public void labelPickerSaved(final int selectionIndex)
        {
            native_labelPickerSaved(this.nativeRef, selectionIndex);
        }
        private native void native_labelPickerSaved(long _nativeRef, int selectionIndex);

        @Override
        public void labelPickerCancelled()
        {
            native_labelPickerCancelled(this.nativeRef);
        }
        private native void native_labelPickerCancelled(long _nativeRef);

        @Override
        public void customLabelChanged(final String customLabel)
        {
            native_customLabelChanged(this.nativeRef, customLabel);
        }
        private native void native_customLabelChanged(long _nativeRef, String customLabel);

        @Override
        public void timePickerSaved(final int hour, final int minute)
        {
            native_timePickerSaved(this.nativeRef, hour, minute);
        }
        private native void native_timePickerSaved(long _nativeRef, int hour, int minute);

        @Override
        public void timePickerCancelled()
        {
            native_timePickerCancelled(this.nativeRef);
        }
        private native void native_timePickerCancelled(long _nativeRef);

        @Override
        public void dayPickerSaved(final ArrayList<DayOfTheWeek> selectedDays)
        {
            // The list is passed to the native method as the same ArrayList reference the caller
            // supplied.
            native_dayPickerSaved(this.nativeRef, selectedDays);
        }
        private native void native_dayPickerSaved(long _nativeRef, ArrayList<DayOfTheWeek> selectedDays);

        @Override
        public void savePressed()
        {
            native_savePressed(this.nativeRef);
        }
        private native void native_savePressed(long _nativeRef);

        @Override
        public void dismissPressed()
        {
            native_dismissPressed(this.nativeRef);
        }
        private native void native_dismissPressed(long _nativeRef);

        @Override
        public void deletePressed()
        {
            native_deletePressed(this.nativeRef);
        }
        private native void native_deletePressed(long _nativeRef);

        @Override
        public void alertDialogPositiveButtonPressed()
        {
            native_alertDialogPositiveButtonPressed(this.nativeRef);
        }
        private native void native_alertDialogPositiveButtonPressed(long _nativeRef);

        @Override
        public void alertDialogNegativeButtonPressed()
        {
            native_alertDialogNegativeButtonPressed(this.nativeRef);
        }
        private native void native_alertDialogNegativeButtonPressed(long _nativeRef);

        @Override
        public void alertDialogCancelled()
        {
            native_alertDialogCancelled(this.nativeRef);
        }
        private native void native_alertDialogCancelled(long _nativeRef);

        @Override
        public String getType()
        {
            return native_getType(this.nativeRef);
        }
        private native String native_getType(long _nativeRef);

        /**
         * The proxy keeps no list of observers, so any record of registered CoreViewModelCallback
         * instances exists only on the native side.
         */
        @Override
        public void registerObserver(CoreViewModelCallback callback)
        {
            native_registerObserver(this.nativeRef, callback);
        }
        private native void native_registerObserver(long _nativeRef, CoreViewModelCallback callback);

        @Override
        public void unregisterObserver(CoreViewModelCallback callback)
        {
            native_unregisterObserver(this.nativeRef, callback);
        }
        private native void native_unregisterObserver(long _nativeRef, CoreViewModelCallback callback);

        /**
         * Each call crosses to native code; the proxy caches nothing between calls.
         */
        @Override
        public String saveState()
        {
            return native_saveState(this.nativeRef);
        }
        private native String native_saveState(long _nativeRef);

        @Override
        public void setComponentEventDelegate(UIComponent component, UIComponentEventDelegate delegate)
        {
            native_setComponentEventDelegate(this.nativeRef, component, delegate);
        }
        private native void native_setComponentEventDelegate(long _nativeRef, UIComponent component, UIComponentEventDelegate delegate);

        /**
         * A dialog response keyed by id and response strings, separate from the three alertDialog
         * button methods above; both paths just forward to native code.
         */
        @Override
        public void alertDialogResponse(String dialogId, String response)
        {
            native_alertDialogResponse(this.nativeRef, dialogId, response);
        }
        private native void native_alertDialogResponse(long _nativeRef, String dialogId, String response);
    }

}
