package com.ixvetix.core;

public final class HomeMonitoringSetupViewState {
    /*package*/ final String mNavigationScript;
    /*package*/ final String mNavigationFlowId;
    /*package*/ final String mConfiguration;

    public HomeMonitoringSetupViewState(
            String navigationScript,
            String navigationFlowId,
            String configuration) {
        this.mNavigationScript = navigationScript;
        this.mNavigationFlowId = navigationFlowId;
        this.mConfiguration = configuration;
    }

    public String getNavigationScript() {
        return mNavigationScript;
    }

    public String getNavigationFlowId() {
        return mNavigationFlowId;
    }

    public String getConfiguration() {
        return mConfiguration;
    }

    @Override
    public String toString() {
        return "HomeMonitoringSetupViewState{"
                + "mNavigationScript=" + mNavigationScript
                + ",mNavigationFlowId=" + mNavigationFlowId
                + ",mConfiguration=" + mConfiguration
                + "}";
    }
}
