package com.ixvetix.core;

public final class CopyMapProcessViewState {
    /*package*/ final String mConfiguration;
    /*package*/ final String mCurrentScriptId;

    public CopyMapProcessViewState(
            String configuration,
            String currentScriptId) {
        this.mConfiguration = configuration;
        this.mCurrentScriptId = currentScriptId;
    }

    public String getConfiguration() {
        return mConfiguration;
    }

    public String getCurrentScriptId() {
        return mCurrentScriptId;
    }

    @Override
    public String toString() {
        return "CopyMapProcessViewState{"
                + "mConfiguration=" + mConfiguration
                + ",mCurrentScriptId=" + mCurrentScriptId
                + "}";
    }
}
