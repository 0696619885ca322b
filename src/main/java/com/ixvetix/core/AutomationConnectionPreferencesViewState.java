/*
 * Snapshot of what the automation connection preferences screen shows: header and description
 * text, an update-in-progress flag, device and signal choice lists with their selected indexes, a
 * configuration string, preference sections and an optional error dialog. Every field is final and
 * is set once by the constructor. The getters return each field exactly as stored.
 */
package com.ixvetix.core;

import androidx.annotation.Nullable;

import java.util.ArrayList;

public final class AutomationConnectionPreferencesViewState {
    /*package*/ final LocalizedStringDescriptor mHeaderTitle;
    /*package*/ final boolean mIsUpdateInProgress;
    /*package*/ final ArrayList<String> mDeviceList;
    /*package*/ final int mDeviceSelectedIndex;
    /*package*/ final ArrayList<String> mDeviceSignalList;
    /*package*/ final int mDeviceSignalSelectedIndex;
    /*package*/ final String mConfiguration;
    /*package*/ final ArrayList<ConnectionPreferenceSection> mConnectionPreferenceSectionList;
    /*package*/ final AlertDialogViewState mErrorDialog;
    /*package*/ final LocalizedStringDescriptor mViewDescriptionText;

    public AutomationConnectionPreferencesViewState(
            LocalizedStringDescriptor headerTitle,
            boolean isUpdateInProgress,
            ArrayList<String> deviceList,
            int deviceSelectedIndex,
            ArrayList<String> deviceSignalList,
            int deviceSignalSelectedIndex,
            String configuration,
            ArrayList<ConnectionPreferenceSection> connectionPreferenceSectionList,
            @Nullable AlertDialogViewState errorDialog,
            LocalizedStringDescriptor viewDescriptionText) {
        this.mHeaderTitle = headerTitle;
        this.mIsUpdateInProgress = isUpdateInProgress;
        // Lists are stored by reference, so changing the caller's ArrayList afterwards changes
        // what this state reports.
        this.mDeviceList = deviceList;
        // Both selected indexes are stored as given, with no check against the size of their
        // lists. For example, an index of 3 with a two-entry deviceList is kept as is, so readers
        // must check bounds before indexing.
        this.mDeviceSelectedIndex = deviceSelectedIndex;
        this.mDeviceSignalList = deviceSignalList;
        this.mDeviceSignalSelectedIndex = deviceSignalSelectedIndex;
        this.mConfiguration = configuration;
        this.mConnectionPreferenceSectionList = connectionPreferenceSectionList;
        this.mErrorDialog = errorDialog;
        this.mViewDescriptionText = viewDescriptionText;
    }

    public LocalizedStringDescriptor getHeaderTitle() {
        return mHeaderTitle;
    }

    public boolean isUpdateInProgress() {
        return mIsUpdateInProgress;
    }

    public ArrayList<String> getDeviceList() {
        return mDeviceList;
    }

    public int getDeviceSelectedIndex() {
        return mDeviceSelectedIndex;
    }

    public ArrayList<String> getDeviceSignalList() {
        return mDeviceSignalList;
    }

    public int getDeviceSignalSelectedIndex() {
        return mDeviceSignalSelectedIndex;
    }

    public String getConfiguration() {
        return mConfiguration;
    }

    public ArrayList<ConnectionPreferenceSection> getConnectionPreferenceSectionList() {
        return mConnectionPreferenceSectionList;
    }

    @Nullable
    public AlertDialogViewState getErrorDialog() {
        return mErrorDialog;
    }

    public LocalizedStringDescriptor getViewDescriptionText() {
        return mViewDescriptionText;
    }

    @Override
    public String toString() {
        // toString joins every field and relies on each nested type's own toString. A null
        // errorDialog prints as null.
        return "AutomationConnectionPreferencesViewState{"
                + "mHeaderTitle=" + mHeaderTitle
                + ",mIsUpdateInProgress=" + mIsUpdateInProgress
                + ",mDeviceList=" + mDeviceList
                + ",mDeviceSelectedIndex=" + mDeviceSelectedIndex
                + ",mDeviceSignalList=" + mDeviceSignalList
                + ",mDeviceSignalSelectedIndex=" + mDeviceSignalSelectedIndex
                + ",mConfiguration=" + mConfiguration
                + ",mConnectionPreferenceSectionList=" + mConnectionPreferenceSectionList
                + ",mErrorDialog=" + mErrorDialog
                + ",mViewDescriptionText=" + mViewDescriptionText
                + "}";
    }
}
