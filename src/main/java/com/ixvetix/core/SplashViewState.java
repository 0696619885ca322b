/*
 * Unchanging snapshot of the splash screen: whether to show an activity indicator, a configuration
 * string, an alert dialog and an app download URL. SplashViewModel.currentState returns it, and
 * the constructor sets every field once.
 */
package com.ixvetix.core;

public final class SplashViewState {
    /*package*/ final boolean mShowActivityIndicator;
    /*package*/ final String mConfiguration;
    /*package*/ final AlertDialogViewState mAlertDialog;
    /*package*/ final String mDownloadAppUrl;

    public SplashViewState(
            boolean showActivityIndicator,
            String configuration,
            AlertDialogViewState alertDialog,
            String downloadAppUrl) {
        this.mShowActivityIndicator = showActivityIndicator;
        this.mConfiguration = configuration;
        // Unlike SmartHomePartnerViewState, the dialog is not marked @Nullable here, yet nothing
        // stops a null from being stored.
        this.mAlertDialog = alertDialog;
        // Kept as a plain String; nothing parses or checks the URL here.
        this.mDownloadAppUrl = downloadAppUrl;
    }

    public boolean getShowActivityIndicator() {
        return mShowActivityIndicator;
    }

    public String getConfiguration() {
        return mConfiguration;
    }

    public AlertDialogViewState getAlertDialog() {
        return mAlertDialog;
    }

    public String getDownloadAppUrl() {
        return mDownloadAppUrl;
    }

    @Override
    public String toString() {
        return "SplashViewState{"
                + "mShowActivityIndicator=" + mShowActivityIndicator
                + ",mConfiguration=" + mConfiguration
                + ",mAlertDialog=" + mAlertDialog
                + ",mDownloadAppUrl=" + mDownloadAppUrl
                + "}";
    }
}
