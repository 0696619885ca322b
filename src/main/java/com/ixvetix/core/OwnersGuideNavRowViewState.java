package com.ixvetix.core;

public final class OwnersGuideNavRowViewState {
    /*package*/ final String mConfiguration;

    public OwnersGuideNavRowViewState(
            String configuration) {
        this.mConfiguration = configuration;
    }

    public String getConfiguration() {
        return mConfiguration;
    }

    @Override
    public String toString() {
        return "OwnersGuideNavRowViewState{"
                + "mConfiguration=" + mConfiguration
                + "}";
    }
}
