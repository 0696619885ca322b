package com.ixvetix.core;

public final class LegalContentViewState {
    /*package*/ final String mConfiguration;

    public LegalContentViewState(
            String configuration) {
        this.mConfiguration = configuration;
    }

    public String getConfiguration() {
        return mConfiguration;
    }

    @Override
    public String toString() {
        return "LegalContentViewState{"
                + "mConfiguration=" + mConfiguration
                + "}";
    }
}
