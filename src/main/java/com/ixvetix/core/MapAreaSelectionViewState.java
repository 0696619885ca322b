/*
 * Snapshot of the map area selection screen built from twelve constructor arguments: flags for
 * saving, updating and map selection availability, an error dialog, several
 * LocalizedStringDescriptor titles, region titles with a selected index, and a configuration
 * string. The fields are final, but the lists and nested objects are shared references, not
 * copies.
 */
package com.ixvetix.core;

import java.util.ArrayList;

public final class MapAreaSelectionViewState {
    /*package*/ final boolean mCanSave;
    /*package*/ final String mConfiguration;
    /*package*/ final boolean mIsUpdateInProgress;
    /*package*/ final boolean mIsMapSelectionAvailable;
    /*package*/ final AlertDialogViewState mErrorDialog;
    /*package*/ final LocalizedStringDescriptor mHeaderDetails;
    /*package*/ final String mMapSelectionRowDetails;
    /*package*/ final LocalizedStringDescriptor mMapSelectionRowTitle;
    /*package*/ final LocalizedStringDescriptor mRegionListHeaderTitle;
    /*package*/ final int mRegionListSelectionIndex;
    /*package*/ final ArrayList<String> mRegionListTitles;
    /*package*/ final LocalizedStringDescriptor mSaveButtonTitle;

    /**
     * Arguments are stored in the same order as the fields, with no null or range checks on any of
     * them.
     */
    public MapAreaSelectionViewState(
            boolean canSave,
            String configuration,
            boolean isUpdateInProgress,
            boolean isMapSelectionAvailable,
            AlertDialogViewState errorDialog,
            LocalizedStringDescriptor headerDetails,
            String mapSelectionRowDetails,
            LocalizedStringDescriptor mapSelectionRowTitle,
            LocalizedStringDescriptor regionListHeaderTitle,
            int regionListSelectionIndex,
            ArrayList<String> regionListTitles,
            LocalizedStringDescriptor saveButtonTitle) {
        this.mCanSave = canSave;
        this.mConfiguration = configuration;
        this.mIsUpdateInProgress = isUpdateInProgress;
        this.mIsMapSelectionAvailable = isMapSelectionAvailable;
        this.mErrorDialog = errorDialog;
        this.mHeaderDetails = headerDetails;
        this.mMapSelectionRowDetails = mapSelectionRowDetails;
        this.mMapSelectionRowTitle = mapSelectionRowTitle;
        this.mRegionListHeaderTitle = regionListHeaderTitle;
        this.mRegionListSelectionIndex = regionListSelectionIndex;
        // The caller's list itself is kept, so later changes to it appear through
        // getRegionListTitles.
        this.mRegionListTitles = regionListTitles;
        this.mSaveButtonTitle = saveButtonTitle;
    }

    /**
     * Named with get rather than is, unlike the other two boolean getters.
     */
    public boolean getCanSave() {
        return mCanSave;
    }

    public String getConfiguration() {
        return mConfiguration;
    }

    public boolean isUpdateInProgress() {
        return mIsUpdateInProgress;
    }

    public boolean isMapSelectionAvailable() {
        return mIsMapSelectionAvailable;
    }

    public AlertDialogViewState getErrorDialog() {
        return mErrorDialog;
    }

    public LocalizedStringDescriptor getHeaderDetails() {
        return mHeaderDetails;
    }

    public String getMapSelectionRowDetails() {
        return mMapSelectionRowDetails;
    }

    public LocalizedStringDescriptor getMapSelectionRowTitle() {
        return mMapSelectionRowTitle;
    }

    public LocalizedStringDescriptor getRegionListHeaderTitle() {
        return mRegionListHeaderTitle;
    }

    public int getRegionListSelectionIndex() {
        return mRegionListSelectionIndex;
    }

    public ArrayList<String> getRegionListTitles() {
        return mRegionListTitles;
    }

    public LocalizedStringDescriptor getSaveButtonTitle() {
        return mSaveButtonTitle;
    }

    @Override
    public String toString() {
        // Descriptors print as their id and args through their own toString, not as formatted
        // text; the region list prints in ArrayList form such as [A, B].
        return "MapAreaSelectionViewState{"
                + "mCanSave=" + mCanSave
                + ",mConfiguration=" + mConfiguration
                + ",mIsUpdateInProgress=" + mIsUpdateInProgress
                + ",mIsMapSelectionAvailable=" + mIsMapSelectionAvailable
                + ",mErrorDialog=" + mErrorDialog
                + ",mHeaderDetails=" + mHeaderDetails
                + ",mMapSelectionRowDetails=" + mMapSelectionRowDetails
                + ",mMapSelectionRowTitle=" + mMapSelectionRowTitle
                + ",mRegionListHeaderTitle=" + mRegionListHeaderTitle
                + ",mRegionListSelectionIndex=" + mRegionListSelectionIndex
                + ",mRegionListTitles=" + mRegionListTitles
                + ",mSaveButtonTitle=" + mSaveButtonTitle
                + "}";
    }
}
