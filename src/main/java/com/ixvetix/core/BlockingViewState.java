package com.ixvetix.core;

public final class BlockingViewState {
    /*package*/ final String mConfiguration;

    public BlockingViewState(
            String configuration) {
        this.mConfiguration = configuration;
    }

    public String getConfiguration() {
        return mConfiguration;
    }

    @Override
    public String toString() {
        return "BlockingViewState{"
                + "mConfiguration=" + mConfiguration
                + "}";
    }
}
