/*
 * Immutable snapshot of what a disconnect screen shows: a configuration string, a header title, an
 * optional alert dialog, the connect button setup, and a localized title and description. Every
 * field is final and set once in the constructor. The getters return those same references, so a
 * different screen state means building a new instance.
 */
package com.ixvetix.core;

import androidx.annotation.Nullable;

public final class IFTTTDisconnectViewState {
    /*package*/ final String mConfiguration;
    /*package*/ final String mHeaderTitle;
    /*package*/ final AlertDialogViewState mAlertDialog;
    /*package*/ final ConnectButtonConfig mConnectButtonConfig;
    /*package*/ final LocalizedStringDescriptor mViewDescription;
    /*package*/ final LocalizedStringDescriptor mViewTitle;

    public IFTTTDisconnectViewState(
            String configuration,
            String headerTitle,
            @Nullable AlertDialogViewState alertDialog,
            ConnectButtonConfig connectButtonConfig,
            LocalizedStringDescriptor viewDescription,
            LocalizedStringDescriptor viewTitle) {
        this.mConfiguration = configuration;
        this.mHeaderTitle = headerTitle;
        // Only the alert dialog is marked nullable. A null here means there is no dialog, and
        // getAlertDialog passes that null straight to callers, who must check for it.
        this.mAlertDialog = alertDialog;
        this.mConnectButtonConfig = connectButtonConfig;
        this.mViewDescription = viewDescription;
        this.mViewTitle = viewTitle;
    }

    public String getConfiguration() {
        return mConfiguration;
    }

    public String getHeaderTitle() {
        return mHeaderTitle;
    }

    @Nullable
    public AlertDialogViewState getAlertDialog() {
        return mAlertDialog;
    }

    public ConnectButtonConfig getConnectButtonConfig() {
        return mConnectButtonConfig;
    }

    public LocalizedStringDescriptor getViewDescription() {
        return mViewDescription;
    }

    public LocalizedStringDescriptor getViewTitle() {
        return mViewTitle;
    }

    @Override
    public String toString() {
        // Fields print in declaration order, and a null dialog prints as the text null.
        return "IFTTTDisconnectViewState{"
                + "mConfiguration=" + mConfiguration
                + ",mHeaderTitle=" + mHeaderTitle
                + ",mAlertDialog=" + mAlertDialog
                + ",mConnectButtonConfig=" + mConnectButtonConfig
                + ",mViewDescription=" + mViewDescription
                + ",mViewTitle=" + mViewTitle
                + "}";
    }
}
