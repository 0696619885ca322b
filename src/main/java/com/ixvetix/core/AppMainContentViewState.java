package com.ixvetix.core;

public final class AppMainContentViewState {
    /*package*/ final String mConfiguration;

    public AppMainContentViewState(
            String configuration) {
        this.mConfiguration = configuration;
    }

    public String getConfiguration() {
        return mConfiguration;
    }

    @Override
    public String toString() {
        return "AppMainContentViewState{"
                + "mConfiguration=" + mConfiguration
                + "}";
    }
}
