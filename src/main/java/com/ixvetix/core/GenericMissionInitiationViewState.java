/*
 * Holds a mission initiation screen's state: configuration, form rows, asset name, a command
 * definition list as JSON text and a validity flag, all fixed at construction. It defines no
 * equals or hashCode, so two instances compare equal only when they are the same object.
 */
package com.ixvetix.core;

import java.util.ArrayList;

public final class GenericMissionInitiationViewState {
    final String mConfiguration;
    final ArrayList<GenericFormRow> mFormItems;
    final String mAssetName;
    final String mCommandDefListJson;
    final boolean mIsCommandDefListValid;

    public static final String LOADING_CONFIGURATION = "Loading";
    public static final String READY_CONFIGURATION = "Ready";

    public GenericMissionInitiationViewState (
        String configuration,
        ArrayList<GenericFormRow> formItems,
        String assetName,
        String commandDefListJson,
        boolean isCommandDefListValid)
    {
        this.mConfiguration = configuration;
        // The rows list is kept by reference, and getFormItems returns that same list.
        this.mFormItems = formItems;
        this.mAssetName = assetName;
        this.mCommandDefListJson = commandDefListJson;
        this.mIsCommandDefListValid = isCommandDefListValid;
    }
    public String getConfiguration() {
        return mConfiguration;
    }

    public ArrayList<GenericFormRow> getFormItems() {
        return mFormItems;
    }

    public String getAssetName() {
        return mAssetName;
    }

    /**
     * Returned as the raw string; nothing here parses it or checks it against
     * mIsCommandDefListValid.
     */
    public String getCommandDefListJson() {
        return mCommandDefListJson;
    }

    public boolean getIsCommandDefListValid() {
        return mIsCommandDefListValid;
    }

    @Override
    public String toString() {
        return "GenericMissionInitiationViewState{" +
            "mConfiguration=" + mConfiguration + "," +
            "mFormItems=" + mFormItems + "," +
            "mAssetName=" + mAssetName + "," +
            "mCommandDefListJson=" + mCommandDefListJson + "," +
            "mIsCommandDefListValid=" + mIsCommandDefListValid +
        "}";
    }
}
