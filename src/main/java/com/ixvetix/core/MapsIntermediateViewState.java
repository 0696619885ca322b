package com.ixvetix.core;

public final class MapsIntermediateViewState {
    /*package*/ final String mConfiguration;
    /*package*/ final Object mAlertDialog;

    public MapsIntermediateViewState(
            String configuration,
            Object alertDialog) {
        this.mConfiguration = configuration;
        this.mAlertDialog = alertDialog;
    }

    public String getConfiguration() {
        return mConfiguration;
    }

    public Object getAlertDialog() {
        return mAlertDialog;
    }

    @Override
    public String toString() {
        return "MapsIntermediateViewState{"
                + "mConfiguration=" + mConfiguration
                + ",mAlertDialog=" + mAlertDialog
                + "}";
    }
}
