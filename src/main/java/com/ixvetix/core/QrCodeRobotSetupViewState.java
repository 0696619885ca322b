package com.ixvetix.core;

public final class QrCodeRobotSetupViewState {
    /*package*/ final String mConfiguration;

    public QrCodeRobotSetupViewState(
            String configuration) {
        this.mConfiguration = configuration;
    }

    public String getConfiguration() {
        return mConfiguration;
    }

    @Override
    public String toString() {
        return "QrCodeRobotSetupViewState{"
                + "mConfiguration=" + mConfiguration
                + "}";
    }
}
