/*
 * Holds the title text, description text, configuration string and alert dialog state for the
 * reboot screen. These are the values a RebootRobotViewModel hands back from its state accessors.
 */
package com.ixvetix.core;

public final class RebootRobotViewState {
    /*package*/ final String mTitleText;
    /*package*/ final String mDescriptionText;
    /*package*/ final String mConfiguration;
    /*package*/ final AlertDialogViewState mAlertDialog;

    /**
     * Stores its four arguments as given, and none of them is checked for null.
     */
    public RebootRobotViewState(
            String titleText,
            String descriptionText,
            String configuration,
            AlertDialogViewState alertDialog) {
        this.mTitleText = titleText;
        this.mDescriptionText = descriptionText;
        this.mConfiguration = configuration;
        this.mAlertDialog = alertDialog;
    }

    public String getTitleText() {
        return mTitleText;
    }

    public String getDescriptionText() {
        return mDescriptionText;
    }

    public String getConfiguration() {
        return mConfiguration;
    }

    public AlertDialogViewState getAlertDialog() {
        return mAlertDialog;
    }

    @Override
    public String toString() {
        // Prints all four fields, nesting the alert dialog's own toString output.
        return "RebootRobotViewState{"
                + "mTitleText=" + mTitleText
                + ",mDescriptionText=" + mDescriptionText
                + ",mConfiguration=" + mConfiguration
                + ",mAlertDialog=" + mAlertDialog
                + "}";
    }
}
