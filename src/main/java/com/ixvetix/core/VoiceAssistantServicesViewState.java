/*
 * Holds one snapshot of the voice assistant services screen: a configuration string, an info text
 * id, an alert dialog state, an int header title id and a list of ConnectedServiceSection entries.
 * Values are set once in the constructor and only read afterwards. No validation happens here.
 */
package com.ixvetix.core;

import java.util.ArrayList;

public final class VoiceAssistantServicesViewState {
    /*package*/ final String mConfiguration;
    /*package*/ final String mInfoTextId;
    /*package*/ final AlertDialogViewState mAlertDialog;
    /*package*/ final int mHeaderTitleId;
    /*package*/ final ArrayList<ConnectedServiceSection> mVoiceAssistantSectionList;

    /**
     * Stores references as given with no copy or null check, so the section list stays shared with
     * whoever built it.
     */
    public VoiceAssistantServicesViewState(
            String configuration,
            String infoTextId,
            AlertDialogViewState alertDialog,
            int headerTitleId,
            ArrayList<ConnectedServiceSection> voiceAssistantSectionList) {
        this.mConfiguration = configuration;
        this.mInfoTextId = infoTextId;
        this.mAlertDialog = alertDialog;
        this.mHeaderTitleId = headerTitleId;
        this.mVoiceAssistantSectionList = voiceAssistantSectionList;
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

    public int getHeaderTitleId() {
        return mHeaderTitleId;
    }

    /**
     * Returns the stored list itself, so any change made through it is visible to every holder of
     * this state.
     */
    public ArrayList<ConnectedServiceSection> getVoiceAssistantSectionList() {
        return mVoiceAssistantSectionList;
    }

    @Override
    public String toString() {
        // Nulls print as "null", and the section list prints each element through its own
        // toString.
        return "VoiceAssistantServicesViewState{"
                + "mConfiguration=" + mConfiguration
                + ",mInfoTextId=" + mInfoTextId
                + ",mAlertDialog=" + mAlertDialog
                + ",mHeaderTitleId=" + mHeaderTitleId
                + ",mVoiceAssistantSectionList=" + mVoiceAssistantSectionList
                + "}";
    }
}
