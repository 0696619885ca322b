/*
 * Drives a favorite editor screen whose rules live in native code. The abstract class lists the
 * editor's inputs (name, color, time estimate, command definitions, collapse, save, delete,
 * dismiss and alert-dialog buttons) and a few readers (state snapshot, color list, command
 * definitions). The nested proxy forwards each of these to native code keyed by its stored handle.
 * Every action method is void, so their results are seen through a later currentState call, which
 * returns a FavoriteEditorViewState. setInitialParams takes one String whose format is defined
 * natively.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class FavoriteEditorViewModel extends CoreViewModel {
    /**
     * Three separate hooks cover the ways an alert dialog can end: cancel, negative button and
     * positive button. The inherited alertDialogResponse offers an id-based route as well.
     */
    public abstract void alertDialogCancelled();

    public abstract void alertDialogNegativeButtonPressed();

    public abstract void alertDialogPositiveButtonPressed();

    /**
     * Takes the color as an int with no range check in Java; any bounds rule lives in native code.
     */
    public abstract void changeColor(int number);

    public abstract void changeName(String value);

    /**
     * Takes the estimate as an int, while the view state reports it back as the String
     * mEstimatedMinutesToClean.
     */
    public abstract void changeTimeEstimate(int number);

    /**
     * The collapse action has two forms: this one carries a String value and collapsePressedV2
     * carries none. The proxy sends each to its own native method.
     */
    public abstract void collapsePressed(String value);

    public abstract void collapsePressedV2();

    public abstract FavoriteEditorViewState currentState();

    public abstract void deletePressed();

    public abstract void dismissPressed();

    /**
     * Returns the command definitions as one String; updateCommandDef and updateCommandDefValidity
     * send changes back.
     */
    public abstract String getCommandDefs();

    public abstract ArrayList<FavoriteEditorColorCell> getFavoriteColorList();

    /**
     * Forwards two strings exactly as given; what they mean is decided natively.
     */
    public abstract void handleEvent(String text, String text2);

    /**
     * The save action also has two forms, one with a String value and savePressedV2 without one,
     * and each has its own native entry point.
     */
    public abstract void savePressed(String value);

    public abstract void savePressedV2();

    public abstract void setInitialParams(String initialParams);

    public abstract void updateCommandDef(String value);

    /**
     * Accepts any Object, and the proxy passes it on with no type check, so native code decides
     * which types it handles.
     */
    public abstract void updateCommandDefValidity(Object value);

    public static native String getTypeName();

    public static final class CppProxy extends FavoriteEditorViewModel
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * A zero handle throws before registration, so the many forwarding methods below never run
         * against a null pointer.
         */
        private CppProxy(long nativeRef)
        {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        /**
         * Static and handle-based, so the native object can be released without a proxy instance.
         */
        public static native void nativeDestroy(long nativeRef);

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
        public void changeColor(int number)
        {
            native_changeColor(this.nativeRef, number);
        }

        private native void native_changeColor(long _nativeRef, int number);

        @Override
        public void changeName(String value)
        {
            native_changeName(this.nativeRef, value);
        }

        private native void native_changeName(long _nativeRef, String value);

        @Override
        public void changeTimeEstimate(int number)
        {
            native_changeTimeEstimate(this.nativeRef, number);
        }

        private native void native_changeTimeEstimate(long _nativeRef, int number);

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
        public FavoriteEditorViewState currentState()
        {
            return native_currentState(this.nativeRef);
        }

        private native FavoriteEditorViewState native_currentState(long _nativeRef);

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

        /**
         * The list comes straight from native code; this proxy neither copies nor filters it.
         */
        @Override
        public ArrayList<FavoriteEditorColorCell> getFavoriteColorList()
        {
            return native_getFavoriteColorList(this.nativeRef);
        }

        private native ArrayList<FavoriteEditorColorCell> native_getFavoriteColorList(long _nativeRef);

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
        public void setInitialParams(String initialParams)
        {
            native_setInitialParams(this.nativeRef, initialParams);
        }

        private native void native_setInitialParams(long _nativeRef, String initialParams);

        @Override
        public void updateCommandDef(String value)
        {
            native_updateCommandDef(this.nativeRef, value);
        }

        private native void native_updateCommandDef(long _nativeRef, String value);

        /**
         * Passes the untyped value through unchanged to native code.
         */
        @Override
        public void updateCommandDefValidity(Object value)
        {
            native_updateCommandDefValidity(this.nativeRef, value);
        }

        private native void native_updateCommandDefValidity(long _nativeRef, Object value);

        /**
         * Inherited from CoreViewModel; the dialog and option ids pass through as plain strings.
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

        @Override
        public void registerObserver(CoreViewModelCallback observer)
        {
            native_registerObserver(this.nativeRef, observer);
        }

        private native void native_registerObserver(long _nativeRef, CoreViewModelCallback observer);

        /**
         * Returns the editor's saved state as a String in a format set natively.
         */
        @Override
        public String saveState()
        {
            return native_saveState(this.nativeRef);
        }

        private native String native_saveState(long _nativeRef);

        @Override
        public void setComponentEventDelegate(UIComponent delegateClient, UIComponentEventDelegate delegate)
        {
            native_setComponentEventDelegate(this.nativeRef, delegateClient, delegate);
        }

        private native void native_setComponentEventDelegate(long _nativeRef, UIComponent delegateClient, UIComponentEventDelegate delegate);

        @Override
        public void unregisterObserver(CoreViewModelCallback observer)
        {
            native_unregisterObserver(this.nativeRef, observer);
        }

        private native void native_unregisterObserver(long _nativeRef, CoreViewModelCallback observer);
    }
}
