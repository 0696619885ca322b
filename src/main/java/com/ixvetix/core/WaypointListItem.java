/*
 * Value for one row in a waypoint list: map id and version, waypoint name and id, and a selection
 * flag. All five fields take part in equals and hashCode. The same waypoint selected and
 * unselected are therefore different values.
 */
package com.ixvetix.core;

public final class WaypointListItem {

    final String mMapId;

    final String mMapVersion;

    final String mName;

    final String mId;

    final boolean mIsSelected;

    /**
     * No argument is checked. A null string makes hashCode throw NullPointerException.
     */
    public WaypointListItem(String mapId, String mapVersion, String name, String id, boolean isSelected) {
        this.mMapId = mapId;
        this.mMapVersion = mapVersion;
        this.mName = name;
        this.mId = id;
        this.mIsSelected = isSelected;
    }

    public String getMapId() {
        return mMapId;
    }

    public String getMapVersion() {
        return mMapVersion;
    }

    public String getName() {
        return mName;
    }

    public String getId() {
        return mId;
    }

    public boolean getIsSelected() {
        return mIsSelected;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof WaypointListItem)) {
            return false;
        }
        WaypointListItem other = (WaypointListItem) o;
        // Map id and version are compared separately, so the same waypoint id on another map
        // version is a different item.
        return this.mMapId.equals(other.mMapId)
                && this.mMapVersion.equals(other.mMapVersion)
                && this.mName.equals(other.mName)
                && this.mId.equals(other.mId)
                && this.mIsSelected == other.mIsSelected;
    }

    @Override
    public int hashCode() {
        int ret = 17;
        ret = 31 * ret + mMapId.hashCode();
        ret = 31 * ret + mMapVersion.hashCode();
        ret = 31 * ret + mName.hashCode();
        ret = 31 * ret + mId.hashCode();
        // True adds 1 and false adds 0 after the multiply by 31. Toggling selection therefore
        // changes the hash by exactly 1.
        ret = 31 * ret + (mIsSelected ? 1 : 0);
        return ret;
    }

    @Override
    public String toString() {
        return "WaypointListItem"
                + "{"
                + "mMapId=" + mMapId
                + ",mMapVersion=" + mMapVersion
                + ",mName=" + mName
                + ",mId=" + mId
                + ",mIsSelected=" + mIsSelected
                + "}";
    }
}
