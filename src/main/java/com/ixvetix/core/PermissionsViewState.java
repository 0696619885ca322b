/*
 * Holds one snapshot of the permission screen. It records whether the screen can be cancelled, a
 * configuration string, an optional alert dialog and an image id. It also holds localized
 * descriptors for the header, subheader and button. Every field is final and assigned once in the
 * constructor, and each getter returns its field directly.
 */
package com.ixvetix.core;

import androidx.annotation.Nullable;

public final class PermissionsViewState {
    /*package*/ final boolean mCancelable;
    /*package*/ final String mConfiguration;
    /*package*/ final AlertDialogViewState mAlertDialog;
    /*package*/ final LocalizedStringDescriptor mButtonId;
    /*package*/ final LocalizedStringDescriptor mHeaderId;
    /*package*/ final String mImageId;
    /*package*/ final LocalizedStringDescriptor mSubheaderId;

    public PermissionsViewState(
            boolean cancelable,
            String configuration,
            @Nullable AlertDialogViewState alertDialog,
            LocalizedStringDescriptor buttonId,
            LocalizedStringDescriptor headerId,
            String imageId,
            LocalizedStringDescriptor subheaderId) {
        this.mCancelable = cancelable;
        this.mConfiguration = configuration;
        this.mAlertDialog = alertDialog;
        this.mButtonId = buttonId;
        this.mHeaderId = headerId;
        this.mImageId = imageId;
        this.mSubheaderId = subheaderId;
    }

    public boolean getCancelable() {
        return mCancelable;
    }

    public String getConfiguration() {
        return mConfiguration;
    }

    /**
     * Can return null, so callers must check it before using the dialog.
     */
    @Nullable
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

    public LocalizedStringDescriptor getSubheaderId() {
        return mSubheaderId;
    }

    @Override
    public String toString() {
        // String concatenation prints a null alertDialog, or any other null field, as the word
        // null instead of throwing.
        return "PermissionsViewState{"
                + "mCancelable=" + mCancelable
                + ",mConfiguration=" + mConfiguration
                + ",mAlertDialog=" + mAlertDialog
                + ",mButtonId=" + mButtonId
                + ",mHeaderId=" + mHeaderId
                + ",mImageId=" + mImageId
                + ",mSubheaderId=" + mSubheaderId
                + "}";
    }
}
