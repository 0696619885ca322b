package com.ixvetix.core;

public final class RobotStoreSideMenuNavRowViewState {
    /*package*/ final String mConfiguration;

    public RobotStoreSideMenuNavRowViewState(
            String configuration) {
        this.mConfiguration = configuration;
    }

    public String getConfiguration() {
        return mConfiguration;
    }

    @Override
    public String toString() {
        return "RobotStoreSideMenuNavRowViewState{"
                + "mConfiguration=" + mConfiguration
                + "}";
    }
}
