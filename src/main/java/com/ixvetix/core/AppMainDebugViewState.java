package com.ixvetix.core;

public final class AppMainDebugViewState {
    /*package*/ final String mDebugInfo;

    public AppMainDebugViewState(
            String debugInfo) {
        this.mDebugInfo = debugInfo;
    }

    public String getDebugInfo() {
        return mDebugInfo;
    }

    @Override
    public String toString() {
        return "AppMainDebugViewState{"
                + "mDebugInfo=" + mDebugInfo
                + "}";
    }
}
