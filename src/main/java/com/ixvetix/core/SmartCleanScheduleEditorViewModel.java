/*
 * Exposes a schedule editor view model whose logic lives in native code. The abstract class lists
 * the screen events and the state query a UI can drive. The nested CppProxy implements each one by
 * passing its stored native handle, plus the arguments, to a matching private native method. The
 * proxy holds no editor data of its own, so results such as currentState and saveState come back
 * from the native object. A CppProxy can only be built from a non-zero handle and is registered
 * with Djinni's NativeObjectManager, so instances are obtained from native code rather than
 * constructed in Java.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;

/**
 * Callers program against this abstract type; the only implementation shown is CppProxy, so each
 * abstract method below is served by native code.
 */
public abstract class SmartCleanScheduleEditorViewModel extends com.ixvetix.core.CoreViewModel {

    /**
     * Returns a fresh snapshot from the native side on each call, so UI code should call it again
     * after an event rather than cache an older result.
     */
    public abstract SmartCleanScheduleEditorViewState currentState();

    /**
     * The schedule arrives as a raw JSON string; Java does no parsing or validation, so malformed
     * or null text is passed on unchanged.
     */
    public abstract void setInitialParams(String schedJson);

    public abstract void timePressed();

    public abstract void automationPressed();

    public abstract void selectTimePressed(ScheduleEditorTimeFieldType fieldType);

    public abstract void cancelTimePickerPressed();

    /**
     * Java byte is signed, from -128 to 127, which covers hours 0 to 23 and minutes 0 to 59
     * without widening. No range check happens on this side.
     */
    public abstract void changeTime(byte hours, byte minutes);

    public abstract void selectRepeatPressed();

    public abstract void cancelRepeatPickerPressed();

    /**
     * The list is handed over as is, so an empty list or duplicate days reach the native side
     * unchanged.
     */
    public abstract void changeRepeat(java.util.ArrayList<DayOfTheWeek> repeatDays);

    public abstract void automationStatusPressed();

    public abstract void accessContextMenuPressed();

    /**
     * The index is an int and is not bounds-checked here; a negative or too-large value is
     * forwarded as is.
     */
    public abstract void contextMenuItemPressed(int index);

    public abstract void contextMenuCancelled();

    public abstract void timeWindowSaved();

    public abstract void timeWindowCancelled();

    /**
     * A signed short carries values from -32768 to 32767, and Java applies no limits before
     * forwarding.
     */
    public abstract void setTimeBox(short timeBoxValue);

    public abstract void timeBoxPressed();

    public abstract void timeBoxCancelled();

    public abstract void savePressed();

    public abstract void deletePressed();

    public abstract void dismissPressed();

    public abstract void alertDialogPositiveButtonPressed();

    public abstract void alertDialogNegativeButtonPressed();

    public abstract void alertDialogCancelled();

    /**
     * Static and native, so the type name can be read without holding any instance or handle.
     */
    public static native String getTypeName();
    public static final int START_TIME_INDEX = 0;
    public static final int END_TIME_INDEX = 1;
    /**
     * These keys are plain string constants, so any code matching on them must use exactly "title"
     * and "navigationPayload".
     */
    public static final String NAVIGATION_KEY_TITLE = "title";
    public static final String NAVIGATION_KEY_NAVIGATION_PAYLOAD = "navigationPayload";

    /**
     * Final bridge class: each public method reads nativeRef and calls its private native twin,
     * adding no logic, checks or threading of its own.
     */
    public static final class CppProxy extends SmartCleanScheduleEditorViewModel
    {
        /**
         * Opaque address of the native object. It is fixed at construction and passed as the first
         * argument of every native call.
         */
        private final long nativeRef;
        private final java.util.concurrent.atomic.AtomicBoolean destroyed = new java.util.concurrent.atomic.AtomicBoolean(false);

