/*
 * Immutable description of one floor in a selection list: whether its map is customized, whether
 * its name is resolved, the name and a map-name description. Values are stored unchecked, and
 * toString prints all four.
 */
package com.ixvetix.core;

public final class SelectFloorListItem {
    /*package*/ final boolean mIsMapCustomized;
    /*package*/ final boolean mIsNameResolved;
    /*package*/ final String mName;
    /*package*/ final String mMapNameDescription;

    public SelectFloorListItem(
            boolean isMapCustomized,
            boolean isNameResolved,
            String name,
            String mapNameDescription) {
        this.mIsMapCustomized = isMapCustomized;
        this.mIsNameResolved = isNameResolved;
        this.mName = name;
        this.mMapNameDescription = mapNameDescription;
    }

    public boolean isMapCustomized() {
        return mIsMapCustomized;
    }

    /**
     * Uses a get prefix, unlike isMapCustomized, so callers must use this exact name.
     */
    public boolean getIsNameResolved() {
        return mIsNameResolved;
    }

    public String getName() {
        return mName;
    }

    public String getMapNameDescription() {
        return mMapNameDescription;
    }

    @Override
    public String toString() {
        return "SelectFloorListItem{"
                + "mIsMapCustomized=" + mIsMapCustomized
                + ",mIsNameResolved=" + mIsNameResolved
                + ",mName=" + mName
                + ",mMapNameDescription=" + mMapNameDescription
                + "}";
    }
}
