/*
 * Holds one snapshot of the voice assistant interstitial screen: a configuration string, an
 * information text id (a String), a list of items, an alert dialog state and a do-not-show-again
 * button title id (an int). Every value is set once in the constructor and read back through
 * getters. The class adds no checks or logic of its own.
 */
package com.ixvetix.core;

import java.util.ArrayList;

public final class VoiceAssistantInterstitialViewState {
    /*package*/ final String mConfiguration;
    /*package*/ final String mInformationTextId;
    /*package*/ final ArrayList<VoiceAssistantInterstitialItem> mVoiceAssistantItemsList;
    /*package*/ final AlertDialogViewState mAlertDialog;
    /*package*/ final int mDoNotShowAgainButtonTitleTextId;

    /**
     * Stores each argument exactly as given, with no null check and no copy, so the caller and
     * this object share the same list.
     */
    public VoiceAssistantInterstitialViewState(
            String configuration,
            String informationTextId,
            ArrayList<VoiceAssistantInterstitialItem> voiceAssistantItemsList,
            AlertDialogViewState alertDialog,
            int doNotShowAgainButtonTitleTextId) {
        this.mConfiguration = configuration;
        this.mInformationTextId = informationTextId;
        this.mVoiceAssistantItemsList = voiceAssistantItemsList;
        this.mAlertDialog = alertDialog;
        this.mDoNotShowAgainButtonTitleTextId = doNotShowAgainButtonTitleTextId;
    }

    public String getConfiguration() {
        return mConfiguration;
    }

    public String getInformationTextId() {
        return mInformationTextId;
    }

    /**
     * Returns the list object the constructor received, so adding or removing items through it
     * changes what every holder of this state sees.
     */
    public ArrayList<VoiceAssistantInterstitialItem> getVoiceAssistantItemsList() {
        return mVoiceAssistantItemsList;
    }

    public AlertDialogViewState getAlertDialog() {
        return mAlertDialog;
    }

    public int getDoNotShowAgainButtonTitleTextId() {
        return mDoNotShowAgainButtonTitleTextId;
    }

    @Override
    public String toString() {
        // Null fields print as "null", and the item list prints through ArrayList.toString, which
        // calls toString on each element.
        return "VoiceAssistantInterstitialViewState{"
                + "mConfiguration=" + mConfiguration
                + ",mInformationTextId=" + mInformationTextId
                + ",mVoiceAssistantItemsList=" + mVoiceAssistantItemsList
                + ",mAlertDialog=" + mAlertDialog
                + ",mDoNotShowAgainButtonTitleTextId=" + mDoNotShowAgainButtonTitleTextId
                + "}";
    }
}
