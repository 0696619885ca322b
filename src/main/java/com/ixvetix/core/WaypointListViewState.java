/*
 * Holds one snapshot of the waypoint list screen: the waypoints and regions sections, the send
 * button's title, a configuration string, whether the send button is available, and an alert
 * dialog state. All six values are fixed at construction. WaypointListViewModel.currentState()
 * returns this type.
 */
package com.ixvetix.core;

public final class WaypointListViewState {
    /*package*/ final WaypointsSection mWaypointsSection;
    /*package*/ final RegionsSection mRegionsSection;
    /*package*/ final String mSendButtonTitle;
    /*package*/ final String mConfiguration;
    /*package*/ final boolean mIsSendButtonAvailable;
    /*package*/ final AlertDialogViewState mAlertDialog;

    /**
     * Stores every argument unchanged, with no null checks; the sections are shared with the
     * caller, not copied.
     */
    public WaypointListViewState(
            WaypointsSection waypointsSection,
            RegionsSection regionsSection,
            String sendButtonTitle,
            String configuration,
            boolean isSendButtonAvailable,
            AlertDialogViewState alertDialog) {
        this.mWaypointsSection = waypointsSection;
        this.mRegionsSection = regionsSection;
        this.mSendButtonTitle = sendButtonTitle;
        this.mConfiguration = configuration;
        this.mIsSendButtonAvailable = isSendButtonAvailable;
        this.mAlertDialog = alertDialog;
    }

    public WaypointsSection getWaypointsSection() {
        return mWaypointsSection;
    }

    public RegionsSection getRegionsSection() {
        return mRegionsSection;
    }

    public String getSendButtonTitle() {
        return mSendButtonTitle;
    }

    public String getConfiguration() {
        return mConfiguration;
    }

    /**
     * Reports only the flag passed to the constructor; nothing here derives it from the sections.
     */
    public boolean isSendButtonAvailable() {
        return mIsSendButtonAvailable;
    }

    public AlertDialogViewState getAlertDialog() {
        return mAlertDialog;
    }

    @Override
    public String toString() {
        // Nested sections print through their own toString, and null fields print as "null".
        return "WaypointListViewState{"
                + "mWaypointsSection=" + mWaypointsSection
                + ",mRegionsSection=" + mRegionsSection
                + ",mSendButtonTitle=" + mSendButtonTitle
                + ",mConfiguration=" + mConfiguration
                + ",mIsSendButtonAvailable=" + mIsSendButtonAvailable
                + ",mAlertDialog=" + mAlertDialog
                + "}";
    }
}
