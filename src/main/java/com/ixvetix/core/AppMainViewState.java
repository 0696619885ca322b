package com.ixvetix.core;

import java.util.ArrayList;

public final class AppMainViewState {
    /*package*/ final String mActiveAssetId;
    /*package*/ final String mConfiguration;
    /*package*/ final boolean mShowDeviceSelector;
    /*package*/ final String mIRobotLogoAccessibilityText;
    /*package*/ final ImageLabelDescriptor mSpotlightItemDescriptor;
    /*package*/ final String mCreateNewJobAccessibilityHintText;
    /*package*/ final ArrayList<String> mAssetIds;

    public AppMainViewState(
            String activeAssetId,
            String configuration,
            boolean showDeviceSelector,
            String iRobotLogoAccessibilityText,
            ImageLabelDescriptor spotlightItemDescriptor,
            String createNewJobAccessibilityHintText,
            ArrayList<String> assetIds) {
        this.mActiveAssetId = activeAssetId;
        this.mConfiguration = configuration;
        this.mShowDeviceSelector = showDeviceSelector;
        this.mIRobotLogoAccessibilityText = iRobotLogoAccessibilityText;
        this.mSpotlightItemDescriptor = spotlightItemDescriptor;
        this.mCreateNewJobAccessibilityHintText = createNewJobAccessibilityHintText;
        this.mAssetIds = assetIds;
    }

    public String getActiveAssetId() {
        return mActiveAssetId;
    }

    public String getConfiguration() {
        return mConfiguration;
    }

    public boolean getShowDeviceSelector() {
        return mShowDeviceSelector;
    }

    public String getIRobotLogoAccessibilityText() {
        return mIRobotLogoAccessibilityText;
    }

    public ImageLabelDescriptor getSpotlightItemDescriptor() {
        return mSpotlightItemDescriptor;
    }

    public String getCreateNewJobAccessibilityHintText() {
        return mCreateNewJobAccessibilityHintText;
    }

    public ArrayList<String> getAssetIds() {
        return mAssetIds;
    }

    @Override
    public String toString() {
        return "AppMainViewState{"
                + "mActiveAssetId=" + mActiveAssetId
                + ",mConfiguration=" + mConfiguration
                + ",mShowDeviceSelector=" + mShowDeviceSelector
                + ",mIRobotLogoAccessibilityText=" + mIRobotLogoAccessibilityText
                + ",mSpotlightItemDescriptor=" + mSpotlightItemDescriptor
                + ",mCreateNewJobAccessibilityHintText=" + mCreateNewJobAccessibilityHintText
                + ",mAssetIds=" + mAssetIds
                + "}";
    }
}
