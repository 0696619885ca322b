/*
 * Holds a configuration string and an AlertDialogViewState, both fixed at construction; this is
 * the type returned by the currentState method of MapsIntermediateViewModel.
 */
package com.ixvetix.core;

public final class MapsIntermediateViewState {
    /*package*/ final String mConfiguration;
    /*package*/ final AlertDialogViewState mAlertDialog;

    public MapsIntermediateViewState(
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

    /**
     * The nested dialog prints through AlertDialogViewState.toString, or as null when no dialog
     * object was given.
     */
    @Override
    public String toString() {
        return "MapsIntermediateViewState{"
                + "mConfiguration=" + mConfiguration
                + ",mAlertDialog=" + mAlertDialog
                + "}";
    }
}
