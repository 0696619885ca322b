package com.ixvetix.core;

public final class MapInfo {
    /*package*/ final String mSceneId;
    /*package*/ final MapId mMapId;

    public MapInfo(
            String sceneId,
            MapId mapId) {
        this.mSceneId = sceneId;
        this.mMapId = mapId;
    }

    public String getSceneId() {
        return mSceneId;
    }

    public MapId getMapId() {
        return mMapId;
    }

    @Override
    public String toString() {
        return "MapInfo{"
                + "mSceneId=" + mSceneId
                + ",mMapId=" + mMapId
                + "}";
    }
}
