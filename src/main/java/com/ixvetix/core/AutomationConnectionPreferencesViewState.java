package com.ixvetix.core;

import java.util.ArrayList;

public final class AutomationConnectionPreferencesViewState {
    /*package*/ final LocalizedStringDescriptor mHeaderTitle;
    /*package*/ final boolean mIsUpdateInProgress;
    /*package*/ final ArrayList<String> mDeviceList;
    /*package*/ final int mDeviceSelectedIndex;
    /*package*/ final ArrayList<String> mDeviceSignalList;
    /*package*/ final int mDeviceSignalSelectedIndex;
    /*package*/ final String mConfiguration;

    public AutomationConnectionPreferencesViewState(
            LocalizedStringDescriptor headerTitle,
            boolean isUpdateInProgress,
            ArrayList<String> deviceList,
            int deviceSelectedIndex,
            ArrayList<String> deviceSignalList,
            int deviceSignalSelectedIndex,
            String configuration) {
        this.mHeaderTitle = headerTitle;
        this.mIsUpdateInProgress = isUpdateInProgress;
        this.mDeviceList = deviceList;
        this.mDeviceSelectedIndex = deviceSelectedIndex;
        this.mDeviceSignalList = deviceSignalList;
        this.mDeviceSignalSelectedIndex = deviceSignalSelectedIndex;
        this.mConfiguration = configuration;
    }

    public LocalizedStringDescriptor getHeaderTitle() {
        return mHeaderTitle;
    }

    public boolean getIsUpdateInProgress() {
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

    @Override
    public String toString() {
        return "AutomationConnectionPreferencesViewState{"
                + "mHeaderTitle=" + mHeaderTitle
                + ",mIsUpdateInProgress=" + mIsUpdateInProgress
                + ",mDeviceList=" + mDeviceList
                + ",mDeviceSelectedIndex=" + mDeviceSelectedIndex
                + ",mDeviceSignalList=" + mDeviceSignalList
                + ",mDeviceSignalSelectedIndex=" + mDeviceSignalSelectedIndex
                + ",mConfiguration=" + mConfiguration
                + "}";
    }
}
