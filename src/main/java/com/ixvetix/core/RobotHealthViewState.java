package com.ixvetix.core;

public final class RobotHealthViewState {
    /*package*/ final boolean mIsUpdating;
    /*package*/ final String mRobotName;
    /*package*/ final AlertDialogViewState mAlertDialog;
    /*package*/ final String mShopAccessoriesTitle;

    public RobotHealthViewState(
            boolean isUpdating,
            String robotName,
            AlertDialogViewState alertDialog,
            String shopAccessoriesTitle) {
        this.mIsUpdating = isUpdating;
        this.mRobotName = robotName;
        this.mAlertDialog = alertDialog;
        this.mShopAccessoriesTitle = shopAccessoriesTitle;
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

    @Override
    public String toString() {
        return "RobotHealthViewState{"
                + "mIsUpdating=" + mIsUpdating
                + ",mRobotName=" + mRobotName
                + ",mAlertDialog=" + mAlertDialog
                + ",mShopAccessoriesTitle=" + mShopAccessoriesTitle
                + "}";
    }
}
