package com.ixvetix.core;

public final class EditAutomationConnectionViewState {
    /*package*/ final String mHeaderTitle;
    /*package*/ final boolean mIsRemoveAutomationInProgress;
    /*package*/ final String mConfiguration;

    public EditAutomationConnectionViewState(
            String headerTitle,
            boolean isRemoveAutomationInProgress,
            String configuration) {
        this.mHeaderTitle = headerTitle;
        this.mIsRemoveAutomationInProgress = isRemoveAutomationInProgress;
        this.mConfiguration = configuration;
    }

    public String getHeaderTitle() {
        return mHeaderTitle;
    }

    public boolean getIsRemoveAutomationInProgress() {
        return mIsRemoveAutomationInProgress;
    }

    public String getConfiguration() {
        return mConfiguration;
    }

    @Override
    public String toString() {
        return "EditAutomationConnectionViewState{"
                + "mHeaderTitle=" + mHeaderTitle
                + ",mIsRemoveAutomationInProgress=" + mIsRemoveAutomationInProgress
                + ",mConfiguration=" + mConfiguration
                + "}";
    }
}
