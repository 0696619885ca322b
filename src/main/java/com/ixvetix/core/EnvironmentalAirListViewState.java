/*
 * Snapshot for the air list screen: a configuration string, the list of rows, a navigation title
 * and image identifier, and a description text for when there are no rows.
 */
package com.ixvetix.core;

import java.util.ArrayList;

public final class EnvironmentalAirListViewState {
    /*package*/ final String mConfiguration;
    /*package*/ final String mEmptyListDescription;
    /*package*/ final String mNavigationImageId;
    /*package*/ final String mNavigationTitle;
    /*package*/ final ArrayList<EnvironmentalAirListItem> mListItems;

    /**
     * Both the empty-list text and the list are always stored, so a state with three rows still
     * carries emptyListDescription. Choosing between them, for example on
     * getListItems().isEmpty(), is left to the reader. The list is kept by reference, not copied.
     */
    public EnvironmentalAirListViewState(
            String configuration,
            String emptyListDescription,
            String navigationImageId,
            String navigationTitle,
            ArrayList<EnvironmentalAirListItem> listItems) {
        this.mConfiguration = configuration;
        this.mEmptyListDescription = emptyListDescription;
        this.mNavigationImageId = navigationImageId;
        this.mNavigationTitle = navigationTitle;
        this.mListItems = listItems;
    }

    public String getConfiguration() {
        return mConfiguration;
    }

    public String getEmptyListDescription() {
        return mEmptyListDescription;
    }

    public String getNavigationImageId() {
        return mNavigationImageId;
    }

    public String getNavigationTitle() {
        return mNavigationTitle;
    }

    public ArrayList<EnvironmentalAirListItem> getListItems() {
        return mListItems;
    }

    @Override
    public String toString() {
        return "EnvironmentalAirListViewState{"
                + "mConfiguration=" + mConfiguration
                + ",mEmptyListDescription=" + mEmptyListDescription
                + ",mNavigationImageId=" + mNavigationImageId
                + ",mNavigationTitle=" + mNavigationTitle
                + ",mListItems=" + mListItems
                + "}";
    }
}
