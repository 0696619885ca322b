package com.ixvetix.core;

public final class SelectAutomationConnectionViewState {
    /*package*/ final String mHeaderTitleId;
    /*package*/ final String mConfiguration;
    /*package*/ final boolean mIsConnectionListUpdating;

    public SelectAutomationConnectionViewState(
            String headerTitleId,
            String configuration,
            boolean isConnectionListUpdating) {
        this.mHeaderTitleId = headerTitleId;
        this.mConfiguration = configuration;
        this.mIsConnectionListUpdating = isConnectionListUpdating;
    }

    public String getHeaderTitleId() {
        return mHeaderTitleId;
    }

    public String getConfiguration() {
        return mConfiguration;
    }

    public boolean getIsConnectionListUpdating() {
        return mIsConnectionListUpdating;
    }

    @Override
    public String toString() {
        return "SelectAutomationConnectionViewState{"
                + "mHeaderTitleId=" + mHeaderTitleId
                + ",mConfiguration=" + mConfiguration
                + ",mIsConnectionListUpdating=" + mIsConnectionListUpdating
                + "}";
    }
}
