/*
 * Immutable configuration string plus the list of DeviceListItem rows that the devices view model
 * returns from currentState.
 */
package com.ixvetix.core;

import java.util.ArrayList;

public final class DevicesComponentViewState {
    /*package*/ final String mConfiguration;
    /*package*/ final ArrayList<DeviceListItem> mDevices;

    public DevicesComponentViewState(
            String configuration,
            ArrayList<DeviceListItem> devices) {
        this.mConfiguration = configuration;
        // The list is kept by reference and getDevices returns it as is, so later changes to it
        // are visible through this state.
        this.mDevices = devices;
    }

    public String getConfiguration() {
        return mConfiguration;
    }

    public ArrayList<DeviceListItem> getDevices() {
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
