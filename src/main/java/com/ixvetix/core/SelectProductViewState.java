package com.ixvetix.core;

public final class SelectProductViewState {
    /*package*/ final String mConfiguration;

    public SelectProductViewState(
            String configuration) {
        this.mConfiguration = configuration;
    }

    public String getConfiguration() {
        return mConfiguration;
    }

    @Override
    public String toString() {
        return "SelectProductViewState{"
                + "mConfiguration=" + mConfiguration
                + "}";
    }
}
