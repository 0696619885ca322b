/*
 * Carries one snapshot of the return-behavior screen: header and description text ids, an
 * update-in-progress flag, an alert dialog, the list of return-behavior sections and a
 * configuration string. The constructor stores each as passed and the getters return them
 * unchanged.
 */
package com.ixvetix.core;

import java.util.ArrayList;

public final class ConnectionReturnBehaviorViewState {
    /*package*/ final String mHeaderTitleId;
    /*package*/ final String mDescriptionId;
    /*package*/ final boolean mIsUpdateInProgress;
    /*package*/ final AlertDialogViewState mAlertDialog;
    /*package*/ final ArrayList<ReturnBehaviorSection> mReturnBehaviorSectionList;
    /*package*/ final String mConfiguration;

    public ConnectionReturnBehaviorViewState(
            String headerTitleId,
            String descriptionId,
            boolean isUpdateInProgress,
            AlertDialogViewState alertDialog,
            ArrayList<ReturnBehaviorSection> returnBehaviorSectionList,
            String configuration) {
        this.mHeaderTitleId = headerTitleId;
        this.mDescriptionId = descriptionId;
        this.mIsUpdateInProgress = isUpdateInProgress;
        this.mAlertDialog = alertDialog;
        this.mReturnBehaviorSectionList = returnBehaviorSectionList;
        this.mConfiguration = configuration;
    }

    public String getHeaderTitleId() {
        return mHeaderTitleId;
    }

    public String getDescriptionId() {
        return mDescriptionId;
    }

    public boolean isUpdateInProgress() {
        return mIsUpdateInProgress;
    }

    public AlertDialogViewState getAlertDialog() {
        return mAlertDialog;
    }

    /**
     * Returns the same list the constructor took, so edits made through it change this state.
     */
    public ArrayList<ReturnBehaviorSection> getReturnBehaviorSectionList() {
        return mReturnBehaviorSectionList;
    }

    public String getConfiguration() {
        return mConfiguration;
    }

    @Override
    public String toString() {
        // Nested sections render through ArrayList's toString, and null fields print as null.
        return "ConnectionReturnBehaviorViewState{"
                + "mHeaderTitleId=" + mHeaderTitleId
                + ",mDescriptionId=" + mDescriptionId
                + ",mIsUpdateInProgress=" + mIsUpdateInProgress
                + ",mAlertDialog=" + mAlertDialog
                + ",mReturnBehaviorSectionList=" + mReturnBehaviorSectionList
                + ",mConfiguration=" + mConfiguration
                + "}";
    }
}
