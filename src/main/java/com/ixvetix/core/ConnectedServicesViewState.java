package com.ixvetix.core;

public final class ConnectedServicesViewState {
    /*package*/ final String mHeaderTitleId;
    /*package*/ final String mConfiguration;

    public ConnectedServicesViewState(
            String headerTitleId,
            String configuration) {
        this.mHeaderTitleId = headerTitleId;
        this.mConfiguration = configuration;
    }

    public String getHeaderTitleId() {
        return mHeaderTitleId;
    }

    public String getConfiguration() {
        return mConfiguration;
    }

    @Override
    public String toString() {
        return "ConnectedServicesViewState{"
                + "mHeaderTitleId=" + mHeaderTitleId
                + ",mConfiguration=" + mConfiguration
                + "}";
    }
}
