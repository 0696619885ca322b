/*
 * Pairs a configuration string with an alert dialog state; it is the snapshot type returned by
 * QrCodeRobotSetupViewModel.currentState.
 */
package com.ixvetix.core;

public final class QrCodeRobotSetupViewState {
    /*package*/ final String mConfiguration;
    /*package*/ final AlertDialogViewState mAlertDialog;

    public QrCodeRobotSetupViewState(
            String configuration,
            AlertDialogViewState alertDialog) {
        this.mConfiguration = configuration;
        this.mAlertDialog = alertDialog;
    }

    public String getConfiguration() {
        return mConfiguration;
    }

    public AlertDialogViewState getAlertDialog() {
        return mAlertDialog;
    }

    @Override
    public String toString() {
        return "QrCodeRobotSetupViewState{"
                + "mConfiguration=" + mConfiguration
                + ",mAlertDialog=" + mAlertDialog
                + "}";
    }
}
