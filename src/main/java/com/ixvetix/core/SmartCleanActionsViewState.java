/*
 * Holds the actions screen snapshot: a configuration string, a list of button descriptors and an
 * alert dialog state, set once and returned as is.
 */
package com.ixvetix.core;

import java.util.ArrayList;

public final class SmartCleanActionsViewState {
    /*package*/ final String mConfiguration;
    /*package*/ final ArrayList<ButtonDescriptor> mButtons;
    /*package*/ final AlertDialogViewState mAlertDialog;

    public SmartCleanActionsViewState(
            String configuration,
            ArrayList<ButtonDescriptor> buttons,
            AlertDialogViewState alertDialog) {
        this.mConfiguration = configuration;
        // The button list is the caller's own, not a copy, so later changes to it show through
        // getButtons.
        this.mButtons = buttons;
        this.mAlertDialog = alertDialog;
    }

    public String getConfiguration() {
        return mConfiguration;
    }

    public ArrayList<ButtonDescriptor> getButtons() {
        return mButtons;
    }

    public AlertDialogViewState getAlertDialog() {
        return mAlertDialog;
    }

    @Override
    public String toString() {
        // Prints the list through ArrayList.toString and the dialog through its own toString; a
        // null shows as null.
        return "SmartCleanActionsViewState{"
                + "mConfiguration=" + mConfiguration
                + ",mButtons=" + mButtons
                + ",mAlertDialog=" + mAlertDialog
                + "}";
    }
}
