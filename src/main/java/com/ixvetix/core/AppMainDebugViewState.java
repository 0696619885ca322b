package com.ixvetix.core;

import java.util.ArrayList;

public final class AppMainDebugViewState {
    /*package*/ final String mConfiguration;
    /*package*/ final String mDebugInfo;
    /*package*/ final ArrayList<Boolean> mEchoMechanismIndicatorValues;
    /*package*/ final ArrayList<Boolean> mStatusIndicatorValues;

    public AppMainDebugViewState(
            String configuration,
            String debugInfo,
            ArrayList<Boolean> echoMechanismIndicatorValues,
            ArrayList<Boolean> statusIndicatorValues) {
        this.mConfiguration = configuration;
        this.mDebugInfo = debugInfo;
        this.mEchoMechanismIndicatorValues = echoMechanismIndicatorValues;
        this.mStatusIndicatorValues = statusIndicatorValues;
    }

    public String getConfiguration() {
        return mConfiguration;
    }

    public String getDebugInfo() {
        return mDebugInfo;
    }

    public ArrayList<Boolean> getEchoMechanismIndicatorValues() {
        return mEchoMechanismIndicatorValues;
    }

    public ArrayList<Boolean> getStatusIndicatorValues() {
        return mStatusIndicatorValues;
    }

    @Override
    public String toString() {
        return "AppMainDebugViewState{"
                + "mConfiguration=" + mConfiguration
                + ",mDebugInfo=" + mDebugInfo
                + ",mEchoMechanismIndicatorValues=" + mEchoMechanismIndicatorValues
                + ",mStatusIndicatorValues=" + mStatusIndicatorValues
                + "}";
    }
}
