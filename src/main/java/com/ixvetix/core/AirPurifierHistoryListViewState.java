package com.ixvetix.core;

import java.util.ArrayList;

/**
 * Immutable structure containing the ViewState
 */
public final class AirPurifierHistoryListViewState {
    /**
     * Graph configuration is still loading
     */
    public final static String LOADING_CONFIGURATION = "Loading";
    /**
     * Graph configuration is ready to load the list
     */
    public final static String READY_CONFIGURATION = "Ready";
    /**
     * The maximum number of allowed list items
     */
    public final static int MAX_NUMBER_OF_LIST_ITEMS = 1;

    /**
     * Configuration of the view the list outputs to, refer to static values
     */
    final String mConfiguration;
    /**
     * Image identifier displayed in the navigation bar
     */
    final String mNavigationImageId;
    /**
     * The title for the navigation bar
     */
    final String mNavigationTitle;
    /**
     * List of objects displayed as graphs in table view cells
     */
    final ArrayList<AirPurifierHistoryListItem> mListItems;
    /**
     * Description for an empty list
     */
    final String mEmptyListDescription;

    /**
     * Constructor
     * @param configuration Configuration of the view the list outputs to, refer to static values
     * @param navigationImageId Image identifier displayed in the navigation bar
     * @param navigationTitle The title for the navigation bar
     * @param listItems List of objects displayed as graphs in table view cells
     * @param emptyListDescription Description for an empty list
     */
    public AirPurifierHistoryListViewState(
            String configuration,
            String navigationImageId,
            String navigationTitle,
            ArrayList<AirPurifierHistoryListItem> listItems,
            String emptyListDescription) {
        // listItems is kept by reference, and getListItems returns that same list, so neither the
        // caller nor a reader should modify it. At most MAX_NUMBER_OF_LIST_ITEMS items are
        // expected, but the size is not checked here.
        this.mConfiguration = configuration;
        this.mNavigationImageId = navigationImageId;
        this.mNavigationTitle = navigationTitle;
        this.mListItems = listItems;
        this.mEmptyListDescription = emptyListDescription;
    }

    /**
     * @return Configuration of the view the list outputs to, refer to static values
     */
    public String getConfiguration() {
        // Compare with equals against LOADING_CONFIGURATION or READY_CONFIGURATION. The text
        // matches the constants in AirPurifierControlSettingsViewState, but they are separate
        // fields.
        return mConfiguration;
    }

    /**
     * @return Image identifier displayed in the navigation bar
     */
    public String getNavigationImageId() {
        return mNavigationImageId;
    }

    /**
     * @return The title for the navigation bar
     */
    public String getNavigationTitle() {
        return mNavigationTitle;
    }

    /**
     * @return List of objects displayed as graphs in table view cells
     */
    public ArrayList<AirPurifierHistoryListItem> getListItems() {
        // An empty list is the case emptyListDescription covers. Nothing here checks whether the
        // list is null.
        return mListItems;
    }

    /**
     * @return Description for an empty list
     */
    public String getEmptyListDescription() {
        return mEmptyListDescription;
    }

    @Override
    public String toString() {
        return "AirPurifierHistoryListViewState{" +
            "mConfiguration=" + mConfiguration + "," +
            "mNavigationImageId=" + mNavigationImageId + "," +
            "mNavigationTitle=" + mNavigationTitle + "," +
            "mListItems=" + mListItems + "," +
            "mEmptyListDescription=" + mEmptyListDescription +
        "}";
    }
}
