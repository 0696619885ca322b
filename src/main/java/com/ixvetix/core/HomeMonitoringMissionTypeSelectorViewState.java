/*
 * Holds what a mission-type selector screen shows: a configuration string, a title, a list of
 * selector strings and an alert dialog state. All are kept in final fields set once by the
 * constructor and read through getters or toString.
 */
package com.ixvetix.core;

import java.util.ArrayList;

public final class HomeMonitoringMissionTypeSelectorViewState {
    /*package*/ final String mConfiguration;
    /*package*/ final String mTitle;
    /*package*/ final ArrayList<String> mTypeSelectorStrings;
    /*package*/ final AlertDialogViewState mAlertDialog;

    /**
     * Stores each argument exactly as given, with no null or empty checks, so a null argument
     * becomes a null field and prints as "null" in toString.
     */
    public HomeMonitoringMissionTypeSelectorViewState(
            String configuration,
            String title,
            ArrayList<String> typeSelectorStrings,
            AlertDialogViewState alertDialog) {
        this.mConfiguration = configuration;
        this.mTitle = title;
        this.mTypeSelectorStrings = typeSelectorStrings;
        this.mAlertDialog = alertDialog;
    }

    public String getConfiguration() {
        return mConfiguration;
    }

    public String getTitle() {
        return mTitle;
    }

    /**
     * Returns the very list passed to the constructor, not a copy, so adding or removing entries
     * through it changes what every holder of this state sees.
     */
    public ArrayList<String> getTypeSelectorStrings() {
        return mTypeSelectorStrings;
    }

    public AlertDialogViewState getAlertDialog() {
        return mAlertDialog;
    }

    @Override
    public String toString() {
        return "HomeMonitoringMissionTypeSelectorViewState{"
                + "mConfiguration=" + mConfiguration
                + ",mTitle=" + mTitle
                + ",mTypeSelectorStrings=" + mTypeSelectorStrings
                + ",mAlertDialog=" + mAlertDialog
                + "}";
    }
}
