/*
 * View model for the favorites list screen, with its behaviour in native code. The actions cover
 * loading, creating and editing favorites, opening and choosing from a context menu, three
 * error-dialog buttons and a scroll notification. The nested proxy forwards each one with its
 * stored handle. getContextMenuItemsToDisplay returns the menu entries as strings, and
 * contextMenuItemPressed reports a choice by int. currentState returns a FavoriteListViewState
 * snapshot, which is the only state the class returns.
 */
package com.ixvetix.core;

import com.snapchat.djinni.NativeObjectManager;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class FavoriteListViewModel extends CoreViewModel {
    /**
     * Takes an int and a boolean with no checks in Java; the native side gives both their meaning.
     */
    public abstract void accessContextMenuPressed(int number, boolean flag);

    public abstract void accessFavoriteListPressed();

    public abstract void contextMenuCancelPressed();

    /**
     * Reports the chosen menu entry as an int; entries are listed by getContextMenuItemsToDisplay.
     */
    public abstract void contextMenuItemPressed(int number);

    public abstract FavoriteListViewState currentState();

    /**
     * Takes an int identifying the favorite; no range check happens before the native call.
     */
    public abstract void editFavoritePressed(int number);

    /**
     * Three error-dialog buttons (negative, neutral, positive) each have their own hook, separate
     * from the inherited alertDialogResponse.
     */
    public abstract void errorNegativeActionPressed();

    public abstract void errorNeutralActionPressed();

    public abstract void errorPositiveActionPressed();

    public abstract ArrayList<String> getContextMenuItemsToDisplay();

    public abstract void load();

    public abstract void newFavoritePressed();

    /**
     * Takes no index, so the native side must already know which item was scrolled to.
     */
    public abstract void scrolledToFavoriteItemIndex();

    /**
     * Static and handle-free, so the type name is available without a proxy instance.
     */
    public static native String getTypeName();

    public static final class CppProxy extends FavoriteListViewModel
    {
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * A zero pointer throws a RuntimeException; otherwise the proxy is registered so the
         * native object's release follows this Java object.
         */
        private CppProxy(long nativeRef)
        {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            NativeObjectManager.register(this, nativeRef);
        }

        /**
         * Static and takes the raw pointer, so releasing the object needs no proxy instance.
         */
        public static native void nativeDestroy(long nativeRef);

        @Override
        public void accessContextMenuPressed(int number, boolean flag)
        {
            native_accessContextMenuPressed(this.nativeRef, number, flag);
        }

        private native void native_accessContextMenuPressed(long _nativeRef, int number, boolean flag);

        @Override
        public void accessFavoriteListPressed()
        {
            native_accessFavoriteListPressed(this.nativeRef);
        }

        private native void native_accessFavoriteListPressed(long _nativeRef);

        @Override
        public void contextMenuCancelPressed()
        {
            native_contextMenuCancelPressed(this.nativeRef);
        }

        private native void native_contextMenuCancelPressed(long _nativeRef);

        @Override
        public void contextMenuItemPressed(int number)
        {
            native_contextMenuItemPressed(this.nativeRef, number);
        }

        private native void native_contextMenuItemPressed(long _nativeRef, int number);

        @Override
        public FavoriteListViewState currentState()
        {
            return native_currentState(this.nativeRef);
        }

        private native FavoriteListViewState native_currentState(long _nativeRef);

        @Override
        public void editFavoritePressed(int number)
        {
            native_editFavoritePressed(this.nativeRef, number);
        }

        private native void native_editFavoritePressed(long _nativeRef, int number);

        @Override
        public void errorNegativeActionPressed()
        {
            native_errorNegativeActionPressed(this.nativeRef);
        }

        private native void native_errorNegativeActionPressed(long _nativeRef);

        @Override
        public void errorNeutralActionPressed()
        {
            native_errorNeutralActionPressed(this.nativeRef);
        }

        private native void native_errorNeutralActionPressed(long _nativeRef);

        @Override
        public void errorPositiveActionPressed()
        {
            native_errorPositiveActionPressed(this.nativeRef);
        }

        private native void native_errorPositiveActionPressed(long _nativeRef);

        /**
         * Returns the list built natively, with no copy made here.
         */
        @Override
        public ArrayList<String> getContextMenuItemsToDisplay()
        {
            return native_getContextMenuItemsToDisplay(this.nativeRef);
        }

        private native ArrayList<String> native_getContextMenuItemsToDisplay(long _nativeRef);

        @Override
        public void load()
        {
            native_load(this.nativeRef);
        }

        private native void native_load(long _nativeRef);

        @Override
        public void newFavoritePressed()
        {
            native_newFavoritePressed(this.nativeRef);
        }

        private native void native_newFavoritePressed(long _nativeRef);

        @Override
        public void scrolledToFavoriteItemIndex()
        {
            native_scrolledToFavoriteItemIndex(this.nativeRef);
        }

        private native void native_scrolledToFavoriteItemIndex(long _nativeRef);

        /**
         * Inherited from CoreViewModel; both ids pass through untouched.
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
         * Pairs with unregisterObserver; each forwards the observer object unchanged.
         */
        @Override
        public void registerObserver(CoreViewModelCallback observer)
        {
            native_registerObserver(this.nativeRef, observer);
        }

        private native void native_registerObserver(long _nativeRef, CoreViewModelCallback observer);

        /**
         * Returns the screen's saved state as a String whose format native code defines.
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
