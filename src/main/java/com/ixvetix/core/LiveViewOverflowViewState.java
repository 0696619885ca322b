package com.ixvetix.core;

import java.util.ArrayList;

public final class LiveViewOverflowViewState {
    /*package*/ final String mConfiguration;
    /*package*/ final ArrayList<OverflowListItem> mListItems;

    public LiveViewOverflowViewState(
            String configuration,
            ArrayList<OverflowListItem> listItems) {
        this.mConfiguration = configuration;
        this.mListItems = listItems;
    }

    public String getConfiguration() {
        return mConfiguration;
    }

    public ArrayList<OverflowListItem> getListItems() {
        return mListItems;
    }

    @Override
    public String toString() {
        return "LiveViewOverflowViewState{"
                + "mConfiguration=" + mConfiguration
                + ",mListItems=" + mListItems
                + "}";
    }
}
