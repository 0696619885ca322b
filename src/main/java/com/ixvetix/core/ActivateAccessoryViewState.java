package com.ixvetix.core;

public final class ActivateAccessoryViewState {
    /*package*/ final String mGetConfiguration;

    public ActivateAccessoryViewState(
            String getConfiguration) {
        this.mGetConfiguration = getConfiguration;
    }

    public String getGetConfiguration() {
        return mGetConfiguration;
    }

    @Override
    public String toString() {
        return "ActivateAccessoryViewState{"
                + "mGetConfiguration=" + mGetConfiguration
                + "}";
    }
}
