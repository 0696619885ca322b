/*
 * Holds one snapshot of the overflow view: a configuration string, the list items and an alert
 * dialog state, each fixed at construction.
 */
package com.ixvetix.core;

import java.util.ArrayList;

public final class LiveViewOverflowViewState {
    /*package*/ final String mConfiguration;
    /*package*/ final ArrayList<OverflowListItem> mListItems;
    /*package*/ final AlertDialogViewState mAlertDialog;

    public LiveViewOverflowViewState(
            String configuration,
            ArrayList<OverflowListItem> listItems,
            AlertDialogViewState alertDialog) {
        this.mConfiguration = configuration;
        // Stores the caller's list itself, not a copy, so later changes to that list show through
        // getListItems.
        this.mListItems = listItems;
        this.mAlertDialog = alertDialog;
    }

    public String getConfiguration() {
        return mConfiguration;
    }

    public ArrayList<OverflowListItem> getListItems() {
        return mListItems;
    }

    public AlertDialogViewState getAlertDialog() {
        return mAlertDialog;
    }

    @Override
    public String toString() {
        // Nested values print through their own toString.
        return "LiveViewOverflowViewState{"
                + "mConfiguration=" + mConfiguration
                + ",mListItems=" + mListItems
                + ",mAlertDialog=" + mAlertDialog
                + "}";
    }
}
