/*
 * Holds one immutable snapshot of an edit screen: a header title, an in-progress flag, a
 * configuration string, context menu entries, sections of connection rows and two optional
 * dialogs. Every field is final and set once in the constructor. Each getter returns the stored
 * reference, so the two lists are shared with whoever built the state and are not copied.
 */
package com.ixvetix.core;

import androidx.annotation.Nullable;

import java.util.ArrayList;

public final class EditAutomationConnectionViewState {
    /*package*/ final String mHeaderTitle;
    /*package*/ final boolean mIsRemoveAutomationInProgress;
    /*package*/ final String mConfiguration;
    /*package*/ final ArrayList<ContextMenuListItem> mContextMenuItems;
    /*package*/ final ArrayList<EditConnectionSection> mEditConnectionSectionList;
    /*package*/ final AlertDialogViewState mErrorDialog;
    /*package*/ final AlertDialogViewState mRemoveAutomationDialog;

    /**
     * Stores every argument as given, with no null checks and no copies. Only the two dialog
     * parameters are marked nullable. A null passed for any other field still comes back unchanged
     * from its getter.
     */
    public EditAutomationConnectionViewState(
            String headerTitle,
            boolean isRemoveAutomationInProgress,
            String configuration,
            ArrayList<ContextMenuListItem> contextMenuItems,
            ArrayList<EditConnectionSection> editConnectionSectionList,
            @Nullable AlertDialogViewState errorDialog,
            @Nullable AlertDialogViewState removeAutomationDialog) {
        this.mHeaderTitle = headerTitle;
        this.mIsRemoveAutomationInProgress = isRemoveAutomationInProgress;
        this.mConfiguration = configuration;
        // The list is kept by reference, so later adds or removes on the caller's list show up in
        // this state too. The final field fixes only the reference, not the list's contents.
        this.mContextMenuItems = contextMenuItems;
        this.mEditConnectionSectionList = editConnectionSectionList;
        this.mErrorDialog = errorDialog;
        this.mRemoveAutomationDialog = removeAutomationDialog;
    }

    public String getHeaderTitle() {
        return mHeaderTitle;
    }

    public boolean isRemoveAutomationInProgress() {
        return mIsRemoveAutomationInProgress;
    }

    public String getConfiguration() {
        return mConfiguration;
    }

    public ArrayList<ContextMenuListItem> getContextMenuItems() {
        return mContextMenuItems;
    }

    public ArrayList<EditConnectionSection> getEditConnectionSectionList() {
        return mEditConnectionSectionList;
    }

    /**
     * Returns null when the constructor received null for the error dialog. Callers must check
     * before showing it.
     */
    @Nullable
    public AlertDialogViewState getErrorDialog() {
        return mErrorDialog;
    }

    /**
     * May be null in the same way as the error dialog.
     */
    @Nullable
    public AlertDialogViewState getRemoveAutomationDialog() {
        return mRemoveAutomationDialog;
    }

    @Override
    public String toString() {
        // Builds a debug string by concatenation, and null fields print as "null". The lists print
        // through ArrayList's element-by-element toString, so nested sections and their items
        // expand in full.
        return "EditAutomationConnectionViewState{"
                + "mHeaderTitle=" + mHeaderTitle
                + ",mIsRemoveAutomationInProgress=" + mIsRemoveAutomationInProgress
                + ",mConfiguration=" + mConfiguration
                + ",mContextMenuItems=" + mContextMenuItems
                + ",mEditConnectionSectionList=" + mEditConnectionSectionList
                + ",mErrorDialog=" + mErrorDialog
                + ",mRemoveAutomationDialog=" + mRemoveAutomationDialog
                + "}";
    }
}
