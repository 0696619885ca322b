package com.ixvetix.core;

public final class IFTTTDisconnectViewState {
    /*package*/ final String mConfiguration;
    /*package*/ final String mHeaderTitle;

    public IFTTTDisconnectViewState(
            String configuration,
            String headerTitle) {
        this.mConfiguration = configuration;
        this.mHeaderTitle = headerTitle;
    }

    public String getConfiguration() {
        return mConfiguration;
    }

    public String getHeaderTitle() {
        return mHeaderTitle;
    }

    @Override
    public String toString() {
        return "IFTTTDisconnectViewState{"
                + "mConfiguration=" + mConfiguration
                + ",mHeaderTitle=" + mHeaderTitle
                + "}";
    }
}
