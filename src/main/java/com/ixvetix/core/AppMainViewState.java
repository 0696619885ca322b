/*
 * Holds one snapshot of the main view's inputs: ten values set once in the constructor and read
 * back through public getters or, within the package, straight from the fields. Nothing is
 * computed or checked; each getter returns exactly the reference it was given, and toString prints
 * every field in declaration order.
 */
package com.ixvetix.core;

import java.util.ArrayList;

/**
 * Fields are final, but the three ArrayList fields hold the caller's own lists, so adding to one
 * after construction, or to a list returned by a getter, changes what every holder of this state
 * sees. There is no equals or hashCode override, so two states built from the same values are
 * equal only when they are the same object.
 */
public final class AppMainViewState {
    /*package*/ final String mActiveAssetId;
    /*package*/ final String mConfiguration;
    /*package*/ final boolean mShowDeviceSelector;
    /*package*/ final String mIRobotLogoAccessibilityText;
    /*package*/ final ImageLabelDescriptor mSpotlightItemDescriptor;
    /*package*/ final String mCreateNewJobAccessibilityHintText;
    /*package*/ final ArrayList<String> mAssetIds;
    /*package*/ final int mActiveAssetIndex;
    /*package*/ final ArrayList<String> mAssetNames;
    /*package*/ final ArrayList<String> mComponentTypesSideMenuNavRows;

    /**
     * Stores every argument as given, with no null or range check; mActiveAssetIndex is not
     * compared with the size of either list, so an index of 3 with two asset ids is kept as is.
     */
    public AppMainViewState(
            String activeAssetId,
            String configuration,
            boolean showDeviceSelector,
            String iRobotLogoAccessibilityText,
            ImageLabelDescriptor spotlightItemDescriptor,
            String createNewJobAccessibilityHintText,
            ArrayList<String> assetIds,
            int activeAssetIndex,
            ArrayList<String> assetNames,
            ArrayList<String> componentTypesSideMenuNavRows) {
        this.mActiveAssetId = activeAssetId;
        this.mConfiguration = configuration;
        this.mShowDeviceSelector = showDeviceSelector;
        this.mIRobotLogoAccessibilityText = iRobotLogoAccessibilityText;
        this.mSpotlightItemDescriptor = spotlightItemDescriptor;
        this.mCreateNewJobAccessibilityHintText = createNewJobAccessibilityHintText;
        this.mAssetIds = assetIds;
        this.mActiveAssetIndex = activeAssetIndex;
        this.mAssetNames = assetNames;
        this.mComponentTypesSideMenuNavRows = componentTypesSideMenuNavRows;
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

    public int getActiveAssetIndex() {
        return mActiveAssetIndex;
    }

    public ArrayList<String> getAssetNames() {
        return mAssetNames;
    }

    public ArrayList<String> getComponentTypesSideMenuNavRows() {
        return mComponentTypesSideMenuNavRows;
    }

    @Override
    public String toString() {
        // String concatenation prints a null field as null and each list through
        // ArrayList.toString, so two ids print as mAssetIds=[a, b].
        return "AppMainViewState{"
                + "mActiveAssetId=" + mActiveAssetId
                + ",mConfiguration=" + mConfiguration
                + ",mShowDeviceSelector=" + mShowDeviceSelector
                + ",mIRobotLogoAccessibilityText=" + mIRobotLogoAccessibilityText
                + ",mSpotlightItemDescriptor=" + mSpotlightItemDescriptor
                + ",mCreateNewJobAccessibilityHintText=" + mCreateNewJobAccessibilityHintText
                + ",mAssetIds=" + mAssetIds
                + ",mActiveAssetIndex=" + mActiveAssetIndex
                + ",mAssetNames=" + mAssetNames
                + ",mComponentTypesSideMenuNavRows=" + mComponentTypesSideMenuNavRows
                + "}";
    }
}
