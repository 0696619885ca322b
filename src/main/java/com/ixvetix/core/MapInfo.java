/*
 * Collects data about one map: a scene id, a nested MapId, counts of bad Wi-Fi areas, regions and
 * unlabeled regions, a learning percentage, a name, and image strings keyed by MapImageType. Every
 * value is fixed at construction and returned as stored by its getter. No code here checks the
 * counts or the percentage, so negative or out-of-range numbers pass through unchanged.
 */
package com.ixvetix.core;

import java.util.HashMap;

public final class MapInfo {
    /*package*/ final String mSceneId;
    /*package*/ final MapId mMapId;
    /*package*/ final int mBadWifiAreaCount;
    /*package*/ final int mLearningPercentage;
    /*package*/ final String mMapName;
    /*package*/ final HashMap<MapImageType, String> mImageData;
    /*package*/ final int mRegionCount;
    /*package*/ final int mUnlabeledRegionCount;

    /**
     * Assigns the arguments in order without copying or validating them, so the map passed as
     * imageData becomes this instance's own map.
     */
    public MapInfo(
            String sceneId,
            MapId mapId,
            int badWifiAreaCount,
            int learningPercentage,
            String mapName,
            HashMap<MapImageType, String> imageData,
            int regionCount,
            int unlabeledRegionCount) {
        this.mSceneId = sceneId;
        this.mMapId = mapId;
        this.mBadWifiAreaCount = badWifiAreaCount;
        this.mLearningPercentage = learningPercentage;
        this.mMapName = mapName;
        this.mImageData = imageData;
        this.mRegionCount = regionCount;
        this.mUnlabeledRegionCount = unlabeledRegionCount;
    }

    public String getSceneId() {
        return mSceneId;
    }

    public MapId getMapId() {
        return mMapId;
    }

    public int getBadWifiAreaCount() {
        return mBadWifiAreaCount;
    }

    public int getLearningPercentage() {
        return mLearningPercentage;
    }

    public String getMapName() {
        return mMapName;
    }

    /**
     * Returns the stored map itself, not a copy, so a caller that puts or removes entries changes
     * what this MapInfo and its toString report. Keys are MapImageType values, so at most two
     * non-null keys can be present: Mission and Wifi.
     */
    public HashMap<MapImageType, String> getImageData() {
        return mImageData;
    }

    public int getRegionCount() {
        return mRegionCount;
    }

    public int getUnlabeledRegionCount() {
        return mUnlabeledRegionCount;
    }

    @Override
    public String toString() {
        // The nested MapId prints through MapId.toString and the image map through
        // HashMap.toString, whose entry order is not fixed.
        return "MapInfo{"
                + "mSceneId=" + mSceneId
                + ",mMapId=" + mMapId
                + ",mBadWifiAreaCount=" + mBadWifiAreaCount
                + ",mLearningPercentage=" + mLearningPercentage
                + ",mMapName=" + mMapName
                + ",mImageData=" + mImageData
                + ",mRegionCount=" + mRegionCount
                + ",mUnlabeledRegionCount=" + mUnlabeledRegionCount
                + "}";
    }
}
