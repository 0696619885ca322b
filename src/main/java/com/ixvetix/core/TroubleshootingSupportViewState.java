package com.ixvetix.core;

public final class TroubleshootingSupportViewState {
    /*package*/ final String mConfiguration;

    public TroubleshootingSupportViewState(
            String configuration) {
        this.mConfiguration = configuration;
    }

    public String getConfiguration() {
        return mConfiguration;
    }

    @Override
    public String toString() {
        return "TroubleshootingSupportViewState{"
                + "mConfiguration=" + mConfiguration
                + "}";
    }
}
