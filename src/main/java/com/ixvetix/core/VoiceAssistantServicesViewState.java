package com.ixvetix.core;

public final class VoiceAssistantServicesViewState {
    /*package*/ final String mConfiguration;
    /*package*/ final String mInfoTextId;
    /*package*/ final AlertDialogViewState mAlertDialog;

    public VoiceAssistantServicesViewState(
            String configuration,
            String infoTextId,
            AlertDialogViewState alertDialog) {
        this.mConfiguration = configuration;
        this.mInfoTextId = infoTextId;
        this.mAlertDialog = alertDialog;
    }

    public String getConfiguration() {
        return mConfiguration;
    }

    public String getInfoTextId() {
        return mInfoTextId;
    }

    public AlertDialogViewState getAlertDialog() {
        return mAlertDialog;
    }

    @Override
    public String toString() {
        return "VoiceAssistantServicesViewState{"
                + "mConfiguration=" + mConfiguration
                + ",mInfoTextId=" + mInfoTextId
                + ",mAlertDialog=" + mAlertDialog
                + "}";
    }
}