        /**
         * The constructor is private, so instances can only be created from native code through
         * JNI, never by Java callers.
         */
        private CppProxy(long nativeRef)
        {
            // Rejecting zero before assignment means a proxy never exists with a null native
            // address that later calls would dereference.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            // Pairs this proxy with its handle in the Djinni object manager. Registration happens
            // only after the zero check passes, so a zero handle is never registered.
            NativeObjectManager.register(this, nativeRef);
        }

        /**
         * Static and taking only the handle, so it can release the native object without needing a
         * live proxy instance.
         */
        public static native void nativeDestroy(long nativeRef);
        public SmartCleanScheduleEditorViewState currentState()
        {
            return native_currentState(this.nativeRef);
        }
        private native SmartCleanScheduleEditorViewState native_currentState(long _nativeRef);

        public void setInitialParams(String _schedJson)
        {
            native_setInitialParams(this.nativeRef, _schedJson);
        }
        private native void native_setInitialParams(long _nativeRef, String _schedJson);

        public void timePressed()
        {
            native_timePressed(this.nativeRef);
        }
        private native void native_timePressed(long _nativeRef);

        public void automationPressed()
        {
            native_automationPressed(this.nativeRef);
        }
        private native void native_automationPressed(long _nativeRef);

        public void selectTimePressed(ScheduleEditorTimeFieldType _field)
        {
            native_selectTimePressed(this.nativeRef, _field);
        }
        private native void native_selectTimePressed(long _nativeRef, ScheduleEditorTimeFieldType _field);

        public void cancelTimePickerPressed()
        {
            native_cancelTimePickerPressed(this.nativeRef);
        }
        private native void native_cancelTimePickerPressed(long _nativeRef);

        /**
         * The bytes cross the bridge as they are. For example, changeTime(7, 30) sends 7 and 30
         * with no conversion to minutes or seconds.
         */
        public void changeTime(byte _hours, byte _minutes)
        {
            native_changeTime(this.nativeRef, _hours, _minutes);
        }
        private native void native_changeTime(long _nativeRef, byte _hours, byte _minutes);

        public void selectRepeatPressed()
        {
            native_selectRepeatPressed(this.nativeRef);
        }
        private native void native_selectRepeatPressed(long _nativeRef);

        public void cancelRepeatPickerPressed()
        {
            native_cancelRepeatPickerPressed(this.nativeRef);
        }
        private native void native_cancelRepeatPickerPressed(long _nativeRef);

        /**
         * The ArrayList reference itself is what crosses the JNI boundary; any copying into a
         * native container is left to the native method.
         */
        public void changeRepeat(java.util.ArrayList<DayOfTheWeek> _repeatDays)
        {
            native_changeRepeat(this.nativeRef, _repeatDays);
        }
        private native void native_changeRepeat(long _nativeRef, java.util.ArrayList<DayOfTheWeek> _repeatDays);

        public void automationStatusPressed()
        {
            native_automationStatusPressed(this.nativeRef);
        }
        private native void native_automationStatusPressed(long _nativeRef);

        public void accessContextMenuPressed()
        {
            native_accessContextMenuPressed(this.nativeRef);
        }
        private native void native_accessContextMenuPressed(long _nativeRef);

        /**
         * The index crosses as a 32-bit int, unchanged from the caller's value.
         */
        public void contextMenuItemPressed(int _index)
        {
            native_contextMenuItemPressed(this.nativeRef, _index);
        }
        private native void native_contextMenuItemPressed(long _nativeRef, int _index);

        public void contextMenuCancelled()
        {
            native_contextMenuCancelled(this.nativeRef);
        }
        private native void native_contextMenuCancelled(long _nativeRef);

        public void timeWindowSaved()
        {
            native_timeWindowSaved(this.nativeRef);
        }
        private native void native_timeWindowSaved(long _nativeRef);

        public void timeWindowCancelled()
        {
            native_timeWindowCancelled(this.nativeRef);
        }
        private native void native_timeWindowCancelled(long _nativeRef);

