/*
 * Bundles the values RobotHealthViewModel.currentState returns: an updating flag, a robot name,
 * alert dialog state, a shop accessories title, a configuration string and a list of
 * RobotHealthItem, all set once at construction.
 */
package com.ixvetix.core;

import java.util.ArrayList;

public final class RobotHealthViewState {
    /*package*/ final boolean mIsUpdating;
    /*package*/ final String mRobotName;
    /*package*/ final AlertDialogViewState mAlertDialog;
    /*package*/ final String mShopAccessoriesTitle;
    /*package*/ final String mConfiguration;
    /*package*/ final ArrayList<RobotHealthItem> mItems;

    public RobotHealthViewState(
            boolean isUpdating,
            String robotName,
            AlertDialogViewState alertDialog,
            String shopAccessoriesTitle,
            String configuration,
            ArrayList<RobotHealthItem> items) {
        this.mIsUpdating = isUpdating;
        this.mRobotName = robotName;
        this.mAlertDialog = alertDialog;
        this.mShopAccessoriesTitle = shopAccessoriesTitle;
        this.mConfiguration = configuration;
        // Stores the caller's list itself, not a copy, so getItems hands out the same mutable
        // ArrayList and changes through it are seen by every holder of this state.
        this.mItems = items;
    }

    public boolean isUpdating() {
        return mIsUpdating;
    }

    public String getRobotName() {
        return mRobotName;
    }

    public AlertDialogViewState getAlertDialog() {
        return mAlertDialog;
    }

    public String getShopAccessoriesTitle() {
        return mShopAccessoriesTitle;
    }

    public String getConfiguration() {
        return mConfiguration;
    }

    public ArrayList<RobotHealthItem> getItems() {
        return mItems;
    }

    @Override
    public String toString() {
        // mItems prints through ArrayList.toString, so each RobotHealthItem appears in full; two
        // items give two nested RobotHealthItem{...} blocks inside brackets.
        return "RobotHealthViewState{"
                + "mIsUpdating=" + mIsUpdating
                + ",mRobotName=" + mRobotName
                + ",mAlertDialog=" + mAlertDialog
                + ",mShopAccessoriesTitle=" + mShopAccessoriesTitle
                + ",mConfiguration=" + mConfiguration
                + ",mItems=" + mItems
                + "}";
    }
}
