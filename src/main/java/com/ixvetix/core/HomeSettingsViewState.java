package com.ixvetix.core;

import java.util.ArrayList;

public final class HomeSettingsViewState {
    /*package*/ final String mConfiguration;
    /*package*/ final ArrayList<TitleDescriptionListItem> mIntegrationsList;

    public HomeSettingsViewState(
            String configuration,
            ArrayList<TitleDescriptionListItem> integrationsList) {
        this.mConfiguration = configuration;
        this.mIntegrationsList = integrationsList;
    }

    public String getConfiguration() {
        return mConfiguration;
    }

    public ArrayList<TitleDescriptionListItem> getIntegrationsList() {
        return mIntegrationsList;
    }

    @Override
    public String toString() {
        return "HomeSettingsViewState{"
                + "mConfiguration=" + mConfiguration
                + ",mIntegrationsList=" + mIntegrationsList
                + "}";
    }
}
