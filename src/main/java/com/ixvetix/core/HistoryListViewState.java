/*
 * Holds one snapshot of the history list screen: a header title id, configuration, the history
 * items and the navigation action's accessibility text. All are set once by the constructor and
 * returned as stored. toString prints every field, including the list's own text.
 */
package com.ixvetix.core;

import java.util.ArrayList;

public final class HistoryListViewState {
    /*package*/ final String mListHeaderTitleId;
    /*package*/ final String mConfiguration;
    /*package*/ final ArrayList<RobotMissionHistoryItem> mHistoryItems;
    /*package*/ final String mNavigationActionAccessibilityText;

    public HistoryListViewState(
            String listHeaderTitleId,
            String configuration,
            ArrayList<RobotMissionHistoryItem> historyItems,
            String navigationActionAccessibilityText) {
        this.mListHeaderTitleId = listHeaderTitleId;
        this.mConfiguration = configuration;
        // The constructor keeps the caller's ArrayList reference, and getHistoryItems returns that
        // same list, so changes made through it reach every holder of this state.
        this.mHistoryItems = historyItems;
        this.mNavigationActionAccessibilityText = navigationActionAccessibilityText;
    }

    public String getListHeaderTitleId() {
        return mListHeaderTitleId;
    }

    public String getConfiguration() {
        return mConfiguration;
    }

    public ArrayList<RobotMissionHistoryItem> getHistoryItems() {
        return mHistoryItems;
    }

    public String getNavigationActionAccessibilityText() {
        return mNavigationActionAccessibilityText;
    }

    @Override
    public String toString() {
        return "HistoryListViewState{"
                + "mListHeaderTitleId=" + mListHeaderTitleId
                + ",mConfiguration=" + mConfiguration
                + ",mHistoryItems=" + mHistoryItems
                + ",mNavigationActionAccessibilityText=" + mNavigationActionAccessibilityText
                + "}";
    }
}
