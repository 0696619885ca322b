/*
 * Bundles a map identifier, a current version, the version last edited by a user and a MapType
 * into one value, set once at construction. No field is checked, so any of them may be null, and
 * toString then prints the word null. MapInfo carries one of these as its map id.
 */
package com.ixvetix.core;

public final class MapId {
    /*package*/ final String mMapId;
    /*package*/ final String mMapVersion;
    /*package*/ final String mLastUserEditedMapVersion;
    /*package*/ final MapType mMapType;

    public MapId(
            String mapId,
            String mapVersion,
            String lastUserEditedMapVersion,
            MapType mapType) {
        this.mMapId = mapId;
        this.mMapVersion = mapVersion;
        this.mLastUserEditedMapVersion = lastUserEditedMapVersion;
        this.mMapType = mapType;
    }

    public String getMapId() {
        return mMapId;
    }

    public String getMapVersion() {
        return mMapVersion;
    }

    public String getLastUserEditedMapVersion() {
        return mLastUserEditedMapVersion;
    }

    public MapType getMapType() {
        return mMapType;
    }

    @Override
    public String toString() {
        // The MapType field prints through Enum.toString, which gives its constant name, such as
        // PersistentMap.
        return "MapId{"
                + "mMapId=" + mMapId
                + ",mMapVersion=" + mMapVersion
                + ",mLastUserEditedMapVersion=" + mLastUserEditedMapVersion
                + ",mMapType=" + mMapType
                + "}";
    }
}