        /**
         * The short is forwarded without clamping, so the native side decides how out-of-range
         * values are handled.
         */
        public void setTimeBox(short _timeBoxValue)
        {
            native_setTimeBox(this.nativeRef, _timeBoxValue);
        }
        private native void native_setTimeBox(long _nativeRef, short _timeBoxValue);

        public void timeBoxPressed()
        {
            native_timeBoxPressed(this.nativeRef);
        }
        private native void native_timeBoxPressed(long _nativeRef);

        public void timeBoxCancelled()
        {
            native_timeBoxCancelled(this.nativeRef);
        }
        private native void native_timeBoxCancelled(long _nativeRef);

        public void savePressed()
        {
            native_savePressed(this.nativeRef);
        }
        private native void native_savePressed(long _nativeRef);

        public void deletePressed()
        {
            native_deletePressed(this.nativeRef);
        }
        private native void native_deletePressed(long _nativeRef);

        public void dismissPressed()
        {
            native_dismissPressed(this.nativeRef);
        }
        private native void native_dismissPressed(long _nativeRef);

        public void alertDialogPositiveButtonPressed()
        {
            native_alertDialogPositiveButtonPressed(this.nativeRef);
        }
        private native void native_alertDialogPositiveButtonPressed(long _nativeRef);

        public void alertDialogNegativeButtonPressed()
        {
            native_alertDialogNegativeButtonPressed(this.nativeRef);
        }
        private native void native_alertDialogNegativeButtonPressed(long _nativeRef);

        public void alertDialogCancelled()
        {
            native_alertDialogCancelled(this.nativeRef);
        }
        private native void native_alertDialogCancelled(long _nativeRef);

        /**
         * This method and the ones after it are not declared in the abstract class above. They
         * forward the same way, using the same handle, for the remaining view-model operations
         * such as type lookup, observers, state saving and dialogs.
         */
        public String getType()
        {
            return native_getType(this.nativeRef);
        }
        private native String native_getType(long _nativeRef);

        /**
         * The observer object itself is handed to native code, which keeps it for callbacks.
         * unregisterObserver must receive the same object to detach it.
         */
        public void registerObserver(com.ixvetix.core.CoreViewModelCallback _observer)
        {
            native_registerObserver(this.nativeRef, _observer);
        }
        private native void native_registerObserver(long _nativeRef, com.ixvetix.core.CoreViewModelCallback _observer);

        public void unregisterObserver(com.ixvetix.core.CoreViewModelCallback _observer)
        {
            native_unregisterObserver(this.nativeRef, _observer);
        }
        private native void native_unregisterObserver(long _nativeRef, com.ixvetix.core.CoreViewModelCallback _observer);

        /**
         * The saved state comes back as a String built by the native object; Java neither reads
         * nor stores it.
         */
        public String saveState()
        {
            return native_saveState(this.nativeRef);
        }
        private native String native_saveState(long _nativeRef);

        /**
         * The component and its delegate are passed together in one call, so the native side
         * receives both at once.
         */
        public void setComponentEventDelegate(com.ixvetix.core.UIComponent _component, com.ixvetix.core.UIComponentEventDelegate _delegate)
        {
            native_setComponentEventDelegate(this.nativeRef, _component, _delegate);
        }
        private native void native_setComponentEventDelegate(long _nativeRef, com.ixvetix.core.UIComponent _component, com.ixvetix.core.UIComponentEventDelegate _delegate);

        /**
         * The alert and response identifiers are passed as strings. Unlike the fixed-button
         * handlers above, this one lets the caller name the alert and the chosen response
         * explicitly.
         */
        public void alertDialogResponse(String _alert_id, String _response_id)
        {
            native_alertDialogResponse(this.nativeRef, _alert_id, _response_id);
        }
        private native void native_alertDialogResponse(long _nativeRef, String _alert_id, String _response_id);
    }
}
