/*
 * Holds one snapshot of the help-details screen: configuration, screen title, rows, video URL and
 * title, and an alert dialog. All six are set once by the constructor and returned by the getters.
 * The fields are final, but the row list is stored and returned as the same mutable ArrayList
 * reference, so edits made through getHelpDetailsRows show for every holder of this state.
 * toString prints each field in declaration order.
 */
package com.ixvetix.core;

import java.util.ArrayList;

public final class HelpDetailsViewState {
    /*package*/ final String mConfiguration;
    /*package*/ final String mScreenTitle;
    /*package*/ final ArrayList<HelpDetailsRowItem> mHelpDetailsRows;
    /*package*/ final String mVideoUrl;
    /*package*/ final AlertDialogViewState mAlertDialog;
    /*package*/ final String mVideoTitle;

    public HelpDetailsViewState(
            String configuration,
            String screenTitle,
            ArrayList<HelpDetailsRowItem> helpDetailsRows,
            String videoUrl,
            AlertDialogViewState alertDialog,
            String videoTitle) {
        this.mConfiguration = configuration;
        this.mScreenTitle = screenTitle;
        this.mHelpDetailsRows = helpDetailsRows;
        this.mVideoUrl = videoUrl;
        // Unlike HomeAddressViewState, this alert dialog has no @Nullable marking; the constructor
        // still stores whatever is passed, null included.
        this.mAlertDialog = alertDialog;
        this.mVideoTitle = videoTitle;
    }

    public String getConfiguration() {
        return mConfiguration;
    }

    public String getScreenTitle() {
        return mScreenTitle;
    }

    public ArrayList<HelpDetailsRowItem> getHelpDetailsRows() {
        return mHelpDetailsRows;
    }

    public String getVideoUrl() {
        return mVideoUrl;
    }

    public AlertDialogViewState getAlertDialog() {
        return mAlertDialog;
    }

    public String getVideoTitle() {
        return mVideoTitle;
    }

    @Override
    public String toString() {
        return "HelpDetailsViewState{"
                + "mConfiguration=" + mConfiguration
                + ",mScreenTitle=" + mScreenTitle
                + ",mHelpDetailsRows=" + mHelpDetailsRows
                + ",mVideoUrl=" + mVideoUrl
                + ",mAlertDialog=" + mAlertDialog
                + ",mVideoTitle=" + mVideoTitle
                + "}";
    }
}
