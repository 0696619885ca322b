/*
 * Defines the schedule automation tab's view model as a set of user-event entry points and state
 * queries, and backs it with CppProxy. CppProxy holds one native handle and passes each call, with
 * its arguments unchanged, to a private native method of the same name prefixed with native_.
 * Events such as picker saves and cancels, dialog button presses, context menu choices and command
 * definition edits flow into native code. currentState, getCommandDefs, getType and saveState
 * return whatever native code hands back. Java keeps no state of its own besides the handle, and
 * nothing is cached between calls.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class ScheduleAutomationTabViewModel extends CoreViewModel {
    public abstract void accessContextMenuPressed();

    public abstract void accessDayPickerPressed();

    public abstract void alertDialogCancelled();

    public abstract void alertDialogNegativeButtonPressed();

    public abstract void alertDialogPositiveButtonPressed();

    public abstract void automationStatusPressed();

    public abstract void cleanUp();

    /**
     * Two collapse entry points exist: this one carries a String and collapsePressedV2 takes none.
     * Each reaches its own native method, and neither calls the other.
     */
    public abstract void collapsePressed(String value);

    public abstract void collapsePressedV2();

    public abstract void contextMenuCancelled();

    /**
     * The int is passed through unchanged; Java does no bounds check against the context menu
     * items in the current state.
     */
    public abstract void contextMenuItemPressed(int number);

    /**
     * Each call crosses into native code; Java keeps no copy of the state between calls.
     */
    public abstract ScheduleAutomationTabViewState currentState();

    /**
     * The list of days is handed over as the ArrayList object itself; an empty list is passed
     * through like any other.
     */
    public abstract void dayPickerSaved(ArrayList<DayOfTheWeek> items);

    public abstract void deletePressed();

    public abstract void dismissPressed();

    /**
     * Returns a String from native code; its format is not defined on the Java side.
     */
    public abstract String getCommandDefs();

    /**
     * Both strings go to native code in order, text then text2; Java gives them no meaning.
     */
    public abstract void handleEvent(String text, String text2);

    public abstract void load(String value);

    /**
     * As with collapsing, savePressed carries a String and savePressedV2 does not; they are
     * separate native entry points.
     */
    public abstract void savePressed(String value);

    public abstract void savePressedV2();

    public abstract void timeEstimateChanged(int number);

    public abstract void timePickerCancelled();

    /**
     * Takes two ints, unlike ScheduleEditorViewModel.changeTime, which takes bytes.
     */
    public abstract void timePickerSaved(int number, int number2);

    public abstract void timeWindowCancelled();

    public abstract void timeWindowItemPressed(int number);

    public abstract void timeWindowSaved();

    public abstract void updateCommandDef(String value);

    /**
     * The validity flag is sent in a separate call from the text given to updateCommandDef; Java
     * does not derive one from the other.
     */
    public abstract void updateCommandDefValidity(boolean flag);

    /**
     * Static native call, answered without a proxy instance; getType is a separate instance call.
     */
    public static native String getTypeName();

    /**
     * Final subclass that keeps only a native handle and implements all 28 abstract methods, plus
     * six CoreViewModel overrides, by delegation.
     */
    public static final class CppProxy extends ScheduleAutomationTabViewModel
    {
        /**
         * Fixed at construction, so the proxy talks to one native object for its whole life.
         */
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * Private; no other Java class can create a proxy.
         */
        private CppProxy(long nativeRef)
        {
            // Rejects a zero handle before anything is stored or registered, so a live proxy never
            // carries zero into a native call.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            // Registration comes last, after the handle is known to be non-zero and has been
            // stored.
            NativeObjectManager.register(this, nativeRef);
        }

        /**
         * Static and takes the raw handle rather than a proxy, so it can run with no CppProxy
         * instance in hand.
         */
        public static native void nativeDestroy(long nativeRef);

        @Override
        public void accessContextMenuPressed()
        {
            native_accessContextMenuPressed(this.nativeRef);
        }

        private native void native_accessContextMenuPressed(long _nativeRef);

        @Override
        public void accessDayPickerPressed()
        {
            native_accessDayPickerPressed(this.nativeRef);
        }

        private native void native_accessDayPickerPressed(long _nativeRef);

        @Override
        public void alertDialogCancelled()
        {
            native_alertDialogCancelled(this.nativeRef);
        }

        private native void native_alertDialogCancelled(long _nativeRef);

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
        public void automationStatusPressed()
        {
            native_automationStatusPressed(this.nativeRef);
        }

        private native void native_automationStatusPressed(long _nativeRef);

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
        public void contextMenuCancelled()
        {
            native_contextMenuCancelled(this.nativeRef);
        }

        private native void native_contextMenuCancelled(long _nativeRef);

        @Override
        public void contextMenuItemPressed(int number)
        {
            native_contextMenuItemPressed(this.nativeRef, number);
        }

        private native void native_contextMenuItemPressed(long _nativeRef, int number);

        @Override
        public ScheduleAutomationTabViewState currentState()
        {
            return native_currentState(this.nativeRef);
        }

        private native ScheduleAutomationTabViewState native_currentState(long _nativeRef);

        @Override
        public void dayPickerSaved(ArrayList<DayOfTheWeek> items)
        {
            native_dayPickerSaved(this.nativeRef, items);
        }

        private native void native_dayPickerSaved(long _nativeRef, ArrayList<DayOfTheWeek> items);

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
        public void load(String value)
        {
            native_load(this.nativeRef, value);
        }

        private native void native_load(long _nativeRef, String value);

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
        public void timeEstimateChanged(int number)
        {
            native_timeEstimateChanged(this.nativeRef, number);
        }

        private native void native_timeEstimateChanged(long _nativeRef, int number);

        @Override
        public void timePickerCancelled()
        {
            native_timePickerCancelled(this.nativeRef);
        }

        private native void native_timePickerCancelled(long _nativeRef);

        @Override
        public void timePickerSaved(int number, int number2)
        {
            // number and number2 go through in that order as ints; Java checks neither.
            native_timePickerSaved(this.nativeRef, number, number2);
        }

        private native void native_timePickerSaved(long _nativeRef, int number, int number2);

        @Override
        public void timeWindowCancelled()
        {
            native_timeWindowCancelled(this.nativeRef);
        }

        private native void native_timeWindowCancelled(long _nativeRef);

        @Override
        public void timeWindowItemPressed(int number)
        {
            native_timeWindowItemPressed(this.nativeRef, number);
        }

        private native void native_timeWindowItemPressed(long _nativeRef, int number);

        @Override
        public void timeWindowSaved()
        {
            native_timeWindowSaved(this.nativeRef);
        }

        private native void native_timeWindowSaved(long _nativeRef);

        @Override
        public void updateCommandDef(String value)
        {
            native_updateCommandDef(this.nativeRef, value);
        }

        private native void native_updateCommandDef(long _nativeRef, String value);

        @Override
        public void updateCommandDefValidity(boolean flag)
        {
            native_updateCommandDefValidity(this.nativeRef, flag);
        }

        private native void native_updateCommandDefValidity(long _nativeRef, boolean flag);

        /**
         * Declared on CoreViewModel rather than this class; dialogId and optionId reach native
         * code unchanged, with no null check here.
         */
        @Override
        public void alertDialogResponse(String dialogId, String optionId)
        {
            native_alertDialogResponse(this.nativeRef, dialogId, optionId);
        }

        private native void native_alertDialogResponse(long _nativeRef, String dialogId, String optionId);

        @Override
        public String getType()
        {
            return native_getType(this.nativeRef);
        }

        private native String native_getType(long _nativeRef);

        /**
         * Java keeps no observer list; the callback object is handed straight to native code.
         */
        @Override
        public void registerObserver(CoreViewModelCallback observer)
        {
            native_registerObserver(this.nativeRef, observer);
        }

        private native void native_registerObserver(long _nativeRef, CoreViewModelCallback observer);

        /**
         * Returns native code's saved state as a String; Java neither parses nor stores it.
         */
        @Override
        public String saveState()
        {
            return native_saveState(this.nativeRef);
        }

        private native String native_saveState(long _nativeRef);

        /**
         * The client component and its delegate are passed together in one native call.
         */
        @Override
        public void setComponentEventDelegate(UIComponent delegateClient, UIComponentEventDelegate delegate)
        {
            native_setComponentEventDelegate(this.nativeRef, delegateClient, delegate);
        }

        private native void native_setComponentEventDelegate(long _nativeRef, UIComponent delegateClient, UIComponentEventDelegate delegate);

        /**
         * Takes the same kind of observer reference as registerObserver; Java does no lookup of
         * its own.
         */
        @Override
        public void unregisterObserver(CoreViewModelCallback observer)
        {
            native_unregisterObserver(this.nativeRef, observer);
        }

        private native void native_unregisterObserver(long _nativeRef, CoreViewModelCallback observer);
    }
}
