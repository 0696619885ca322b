/*
 * Holds an immutable snapshot of the household list screen: a configuration string, a header
 * title, the list of household items and an optional add-household dialog. Fields are set once by
 * the constructor and returned as stored. equals and hashCode cover all four fields, and only the
 * dialog may be null without them throwing.
 */
package com.ixvetix.core;

import java.util.ArrayList;

/**
 * The Household List View State
 */
@SuppressWarnings("unused")
public final class HouseholdListViewState {

    /**
     * Loading Configuration
     */
    public static final String LOADING_CONFIGURATION = "Loading";

    /**
     * Ready Configuration
     */
    public static final String READY_CONFIGURATION = "Ready";

    /**
     * Add Household Configuration
     */
    public static final String ADD_HOUSEHOLD_CONFIGURATION = "AddHousehold";


    /**
     * The view's configuration
     */
    final String mConfiguration;

    /**
     * The view's Header Title
     */
    final String mHeaderTitle;

    /**
     * The view's household items
     */
    final ArrayList<HouseholdListItem> mHouseholdItems;

    /**
     * The view's add household dialog
     */
    final AlertDialogViewState mAddHouseholdDialog;

    /**
     * Stores the item list reference without copying it, so later changes to that list also change
     * this state's equals and hashCode results.
     */
    public HouseholdListViewState(String configuration, String headerTitle, ArrayList<HouseholdListItem> householdItems, AlertDialogViewState addHouseholdDialog) {
        this.mConfiguration = configuration;
        this.mHeaderTitle = headerTitle;
        this.mHouseholdItems = householdItems;
        this.mAddHouseholdDialog = addHouseholdDialog;
    }

    public String getConfiguration() {
        return mConfiguration;
    }

    public String getHeaderTitle() {
        return mHeaderTitle;
    }

    public ArrayList<HouseholdListItem> getHouseholdItems() {
        return mHouseholdItems;
    }

    public AlertDialogViewState getAddHouseholdDialog() {
        return mAddHouseholdDialog;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof HouseholdListViewState)) {
            return false;
        }
        HouseholdListViewState other = (HouseholdListViewState) obj;
        // mConfiguration, mHeaderTitle and mHouseholdItems must be non-null here; the item list is
        // compared with ArrayList.equals, which matches element by element, in order, using
        // HouseholdListItem.equals.
        return mConfiguration.equals(other.mConfiguration)
                && mHeaderTitle.equals(other.mHeaderTitle)
                && mHouseholdItems.equals(other.mHouseholdItems)
                && ((mAddHouseholdDialog == null && other.mAddHouseholdDialog == null)
                || (mAddHouseholdDialog != null && mAddHouseholdDialog.equals(other.mAddHouseholdDialog)));
    }

    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + mConfiguration.hashCode();
        result = 31 * result + mHeaderTitle.hashCode();
        result = 31 * result + mHouseholdItems.hashCode();
        // A null dialog adds 0, consistent with equals treating two null dialogs as equal.
        result = 31 * result + (mAddHouseholdDialog == null ? 0 : mAddHouseholdDialog.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "HouseholdListViewState{" +
                "mConfiguration=" + mConfiguration +
                ",mHeaderTitle=" + mHeaderTitle +
                ",mHouseholdItems=" + mHouseholdItems +
                ",mAddHouseholdDialog=" + mAddHouseholdDialog +
                "}";
    }
}
