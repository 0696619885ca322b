/*
 * Holds one snapshot of the connected-service screen: header title and configuration strings, a
 * localized button text, description and title, and an error dialog that may be null. All are set
 * at construction.
 */
package com.ixvetix.core;

import androidx.annotation.Nullable;

public final class IFTTTConnectedServiceViewState {
    /*package*/ final String mHeaderTitle;
    /*package*/ final String mConfiguration;
    /*package*/ final LocalizedStringDescriptor mButtonText;
    /*package*/ final LocalizedStringDescriptor mViewDescription;
    /*package*/ final LocalizedStringDescriptor mViewTitle;
    /*package*/ final AlertDialogViewState mErrorDialog;

    public IFTTTConnectedServiceViewState(
            String headerTitle,
            String configuration,
            LocalizedStringDescriptor buttonText,
            LocalizedStringDescriptor viewDescription,
            LocalizedStringDescriptor viewTitle,
            @Nullable AlertDialogViewState errorDialog) {
        this.mHeaderTitle = headerTitle;
        this.mConfiguration = configuration;
        this.mButtonText = buttonText;
        this.mViewDescription = viewDescription;
        this.mViewTitle = viewTitle;
        this.mErrorDialog = errorDialog;
    }

    public String getHeaderTitle() {
        return mHeaderTitle;
    }

    public String getConfiguration() {
        return mConfiguration;
    }

    public LocalizedStringDescriptor getButtonText() {
        return mButtonText;
    }

    public LocalizedStringDescriptor getViewDescription() {
        return mViewDescription;
    }

    public LocalizedStringDescriptor getViewTitle() {
        return mViewTitle;
    }

    /**
     * May return null, so callers must check it before reading the dialog.
     */
    @Nullable
    public AlertDialogViewState getErrorDialog() {
        return mErrorDialog;
    }

    /**
     * Concatenates every field in declaration order; the LocalizedStringDescriptor and
     * AlertDialogViewState fields appear through their own toString, or as "null" when absent.
     */
    @Override
    public String toString() {
        return "IFTTTConnectedServiceViewState{"
                + "mHeaderTitle=" + mHeaderTitle
                + ",mConfiguration=" + mConfiguration
                + ",mButtonText=" + mButtonText
                + ",mViewDescription=" + mViewDescription
                + ",mViewTitle=" + mViewTitle
                + ",mErrorDialog=" + mErrorDialog
                + "}";
    }
}
