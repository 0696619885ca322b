/*
 * Holds one snapshot of four values, a boolean toolbar flag and three strings, set once in the
 * constructor and exposed through getters. All fields are final and package-private, so classes in
 * this package can also read them directly.
 */
package com.ixvetix.core;

public final class MissionInitiationViewState {
    /*package*/ final boolean mIsToolbarVisible;
    /*package*/ final String mConfiguration;
    /*package*/ final String mTeamingActiveAssetConfiguration;
    /*package*/ final String mTeamingAssetId;

    public MissionInitiationViewState(
            boolean isToolbarVisible,
            String configuration,
            String teamingActiveAssetConfiguration,
            String teamingAssetId) {
        // Stores each argument as given; null strings are kept, not replaced.
        this.mIsToolbarVisible = isToolbarVisible;
        this.mConfiguration = configuration;
        this.mTeamingActiveAssetConfiguration = teamingActiveAssetConfiguration;
        this.mTeamingAssetId = teamingAssetId;
    }

    public boolean isToolbarVisible() {
        return mIsToolbarVisible;
    }

    public String getConfiguration() {
        return mConfiguration;
    }

    public String getTeamingActiveAssetConfiguration() {
        return mTeamingActiveAssetConfiguration;
    }

    public String getTeamingAssetId() {
        return mTeamingAssetId;
    }

    /**
     * Strings print as given, so a null field appears as the text null.
     */
    @Override
    public String toString() {
        return "MissionInitiationViewState{"
                + "mIsToolbarVisible=" + mIsToolbarVisible
                + ",mConfiguration=" + mConfiguration
                + ",mTeamingActiveAssetConfiguration=" + mTeamingActiveAssetConfiguration
                + ",mTeamingAssetId=" + mTeamingAssetId
                + "}";
    }
}
