package com.ixvetix.core;

public final class PartReplacementViewState {
    /*package*/ final String mConfiguration;

    public PartReplacementViewState(
            String configuration) {
        this.mConfiguration = configuration;
    }

    public String getConfiguration() {
        return mConfiguration;
    }

    @Override
    public String toString() {
        return "PartReplacementViewState{"
                + "mConfiguration=" + mConfiguration
                + "}";
    }
}
