package com.ixvetix.core;

public final class PermissionsViewState {
    /*package*/ final boolean mCancelable;
    /*package*/ final String mConfiguration;
    /*package*/ final AlertDialogViewState mAlertDialog;
    /*package*/ final LocalizedStringDescriptor mButtonId;
    /*package*/ final LocalizedStringDescriptor mHeaderId;
    /*package*/ final String mImageId;

    public PermissionsViewState(
            boolean cancelable,
            String configuration,
            AlertDialogViewState alertDialog,
            LocalizedStringDescriptor buttonId,
            LocalizedStringDescriptor headerId,
            String imageId) {
        this.mCancelable = cancelable;
        this.mConfiguration = configuration;
        this.mAlertDialog = alertDialog;
        this.mButtonId = buttonId;
        this.mHeaderId = headerId;
        this.mImageId = imageId;
    }

    public boolean getCancelable() {
        return mCancelable;
    }

    public String getConfiguration() {
        return mConfiguration;
    }

    public AlertDialogViewState getAlertDialog() {
        return mAlertDialog;
    }

    public LocalizedStringDescriptor getButtonId() {
        return mButtonId;
    }

    public LocalizedStringDescriptor getHeaderId() {
        return mHeaderId;
    }

    public String getImageId() {
        return mImageId;
    }

    @Override
    public String toString() {
        return "PermissionsViewState{"
                + "mCancelable=" + mCancelable
                + ",mConfiguration=" + mConfiguration
                + ",mAlertDialog=" + mAlertDialog
                + ",mButtonId=" + mButtonId
                + ",mHeaderId=" + mHeaderId
                + ",mImageId=" + mImageId
                + "}";
    }
}
