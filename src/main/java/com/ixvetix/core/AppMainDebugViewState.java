/*
 * Holds the debug view's data: a debug text, a list of echo mechanism indicator values, a list of
 * status indicator values and a configuration string.
 */
package com.ixvetix.core;

import java.util.ArrayList;

public final class AppMainDebugViewState {
    /*package*/ final String mDebugInfo;
    /*package*/ final ArrayList<Boolean> mEchoMechanismIndicatorValues;
    /*package*/ final ArrayList<Boolean> mStatusIndicatorValues;
    /*package*/ final String mConfiguration;

    /**
     * Both lists are stored as passed and returned as the same instances by their getters. Nothing
     * checks that they have equal length.
     */
    public AppMainDebugViewState(
            String debugInfo,
            ArrayList<Boolean> echoMechanismIndicatorValues,
            ArrayList<Boolean> statusIndicatorValues,
            String configuration) {
        this.mDebugInfo = debugInfo;
        this.mEchoMechanismIndicatorValues = echoMechanismIndicatorValues;
        this.mStatusIndicatorValues = statusIndicatorValues;
        this.mConfiguration = configuration;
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

    public String getConfiguration() {
        return mConfiguration;
    }

    @Override
    public String toString() {
        return "AppMainDebugViewState{"
                + "mDebugInfo=" + mDebugInfo
                + ",mEchoMechanismIndicatorValues=" + mEchoMechanismIndicatorValues
                + ",mStatusIndicatorValues=" + mStatusIndicatorValues
                + ",mConfiguration=" + mConfiguration
                + "}";
    }
}
