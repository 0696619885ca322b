/*
 * Snapshot for the product-selection screen. It holds a configuration string, an optional alert
 * dialog, a header and the robot items, all set once in the constructor and read back through
 * getters.
 */
package com.ixvetix.core;

import androidx.annotation.Nullable;

import java.util.ArrayList;

public final class SelectProductViewState {
    /*package*/ final String mConfiguration;
    /*package*/ final AlertDialogViewState mAlertDialog;
    /*package*/ final LocalizedStringDescriptor mHeader;
    /*package*/ final ArrayList<RobotListItem> mItems;

    public SelectProductViewState(
            String configuration,
            @Nullable AlertDialogViewState alertDialog,
            LocalizedStringDescriptor header,
            ArrayList<RobotListItem> items) {
        this.mConfiguration = configuration;
        // Null means no alert is pending; it is stored and returned as given.
        this.mAlertDialog = alertDialog;
        this.mHeader = header;
        // The caller's list is kept by reference, so getItems returns that same object.
        this.mItems = items;
    }

    public String getConfiguration() {
        return mConfiguration;
    }

    @Nullable
    public AlertDialogViewState getAlertDialog() {
        return mAlertDialog;
    }

    public LocalizedStringDescriptor getHeader() {
        return mHeader;
    }

    public ArrayList<RobotListItem> getItems() {
        return mItems;
    }

    @Override
    public String toString() {
        return "SelectProductViewState{"
                + "mConfiguration=" + mConfiguration
                + ",mAlertDialog=" + mAlertDialog
                + ",mHeader=" + mHeader
                + ",mItems=" + mItems
                + "}";
    }
}
