package com.ixvetix.core;

public final class TroubleshootingViewState {
    /*package*/ final String mConfiguration;
    /*package*/ final boolean mNextActionEnabled;

    public TroubleshootingViewState(
            String configuration,
            boolean nextActionEnabled) {
        this.mConfiguration = configuration;
        this.mNextActionEnabled = nextActionEnabled;
    }

    public String getConfiguration() {
        return mConfiguration;
    }

    public boolean getNextActionEnabled() {
        return mNextActionEnabled;
    }

    @Override
    public String toString() {
        return "TroubleshootingViewState{"
                + "mConfiguration=" + mConfiguration
                + ",mNextActionEnabled=" + mNextActionEnabled
                + "}";
    }
}
