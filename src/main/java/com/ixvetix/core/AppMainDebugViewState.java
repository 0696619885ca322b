package com.ixvetix.core;

import java.util.ArrayList;

public final class AppMainDebugViewState {
    /*package*/ final String mDebugInfo;
    /*package*/ final ArrayList<Boolean> mEchoMechanismIndicatorValues;
    /*package*/ final ArrayList<Boolean> mStatusIndicatorValues;

    public AppMainDebugViewState(
            String debugInfo,
            ArrayList<Boolean> echoMechanismIndicatorValues,
            ArrayList<Boolean> statusIndicatorValues) {
        this.mDebugInfo = debugInfo;
        this.mEchoMechanismIndicatorValues = echoMechanismIndicatorValues;
        this.mStatusIndicatorValues = statusIndicatorValues;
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
                + "mDebugInfo=" + mDebugInfo
                + ",mEchoMechanismIndicatorValues=" + mEchoMechanismIndicatorValues
                + ",mStatusIndicatorValues=" + mStatusIndicatorValues
                + "}";
    }
}
