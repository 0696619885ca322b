/*
 * Holds the home settings screen state: a configuration string, a list of TitleDescriptionListItem
 * entries for integrations and a header title id. All are fixed at construction and read through
 * getters or toString.
 */
package com.ixvetix.core;

import java.util.ArrayList;

public final class HomeSettingsViewState {
    /*package*/ final String mConfiguration;
    /*package*/ final ArrayList<TitleDescriptionListItem> mIntegrationsList;
    /*package*/ final String mHeaderTitleId;

    public HomeSettingsViewState(
            String configuration,
            ArrayList<TitleDescriptionListItem> integrationsList,
            String headerTitleId) {
        this.mConfiguration = configuration;
        this.mIntegrationsList = integrationsList;
        this.mHeaderTitleId = headerTitleId;
    }

    public String getConfiguration() {
        return mConfiguration;
    }

    /**
     * Returns the list passed to the constructor itself, so edits through this reference change
     * this state too.
     */
    public ArrayList<TitleDescriptionListItem> getIntegrationsList() {
        return mIntegrationsList;
    }

    public String getHeaderTitleId() {
        return mHeaderTitleId;
    }

    @Override
    public String toString() {
        return "HomeSettingsViewState{"
                + "mConfiguration=" + mConfiguration
                + ",mIntegrationsList=" + mIntegrationsList
                + ",mHeaderTitleId=" + mHeaderTitleId
                + "}";
    }
}
