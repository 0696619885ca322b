/*
 * Gathers a map's settings: an upload-allowed flag and the PMap learning flag, each a
 * BooleanSetting, plus the privacy style, the list of supported map types and a primitive flag for
 * limited learning. All five values are fixed at construction and returned as stored. No check
 * ties any value to another. Because hasLimitedLearning is a primitive boolean, it is the only
 * field that can never be null.
 */
package com.ixvetix.core;

import java.util.ArrayList;

public final class MapSetting {
    /*package*/ final BooleanSetting mMapUploadAllowed;
    /*package*/ final MapPrivacyType mMapPrivacyStyle;
    /*package*/ final ArrayList<MapTypeSupported> mMapTypesSupported;
    /*package*/ final BooleanSetting mPMapLearningAllowed;
    /*package*/ final boolean mHasLimitedLearning;

    public MapSetting(
            BooleanSetting mapUploadAllowed,
            MapPrivacyType mapPrivacyStyle,
            ArrayList<MapTypeSupported> mapTypesSupported,
            BooleanSetting pMapLearningAllowed,
            boolean hasLimitedLearning) {
        this.mMapUploadAllowed = mapUploadAllowed;
        this.mMapPrivacyStyle = mapPrivacyStyle;
        this.mMapTypesSupported = mapTypesSupported;
        this.mPMapLearningAllowed = pMapLearningAllowed;
        this.mHasLimitedLearning = hasLimitedLearning;
    }

    public BooleanSetting getMapUploadAllowed() {
        return mMapUploadAllowed;
    }

    public MapPrivacyType getMapPrivacyStyle() {
        return mMapPrivacyStyle;
    }

    /**
     * Returns the stored list itself, not a copy. MapTypeSupported has only PersistentMaps, so
     * each entry is either that constant or null, and nothing here prevents repeats.
     */
    public ArrayList<MapTypeSupported> getMapTypesSupported() {
        return mMapTypesSupported;
    }

    public BooleanSetting getPMapLearningAllowed() {
        return mPMapLearningAllowed;
    }

    public boolean getHasLimitedLearning() {
        return mHasLimitedLearning;
    }

    @Override
    public String toString() {
        return "MapSetting{"
                + "mMapUploadAllowed=" + mMapUploadAllowed
                + ",mMapPrivacyStyle=" + mMapPrivacyStyle
                + ",mMapTypesSupported=" + mMapTypesSupported
                + ",mPMapLearningAllowed=" + mPMapLearningAllowed
                + ",mHasLimitedLearning=" + mHasLimitedLearning
                + "}";
    }
}
