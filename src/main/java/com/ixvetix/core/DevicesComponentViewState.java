package com.ixvetix.core;

import java.util.ArrayList;

public final class DevicesComponentViewState {
    /*package*/ final String mConfiguration;
    /*package*/ final ArrayList<String> mDevices;

    public DevicesComponentViewState(
            String configuration,
            ArrayList<String> devices) {
        this.mConfiguration = configuration;
        this.mDevices = devices;
    }

    public String getConfiguration() {
        return mConfiguration;
    }

    public ArrayList<String> getDevices() {
        return mDevices;
    }

    @Override
    public String toString() {
        return "DevicesComponentViewState{"
                + "mConfiguration=" + mConfiguration
                + ",mDevices=" + mDevices
                + "}";
    }
}
