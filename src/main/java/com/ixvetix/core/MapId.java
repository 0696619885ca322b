package com.ixvetix.core;

public final class MapId {
    /*package*/ final String mMapId;
    /*package*/ final String mMapVersion;
    /*package*/ final String mArg2;
    /*package*/ final MapType mMapType;

    public MapId(
            String mapId,
            String mapVersion,
            String arg2,
            MapType mapType) {
        this.mMapId = mapId;
        this.mMapVersion = mapVersion;
        this.mArg2 = arg2;
        this.mMapType = mapType;
    }

    public String getMapId() {
        return mMapId;
    }

    public String getMapVersion() {
        return mMapVersion;
    }

    public String getArg2() {
        return mArg2;
    }

    public MapType getMapType() {
        return mMapType;
    }

    @Override
    public String toString() {
        return "MapId{"
                + "mMapId=" + mMapId
                + ",mMapVersion=" + mMapVersion
                + ",mArg2=" + mArg2
                + ",mMapType=" + mMapType
                + "}";
    }
}
