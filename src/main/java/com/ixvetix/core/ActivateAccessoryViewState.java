package com.ixvetix.core;

public final class ActivateAccessoryViewState {
    /*package*/ final String mGetConfiguration;
    /*package*/ final InfoScreenDescriptor mInfoScreenDescriptor;

    public ActivateAccessoryViewState(
            String getConfiguration,
            InfoScreenDescriptor infoScreenDescriptor) {
        this.mGetConfiguration = getConfiguration;
        this.mInfoScreenDescriptor = infoScreenDescriptor;
    }

    public String getGetConfiguration() {
        return mGetConfiguration;
    }

    public InfoScreenDescriptor getInfoScreenDescriptor() {
        return mInfoScreenDescriptor;
    }

    @Override
    public String toString() {
        return "ActivateAccessoryViewState{"
                + "mGetConfiguration=" + mGetConfiguration
                + ",mInfoScreenDescriptor=" + mInfoScreenDescriptor
                + "}";
    }
}
