package com.ixvetix.core;

import java.util.ArrayList;

public final class LiveViewOverflowViewState {
    /*package*/ final String mConfiguration;
    /*package*/ final ArrayList<String> mListItems;

    public LiveViewOverflowViewState(
            String configuration,
            ArrayList<String> listItems) {
        this.mConfiguration = configuration;
        this.mListItems = listItems;
    }

    public String getConfiguration() {
        return mConfiguration;
    }

    public ArrayList<String> getListItems() {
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
