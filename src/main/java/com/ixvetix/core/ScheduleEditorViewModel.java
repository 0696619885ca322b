/*
 * Defines the schedule editor's view model. Picker opening, changing and cancelling, time field
 * selection, dialog buttons, save, delete and command definition events flow into native code.
 * currentState, getCommandDefs, getType and saveState read results back out. CppProxy backs all of
 * this with a single native handle and forwards each call, with its arguments unchanged, to a
 * private native method; Java holds no state besides that handle. Initial parameters arrive as one
 * String through setInitialParams.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class ScheduleEditorViewModel extends CoreViewModel {
    public abstract void alertDialogNegativeButtonPressed();

    public abstract void alertDialogPositiveButtonPressed();

    /**
     * The repeat and time pickers have separate cancel events, each going to its own native
     * method.
     */
    public abstract void cancelRepeatPickerPressed();

    public abstract void cancelTimePickerPressed();

    /**
     * The chosen days go over as the ArrayList object itself; an empty list is passed through like
     * any other.
     */
    public abstract void changeRepeat(ArrayList<DayOfTheWeek> items);

    /**
     * Both values are signed bytes with a range of -128 to 127. A value of 59 fits as is, but an
     * int of 200 cast to byte arrives as -56.
     */
    public abstract void changeTime(byte number, byte number2);

    public abstract void cleanUp();

    /**
     * collapsePressed with a String and collapsePressedV2 with none are separate native entry
     * points.
     */
    public abstract void collapsePressed(String value);

    public abstract void collapsePressedV2();

    /**
     * Returns a ScheduleEditorViewState from native code on every call; Java keeps no copy.
     */
    public abstract ScheduleEditorViewState currentState();

    public abstract void deletePressed();

    public abstract void dismissPressed();

    /**
     * A separate event from the alert dialog's positive and negative buttons, with its own native
     * method.
     */
    public abstract void errorDialogButtonPressed();

    public abstract String getCommandDefs();

    public abstract void handleEvent(String text, String text2);

    /**
     * savePressed carries a String and savePressedV2 carries none; neither calls the other.
     */
    public abstract void savePressed(String value);

    public abstract void savePressedV2();

    public abstract void selectRepeatPressed();

    /**
     * The enum tells native code which time field, Start or End, was pressed.
     */
    public abstract void selectTimePressed(ScheduleEditorTimeFieldType scheduleEditorTimeFieldType);

    /**
     * Takes the parameters as one String; Java does not parse it.
     */
    public abstract void setInitialParams(String initialParams);

    /**
     * The same int event as on ScheduleAutomationTabViewModel, passed through unchanged.
     */
    public abstract void timeEstimateChanged(int number);

    public abstract void updateCommandDef(String value);

    public abstract void updateCommandDefValidity(boolean flag);

    /**
     * Static native call, answerable with no proxy instance.
     */
    public static native String getTypeName();

    /**
     * Final proxy holding a native handle; all 23 abstract methods and the six CoreViewModel
     * methods it overrides are implemented by forwarding.
     */
    public static final class CppProxy extends ScheduleEditorViewModel
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * Private constructor: a zero handle throws RuntimeException before the field is set, so
         * only a non-zero handle is ever registered with NativeObjectManager.
         */
        private CppProxy(long nativeRef)
        {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        /**
         * Static and takes the raw handle, so it needs no proxy instance.
         */
        public static native void nativeDestroy(long nativeRef);

        @Override
        public void alertDialogNegativeButtonPressed()
        {
            native_alertDialogNegativeButtonPressed(this.nativeRef);
        }

        private native void native_alertDialogNegativeButtonPressed(long _nativeRef);

        @Override
        public void alertDialogPositiveButtonPressed()
        {
            native_alertDialogPositiveButtonPressed(this.nativeRef);
        }

        private native void native_alertDialogPositiveButtonPressed(long _nativeRef);

        @Override
        public void cancelRepeatPickerPressed()
        {
            native_cancelRepeatPickerPressed(this.nativeRef);
        }

        private native void native_cancelRepeatPickerPressed(long _nativeRef);

        @Override
        public void cancelTimePickerPressed()
        {
            native_cancelTimePickerPressed(this.nativeRef);
        }

        private native void native_cancelTimePickerPressed(long _nativeRef);

        @Override
        public void changeRepeat(ArrayList<DayOfTheWeek> items)
        {
            native_changeRepeat(this.nativeRef, items);
        }

        private native void native_changeRepeat(long _nativeRef, ArrayList<DayOfTheWeek> items);

        @Override
        public void changeTime(byte number, byte number2)
        {
            // The bytes reach native code exactly as given; any cast from int happens at the
            // caller.
            native_changeTime(this.nativeRef, number, number2);
        }

        private native void native_changeTime(long _nativeRef, byte number, byte number2);

        @Override
        public void cleanUp()
        {
            native_cleanUp(this.nativeRef);
        }

        private native void native_cleanUp(long _nativeRef);

        @Override
        public void collapsePressed(String value)
        {
            native_collapsePressed(this.nativeRef, value);
        }

        private native void native_collapsePressed(long _nativeRef, String value);

        @Override
        public void collapsePressedV2()
        {
            native_collapsePressedV2(this.nativeRef);
        }

        private native void native_collapsePressedV2(long _nativeRef);

        @Override
        public ScheduleEditorViewState currentState()
        {
            return native_currentState(this.nativeRef);
        }

        private native ScheduleEditorViewState native_currentState(long _nativeRef);

        @Override
        public void deletePressed()
        {
            native_deletePressed(this.nativeRef);
        }

        private native void native_deletePressed(long _nativeRef);

        @Override
        public void dismissPressed()
        {
            native_dismissPressed(this.nativeRef);
        }

        private native void native_dismissPressed(long _nativeRef);

        @Override
        public void errorDialogButtonPressed()
        {
            native_errorDialogButtonPressed(this.nativeRef);
        }

        private native void native_errorDialogButtonPressed(long _nativeRef);

        @Override
        public String getCommandDefs()
        {
            return native_getCommandDefs(this.nativeRef);
        }

        private native String native_getCommandDefs(long _nativeRef);

        @Override
        public void handleEvent(String text, String text2)
        {
            native_handleEvent(this.nativeRef, text, text2);
        }

        private native void native_handleEvent(long _nativeRef, String text, String text2);

        @Override
        public void savePressed(String value)
        {
            native_savePressed(this.nativeRef, value);
        }

        private native void native_savePressed(long _nativeRef, String value);

        @Override
        public void savePressedV2()
        {
            native_savePressedV2(this.nativeRef);
        }

        private native void native_savePressedV2(long _nativeRef);

        @Override
        public void selectRepeatPressed()
        {
            native_selectRepeatPressed(this.nativeRef);
        }

        private native void native_selectRepeatPressed(long _nativeRef);

        @Override
        public void selectTimePressed(ScheduleEditorTimeFieldType scheduleEditorTimeFieldType)
        {
            // A null enum is not rejected here; it goes to native code as is.
            native_selectTimePressed(this.nativeRef, scheduleEditorTimeFieldType);
        }

        private native void native_selectTimePressed(long _nativeRef, ScheduleEditorTimeFieldType scheduleEditorTimeFieldType);

        @Override
        public void setInitialParams(String initialParams)
        {
            // No null or empty check is made; the String goes to native code unchanged.
            native_setInitialParams(this.nativeRef, initialParams);
        }

        private native void native_setInitialParams(long _nativeRef, String initialParams);

        @Override
        public void timeEstimateChanged(int number)
        {
            native_timeEstimateChanged(this.nativeRef, number);
        }

        private native void native_timeEstimateChanged(long _nativeRef, int number);

        @Override
        public void updateCommandDef(String value)
        {
            native_updateCommandDef(this.nativeRef, value);
        }

        private native void native_updateCommandDef(long _nativeRef, String value);

        @Override
        public void updateCommandDefValidity(boolean flag)
        {
            // The validity flag travels separately from the definition text sent by
            // updateCommandDef.
            native_updateCommandDefValidity(this.nativeRef, flag);
        }

        private native void native_updateCommandDefValidity(long _nativeRef, boolean flag);

        @Override
        public void alertDialogResponse(String dialogId, String optionId)
        {
            // Declared on CoreViewModel; both ids reach native code unchanged and unchecked.
            native_alertDialogResponse(this.nativeRef, dialogId, optionId);
        }

        private native void native_alertDialogResponse(long _nativeRef, String dialogId, String optionId);

        @Override
        public String getType()
        {
            return native_getType(this.nativeRef);
        }

        private native String native_getType(long _nativeRef);

        @Override
        public void registerObserver(CoreViewModelCallback observer)
        {
            // Java keeps no observer list; the callback object is handed to native code.
            native_registerObserver(this.nativeRef, observer);
        }

        private native void native_registerObserver(long _nativeRef, CoreViewModelCallback observer);

        @Override
        public String saveState()
        {
            // Returns the native saved state String without parsing it.
            return native_saveState(this.nativeRef);
        }

        private native String native_saveState(long _nativeRef);

        @Override
        public void setComponentEventDelegate(UIComponent delegateClient, UIComponentEventDelegate delegate)
        {
            // The client and its delegate go over together in one native call.
            native_setComponentEventDelegate(this.nativeRef, delegateClient, delegate);
        }

        private native void native_setComponentEventDelegate(long _nativeRef, UIComponent delegateClient, UIComponentEventDelegate delegate);

        @Override
        public void unregisterObserver(CoreViewModelCallback observer)
        {
            // Java performs no lookup of its own; removal is left to native code.
            native_unregisterObserver(this.nativeRef, observer);
        }

        private native void native_unregisterObserver(long _nativeRef, CoreViewModelCallback observer);
    }
}
