package com.ixvetix.core;

public final class HomeAddressViewState {
    /*package*/ final String mConfiguration;
    /*package*/ final String mViewTitleId;
    /*package*/ final boolean mShowCloseButton;
    /*package*/ final LocationRegionItem mLocationData;
    /*package*/ final boolean mIsUpdateInProgress;

    public HomeAddressViewState(
            String configuration,
            String viewTitleId,
            boolean showCloseButton,
            LocationRegionItem locationData,
            boolean isUpdateInProgress) {
        this.mConfiguration = configuration;
        this.mViewTitleId = viewTitleId;
        this.mShowCloseButton = showCloseButton;
        this.mLocationData = locationData;
        this.mIsUpdateInProgress = isUpdateInProgress;
    }

    public String getConfiguration() {
        return mConfiguration;
    }

    public String getViewTitleId() {
        return mViewTitleId;
    }

    public boolean getShowCloseButton() {
        return mShowCloseButton;
    }

    public LocationRegionItem getLocationData() {
        return mLocationData;
    }

    public boolean getIsUpdateInProgress() {
        return mIsUpdateInProgress;
    }

    @Override
    public String toString() {
        return "HomeAddressViewState{"
                + "mConfiguration=" + mConfiguration
                + ",mViewTitleId=" + mViewTitleId
                + ",mShowCloseButton=" + mShowCloseButton
                + ",mLocationData=" + mLocationData
                + ",mIsUpdateInProgress=" + mIsUpdateInProgress
                + "}";
    }
}
