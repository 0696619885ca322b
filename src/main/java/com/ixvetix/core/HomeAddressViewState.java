/*
 * Holds one immutable snapshot of the home-address screen. It contains configuration, a String
 * title id, close-button and update-in-progress flags, the location data, three int ids for the
 * hint, save button text and description, and an optional alert dialog. Every field is final and
 * set once by the constructor. Only the alert dialog is marked @Nullable, on both its parameter
 * and its getter, so null is an expected value there alone. toString prints every field in
 * declaration order.
 */
package com.ixvetix.core;

import androidx.annotation.Nullable;

public final class HomeAddressViewState {
    /*package*/ final String mConfiguration;
    /*package*/ final String mViewTitleId;
    /*package*/ final boolean mShowCloseButton;
    /*package*/ final LocationRegionItem mLocationData;
    /*package*/ final boolean mIsUpdateInProgress;
    /*package*/ final int mAddressTextFieldHintId;
    /*package*/ final int mSaveButtonTextId;
    /*package*/ final int mViewDescriptionId;
    /*package*/ final AlertDialogViewState mAlertDialog;

    public HomeAddressViewState(
            String configuration,
            String viewTitleId,
            boolean showCloseButton,
            LocationRegionItem locationData,
            boolean isUpdateInProgress,
            int addressTextFieldHintId,
            int saveButtonTextId,
            int viewDescriptionId,
            @Nullable AlertDialogViewState alertDialog) {
        this.mConfiguration = configuration;
        this.mViewTitleId = viewTitleId;
        this.mShowCloseButton = showCloseButton;
        // The LocationRegionItem reference is stored as passed, with no Java-side copy.
        this.mLocationData = locationData;
        this.mIsUpdateInProgress = isUpdateInProgress;
        this.mAddressTextFieldHintId = addressTextFieldHintId;
        this.mSaveButtonTextId = saveButtonTextId;
        this.mViewDescriptionId = viewDescriptionId;
        this.mAlertDialog = alertDialog;
    }

    public String getConfiguration() {
        return mConfiguration;
    }

    public String getViewTitleId() {
        return mViewTitleId;
    }

    public boolean getShowCloseButton() {
        return mShowCloseButton;
    }

    public LocationRegionItem getLocationData() {
        return mLocationData;
    }

    public boolean isUpdateInProgress() {
        return mIsUpdateInProgress;
    }

    public int getAddressTextFieldHintId() {
        return mAddressTextFieldHintId;
    }

    public int getSaveButtonTextId() {
        return mSaveButtonTextId;
    }

    public int getViewDescriptionId() {
        return mViewDescriptionId;
    }

    /**
     * Callers must null-check this value. The androidx annotation lets lint and Kotlin callers
     * flag unchecked use.
     */
    @Nullable
    public AlertDialogViewState getAlertDialog() {
        return mAlertDialog;
    }

    @Override
    public String toString() {
        return "HomeAddressViewState{"
                + "mConfiguration=" + mConfiguration
                + ",mViewTitleId=" + mViewTitleId
                + ",mShowCloseButton=" + mShowCloseButton
                + ",mLocationData=" + mLocationData
                + ",mIsUpdateInProgress=" + mIsUpdateInProgress
                + ",mAddressTextFieldHintId=" + mAddressTextFieldHintId
                + ",mSaveButtonTextId=" + mSaveButtonTextId
                + ",mViewDescriptionId=" + mViewDescriptionId
                + ",mAlertDialog=" + mAlertDialog
                + "}";
    }
}
