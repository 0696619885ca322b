/*
 * Carries one snapshot of the home-monitoring setup screen: a navigation script and flow id, a
 * configuration string, an error dialog, the active map names and a remaining-seconds count. All
 * are set once by the constructor and read through getters or toString.
 */
package com.ixvetix.core;

import java.util.ArrayList;

public final class HomeMonitoringSetupViewState {
    /*package*/ final String mNavigationScript;
    /*package*/ final String mNavigationFlowId;
    /*package*/ final String mConfiguration;
    /*package*/ final AlertDialogViewState mErrorDialog;
    /*package*/ final ArrayList<String> mActiveMapNames;
    /*package*/ final long mRemainingActivateSeconds;

    /**
     * Stores every argument as given, with no checks; nulls become null fields and print as "null"
     * in toString.
     */
    public HomeMonitoringSetupViewState(
            String navigationScript,
            String navigationFlowId,
            String configuration,
            AlertDialogViewState errorDialog,
            ArrayList<String> activeMapNames,
            long remainingActivateSeconds) {
        this.mNavigationScript = navigationScript;
        this.mNavigationFlowId = navigationFlowId;
        this.mConfiguration = configuration;
        this.mErrorDialog = errorDialog;
        this.mActiveMapNames = activeMapNames;
        this.mRemainingActivateSeconds = remainingActivateSeconds;
    }

    public String getNavigationScript() {
        return mNavigationScript;
    }

    public String getNavigationFlowId() {
        return mNavigationFlowId;
    }

    public String getConfiguration() {
        return mConfiguration;
    }

    public AlertDialogViewState getErrorDialog() {
        return mErrorDialog;
    }

    /**
     * Returns the constructor's list itself, not a copy, so changes made through it show up in
     * this state and in toString.
     */
    public ArrayList<String> getActiveMapNames() {
        return mActiveMapNames;
    }

    /**
     * A 64-bit count kept exactly as passed; negative values are not rejected.
     */
    public long getRemainingActivateSeconds() {
        return mRemainingActivateSeconds;
    }

    @Override
    public String toString() {
        return "HomeMonitoringSetupViewState{"
                + "mNavigationScript=" + mNavigationScript
                + ",mNavigationFlowId=" + mNavigationFlowId
                + ",mConfiguration=" + mConfiguration
                + ",mErrorDialog=" + mErrorDialog
                + ",mActiveMapNames=" + mActiveMapNames
                + ",mRemainingActivateSeconds=" + mRemainingActivateSeconds
                + "}";
    }
}
