/*
 * An immutable snapshot of the Wi-Fi setup screen, as WifiSetupViewModel.currentState returns it.
 * Text arrives as LocalizedStringDescriptor values or plain strings, together with the network
 * fields, the button flags, the advanced settings and an optional alert. The constructor stores
 * each argument unchanged, and each getter returns the stored reference, with no checks or copies.
 */
package com.ixvetix.core;

import androidx.annotation.Nullable;

/**
 * The fields are package-private and final, so code in the same package can read them directly but
 * cannot reassign them.
 */
public final class WifiSetupViewState {
    /*package*/ final String mConfiguration;
    /*package*/ final LocalizedStringDescriptor mDescriptionHeaderId;
    /*package*/ final LocalizedStringDescriptor mHeaderId;
    /*package*/ final String mHelpUrl;
    /*package*/ final String mMediaId;
    /*package*/ final String mNetworkName;
    /*package*/ final String mNetworkPassword;
    /*package*/ final boolean mNoPassword;
    /*package*/ final boolean mPrimaryButtonEnabled;
    /*package*/ final LocalizedStringDescriptor mSecondaryButtonId;
    /*package*/ final AdvancedSettingsViewState mAdvancedSettings;
    /*package*/ final AlertDialogViewState mAlertDialog;
    /*package*/ final LocalizedStringDescriptor mErrorId;
    /*package*/ final LocalizedStringDescriptor mPrimaryButtonId;
    /*package*/ final LocalizedStringDescriptor mWarningId;

    public WifiSetupViewState(
            String configuration,
            LocalizedStringDescriptor descriptionHeaderId,
            LocalizedStringDescriptor headerId,
            String helpUrl,
            String mediaId,
            String networkName,
            String networkPassword,
            boolean noPassword,
            boolean primaryButtonEnabled,
            LocalizedStringDescriptor secondaryButtonId,
            AdvancedSettingsViewState advancedSettings,
            @Nullable AlertDialogViewState alertDialog,
            LocalizedStringDescriptor errorId,
            LocalizedStringDescriptor primaryButtonId,
            LocalizedStringDescriptor warningId) {
        // No field is derived from another: the primary button flag, the noPassword flag and the
        // texts are all decided by whoever builds the state.
        this.mConfiguration = configuration;
        this.mDescriptionHeaderId = descriptionHeaderId;
        this.mHeaderId = headerId;
        this.mHelpUrl = helpUrl;
        this.mMediaId = mediaId;
        this.mNetworkName = networkName;
        this.mNetworkPassword = networkPassword;
        this.mNoPassword = noPassword;
        this.mPrimaryButtonEnabled = primaryButtonEnabled;
        this.mSecondaryButtonId = secondaryButtonId;
        this.mAdvancedSettings = advancedSettings;
        // This may be null, and getAlertDialog passes that null on.
        this.mAlertDialog = alertDialog;
        this.mErrorId = errorId;
        this.mPrimaryButtonId = primaryButtonId;
        this.mWarningId = warningId;
    }

    public String getConfiguration() {
        return mConfiguration;
    }

    public LocalizedStringDescriptor getDescriptionHeaderId() {
        return mDescriptionHeaderId;
    }

    public LocalizedStringDescriptor getHeaderId() {
        return mHeaderId;
    }

    public String getHelpUrl() {
        return mHelpUrl;
    }

    public String getMediaId() {
        return mMediaId;
    }

    public String getNetworkName() {
        return mNetworkName;
    }

    public String getNetworkPassword() {
        return mNetworkPassword;
    }

    public boolean getNoPassword() {
        return mNoPassword;
    }

    public boolean getPrimaryButtonEnabled() {
        return mPrimaryButtonEnabled;
    }

    public LocalizedStringDescriptor getSecondaryButtonId() {
        return mSecondaryButtonId;
    }

    public AdvancedSettingsViewState getAdvancedSettings() {
        // It returns the same AdvancedSettingsViewState object that was passed to the constructor,
        // not a copy.
        return mAdvancedSettings;
    }

    @Nullable
    public AlertDialogViewState getAlertDialog() {
        return mAlertDialog;
    }

    public LocalizedStringDescriptor getErrorId() {
        return mErrorId;
    }

    public LocalizedStringDescriptor getPrimaryButtonId() {
        return mPrimaryButtonId;
    }

    public LocalizedStringDescriptor getWarningId() {
        return mWarningId;
    }

    @Override
    public String toString() {
        // Each field prints through its own toString, so nested descriptors and view states use
        // their own format, and null fields print as "null".
        return "WifiSetupViewState{"
                + "mConfiguration=" + mConfiguration
                + ",mDescriptionHeaderId=" + mDescriptionHeaderId
                + ",mHeaderId=" + mHeaderId
                + ",mHelpUrl=" + mHelpUrl
                + ",mMediaId=" + mMediaId
                + ",mNetworkName=" + mNetworkName
                + ",mNetworkPassword=" + mNetworkPassword
                + ",mNoPassword=" + mNoPassword
                + ",mPrimaryButtonEnabled=" + mPrimaryButtonEnabled
                + ",mSecondaryButtonId=" + mSecondaryButtonId
                + ",mAdvancedSettings=" + mAdvancedSettings
                + ",mAlertDialog=" + mAlertDialog
                + ",mErrorId=" + mErrorId
                + ",mPrimaryButtonId=" + mPrimaryButtonId
                + ",mWarningId=" + mWarningId
                + "}";
    }
}
