package com.ixvetix.core;

public final class PPFExploreComponentViewState {
    /*package*/ final String mConfiguration;

    public PPFExploreComponentViewState(
            String configuration) {
        this.mConfiguration = configuration;
    }

    public String getConfiguration() {
        return mConfiguration;
    }

    @Override
    public String toString() {
        return "PPFExploreComponentViewState{"
                + "mConfiguration=" + mConfiguration
                + "}";
    }
}
