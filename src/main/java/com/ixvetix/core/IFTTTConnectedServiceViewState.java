package com.ixvetix.core;

public final class IFTTTConnectedServiceViewState {
    /*package*/ final String mHeaderTitle;
    /*package*/ final String mConfiguration;

    public IFTTTConnectedServiceViewState(
            String headerTitle,
            String configuration) {
        this.mHeaderTitle = headerTitle;
        this.mConfiguration = configuration;
    }

    public String getHeaderTitle() {
        return mHeaderTitle;
    }

    public String getConfiguration() {
        return mConfiguration;
    }

    @Override
    public String toString() {
        return "IFTTTConnectedServiceViewState{"
                + "mHeaderTitle=" + mHeaderTitle
                + ",mConfiguration=" + mConfiguration
                + "}";
    }
}
