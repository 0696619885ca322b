/*
 * Holds an action sheet's message, a flag saying whether to translate it, and its list of options,
 * all in final fields set once by the constructor. The ArrayList is stored and returned as the
 * same reference, so changes made through getActions show in this object.
 */
package com.ixvetix.core;

import java.util.ArrayList;

public final class ActionSheetDialogViewState {
    /*package*/ final boolean mTranslateMessage;
    /*package*/ final ArrayList<ActionSheetOption> mActions;
    /*package*/ final LocalizedStringDescriptor mMessage;

    public ActionSheetDialogViewState(
            boolean translateMessage,
            ArrayList<ActionSheetOption> actions,
            LocalizedStringDescriptor message) {
        this.mTranslateMessage = translateMessage;
        this.mActions = actions;
        this.mMessage = message;
    }

    public boolean getTranslateMessage() {
        return mTranslateMessage;
    }

    public ArrayList<ActionSheetOption> getActions() {
        return mActions;
    }

    public LocalizedStringDescriptor getMessage() {
        return mMessage;
    }

    @Override
    public String toString() {
        // Builds the string from each field's own toString, so a null message or list prints as
        // "null" instead of throwing.
        return "ActionSheetDialogViewState{"
                + "mTranslateMessage=" + mTranslateMessage
                + ",mActions=" + mActions
                + ",mMessage=" + mMessage
                + "}";
    }
}
