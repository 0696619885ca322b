package com.ixvetix.core;

public final class MapAreaSelectionViewState {
    /*package*/ final boolean mCanSave;
    /*package*/ final String mConfiguration;
    /*package*/ final boolean mIsUpdateInProgress;
    /*package*/ final boolean mIsMapSelectionAvailable;

    public MapAreaSelectionViewState(
            boolean canSave,
            String configuration,
            boolean isUpdateInProgress,
            boolean isMapSelectionAvailable) {
        this.mCanSave = canSave;
        this.mConfiguration = configuration;
        this.mIsUpdateInProgress = isUpdateInProgress;
        this.mIsMapSelectionAvailable = isMapSelectionAvailable;
    }

    public boolean getCanSave() {
        return mCanSave;
    }

    public String getConfiguration() {
        return mConfiguration;
    }

    public boolean getIsUpdateInProgress() {
        return mIsUpdateInProgress;
    }

    public boolean getIsMapSelectionAvailable() {
        return mIsMapSelectionAvailable;
    }

    @Override
    public String toString() {
        return "MapAreaSelectionViewState{"
                + "mCanSave=" + mCanSave
                + ",mConfiguration=" + mConfiguration
                + ",mIsUpdateInProgress=" + mIsUpdateInProgress
                + ",mIsMapSelectionAvailable=" + mIsMapSelectionAvailable
                + "}";
    }
}
