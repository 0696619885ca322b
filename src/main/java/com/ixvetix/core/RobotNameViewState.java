/*
 * Bundles the values a robot-name screen is drawn from into one object: strings, two flags, an
 * alert dialog state and two localized text descriptors. Its final fields are set only in the
 * constructor. Code in this package may read the fields directly, and other code reads them
 * through the plain getters. toString prints every field for logging.
 */
package com.ixvetix.core;

public final class RobotNameViewState {
    /*package*/ final String mConfiguration;
    /*package*/ final String mRobotNamePlaceholder;
    /*package*/ final boolean mPrimaryButtonEnabled;
    /*package*/ final boolean mCancelable;
    /*package*/ final AlertDialogViewState mAlertDialog;
    /*package*/ final LocalizedStringDescriptor mPrimaryButtonId;
    /*package*/ final LocalizedStringDescriptor mTitleId;

    /**
     * Stores each argument exactly as passed, with no null or range checks, so a null given here
     * comes back from its getter. Because the two booleans sit next to each other, swapping
     * primaryButtonEnabled and cancelable still compiles.
     */
    public RobotNameViewState(
            String configuration,
            String robotNamePlaceholder,
            boolean primaryButtonEnabled,
            boolean cancelable,
            AlertDialogViewState alertDialog,
            LocalizedStringDescriptor primaryButtonId,
            LocalizedStringDescriptor titleId) {
        this.mConfiguration = configuration;
        this.mRobotNamePlaceholder = robotNamePlaceholder;
        this.mPrimaryButtonEnabled = primaryButtonEnabled;
        this.mCancelable = cancelable;
        this.mAlertDialog = alertDialog;
        this.mPrimaryButtonId = primaryButtonId;
        this.mTitleId = titleId;
    }

    public String getConfiguration() {
        return mConfiguration;
    }

    public String getRobotNamePlaceholder() {
        return mRobotNamePlaceholder;
    }

    public boolean getPrimaryButtonEnabled() {
        return mPrimaryButtonEnabled;
    }

    public boolean getCancelable() {
        return mCancelable;
    }

    public AlertDialogViewState getAlertDialog() {
        return mAlertDialog;
    }

    public LocalizedStringDescriptor getPrimaryButtonId() {
        return mPrimaryButtonId;
    }

    public LocalizedStringDescriptor getTitleId() {
        return mTitleId;
    }

    @Override
    public String toString() {
        // Built by concatenation, so a null field prints as null instead of throwing.
        return "RobotNameViewState{"
                + "mConfiguration=" + mConfiguration
                + ",mRobotNamePlaceholder=" + mRobotNamePlaceholder
                + ",mPrimaryButtonEnabled=" + mPrimaryButtonEnabled
                + ",mCancelable=" + mCancelable
                + ",mAlertDialog=" + mAlertDialog
                + ",mPrimaryButtonId=" + mPrimaryButtonId
                + ",mTitleId=" + mTitleId
                + "}";
    }
}
