/*
 * Holds one snapshot of the monitoring mission screen. It covers text and image ids for the
 * add-viewpoint and customize-map sections, waypoint and region lists with their selected items,
 * map ids and names, loading and ready flags, and an alert dialog state. Values are set once in
 * the constructor and read through getters, and toString prints every field.
 */
package com.ixvetix.core;

import java.util.ArrayList;

/**
 * Final class with final fields: no reference can be reassigned after construction. The ArrayList
 * fields still point to lists that anyone holding them can change.
 */
public final class MonitoringMissionViewState {
    /*package*/ final String mAddViewpointDescription;
    /*package*/ final ArrayList<WaypointListItem> mWaypointList;
    /*package*/ final WaypointListItem mWaypoint;
    /*package*/ final String mAddViewpointsButtonTitle;
    /*package*/ final String mAddViewpointsImageId;
    /*package*/ final ArrayList<HMRegionListItem> mRegionList;
    /*package*/ final HMRegionListItem mRegion;
    /*package*/ final String mRoomTitle;
    /*package*/ final String mCustomizeMapDescription;
    /*package*/ final String mCustomizeMapButtonTitle;
    /*package*/ final String mCustomizeMapImageId;
    /*package*/ final String mMapId;
    /*package*/ final ArrayList<String> mMapItems;
    /*package*/ final ArrayList<String> mMapNames;
    /*package*/ final boolean mLoading;
    /*package*/ final String mConfiguration;
    /*package*/ final String mAssetName;
    /*package*/ final boolean mIsReady;
    /*package*/ final String mMapName;
    /*package*/ final AlertDialogViewState mAlertDialog;

    /**
     * Takes twenty positional arguments in field order, and none is checked, so null is stored as
     * given. Swapping two String arguments, such as mapId and mapName, compiles without error and
     * yields a wrong state.
     */
    public MonitoringMissionViewState(
            String addViewpointDescription,
            ArrayList<WaypointListItem> waypointList,
            WaypointListItem waypoint,
            String addViewpointsButtonTitle,
            String addViewpointsImageId,
            ArrayList<HMRegionListItem> regionList,
            HMRegionListItem region,
            String roomTitle,
            String customizeMapDescription,
            String customizeMapButtonTitle,
            String customizeMapImageId,
            String mapId,
            ArrayList<String> mapItems,
            ArrayList<String> mapNames,
            boolean loading,
            String configuration,
            String assetName,
            boolean isReady,
            String mapName,
            AlertDialogViewState alertDialog) {
        this.mAddViewpointDescription = addViewpointDescription;
        // Stored by reference, not copied. Later changes the caller makes to this list show
        // through getWaypointList and toString; the same holds for the region, map item and map
        // name lists.
        this.mWaypointList = waypointList;
        this.mWaypoint = waypoint;
        this.mAddViewpointsButtonTitle = addViewpointsButtonTitle;
        this.mAddViewpointsImageId = addViewpointsImageId;
        this.mRegionList = regionList;
        this.mRegion = region;
        this.mRoomTitle = roomTitle;
        this.mCustomizeMapDescription = customizeMapDescription;
        this.mCustomizeMapButtonTitle = customizeMapButtonTitle;
        this.mCustomizeMapImageId = customizeMapImageId;
        this.mMapId = mapId;
        this.mMapItems = mapItems;
        this.mMapNames = mapNames;
        // loading and isReady are separate flags. Nothing here stops both from being true, or both
        // false.
        this.mLoading = loading;
        this.mConfiguration = configuration;
        this.mAssetName = assetName;
        this.mIsReady = isReady;
        this.mMapName = mapName;
        this.mAlertDialog = alertDialog;
    }

    public String getAddViewpointDescription() {
        return mAddViewpointDescription;
    }

    public ArrayList<WaypointListItem> getWaypointList() {
        // Returns the stored list itself, so a caller that changes it changes this snapshot for
        // every other holder too.
        return mWaypointList;
    }

    public WaypointListItem getWaypoint() {
        return mWaypoint;
    }

    public String getAddViewpointsButtonTitle() {
        return mAddViewpointsButtonTitle;
    }

    public String getAddViewpointsImageId() {
        return mAddViewpointsImageId;
    }

    public ArrayList<HMRegionListItem> getRegionList() {
        return mRegionList;
    }

    public HMRegionListItem getRegion() {
        return mRegion;
    }

    public String getRoomTitle() {
        return mRoomTitle;
    }

    public String getCustomizeMapDescription() {
        return mCustomizeMapDescription;
    }

    public String getCustomizeMapButtonTitle() {
        return mCustomizeMapButtonTitle;
    }

    public String getCustomizeMapImageId() {
        return mCustomizeMapImageId;
    }

    public String getMapId() {
        return mMapId;
    }

    public ArrayList<String> getMapItems() {
        return mMapItems;
    }

    public ArrayList<String> getMapNames() {
        return mMapNames;
    }

    public boolean getLoading() {
        return mLoading;
    }

    public String getConfiguration() {
        return mConfiguration;
    }

    public String getAssetName() {
        return mAssetName;
    }

    public boolean isReady() {
        return mIsReady;
    }

    public String getMapName() {
        return mMapName;
    }

    public AlertDialogViewState getAlertDialog() {
        return mAlertDialog;
    }

    @Override
    public String toString() {
        // Built by string concatenation, so a null field prints as null. Lists print through
        // ArrayList.toString, which uses each item's toString; an empty map list, for example,
        // shows as mMapItems=[].
        return "MonitoringMissionViewState{"
                + "mAddViewpointDescription=" + mAddViewpointDescription
                + ",mWaypointList=" + mWaypointList
                + ",mWaypoint=" + mWaypoint
                + ",mAddViewpointsButtonTitle=" + mAddViewpointsButtonTitle
                + ",mAddViewpointsImageId=" + mAddViewpointsImageId
                + ",mRegionList=" + mRegionList
                + ",mRegion=" + mRegion
                + ",mRoomTitle=" + mRoomTitle
                + ",mCustomizeMapDescription=" + mCustomizeMapDescription
                + ",mCustomizeMapButtonTitle=" + mCustomizeMapButtonTitle
                + ",mCustomizeMapImageId=" + mCustomizeMapImageId
                + ",mMapId=" + mMapId
                + ",mMapItems=" + mMapItems
                + ",mMapNames=" + mMapNames
                + ",mLoading=" + mLoading
                + ",mConfiguration=" + mConfiguration
                + ",mAssetName=" + mAssetName
                + ",mIsReady=" + mIsReady
                + ",mMapName=" + mMapName
                + ",mAlertDialog=" + mAlertDialog
                + "}";
    }
}
