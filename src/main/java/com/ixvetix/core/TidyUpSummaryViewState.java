package com.ixvetix.core;

import java.util.ArrayList;

public final class TidyUpSummaryViewState {
    /*package*/ final String mConfiguration;
    /*package*/ final ArrayList<TidyUpSummarySection> mObstacleSections;

    public TidyUpSummaryViewState(
            String configuration,
            ArrayList<TidyUpSummarySection> obstacleSections) {
        this.mConfiguration = configuration;
        this.mObstacleSections = obstacleSections;
    }

    public String getConfiguration() {
        return mConfiguration;
    }

    public ArrayList<TidyUpSummarySection> getObstacleSections() {
        return mObstacleSections;
    }

    @Override
    public String toString() {
        return "TidyUpSummaryViewState{"
                + "mConfiguration=" + mConfiguration
                + ",mObstacleSections=" + mObstacleSections
                + "}";
    }
}
