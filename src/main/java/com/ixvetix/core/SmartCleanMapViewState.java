/*
 * Value holder for a map screen. It holds a configuration string, an optional error message and
 * map id, an orientation, the map border GeoJSON and a map from string keys to
 * SmartCleanRegionData. It also holds a colour array, an optional animation descriptor and
 * accessibility text. The constructor fixes every field and the getters return each one as stored.
 * equals, hashCode and toString walk the nine fields in the same order.
 */
package com.ixvetix.core;

import java.util.Arrays;
import java.util.HashMap;

public final class SmartCleanMapViewState {

    public static final String LOADING_CONFIGURATION = "Loading";

    public static final String READY_CONFIGURATION = "Ready";

    public static final String NO_MAPS_CONFIGURATION = "NoMaps";

    public static final String ERROR_CONFIGURATION = "Error";

    final String mConfiguration;

    final String mErrorMessage;

    final String mCurrentMapId;

    final double mMapOrientation;

    final String mMapBorderGeoJson;

    /**
     * Filled from the constructor's roomData parameter. The HashMap is kept and returned without
     * copying, so changing its entries changes this state's equality and hash. Map equality
     * ignores insertion order and relies on SmartCleanRegionData.equals for the values.
     */
    final HashMap<String, SmartCleanRegionData> mRegionData;

    /**
     * Compared with Arrays.equals and hashed with Arrays.hashCode. Two distinct arrays holding the
     * same strings in the same order therefore count as equal, and two null arrays also match.
     */
    final String[] mCleanScoreColors;

    final ResourceDescriptor mAnimationDescriptor;

    final String mMapAccessibilityText;

    /**
     * mCurrentMapId and mAnimationDescriptor may be null, and cleanScoreColors may be null because
     * the Arrays helpers accept it. equals and hashCode call methods directly on configuration,
     * errorMessage, mapBorderGeoJson, roomData and mapAccessibilityText, so those must be
     * non-null.
     */
    public SmartCleanMapViewState(String configuration, String errorMessage, String currentMapId, double mapOrientation, String mapBorderGeoJson, HashMap<String, SmartCleanRegionData> roomData, String[] cleanScoreColors, ResourceDescriptor animationDescriptor, String mapAccessibilityText) {
        this.mConfiguration = configuration;
        this.mErrorMessage = errorMessage;
        this.mCurrentMapId = currentMapId;
        this.mMapOrientation = mapOrientation;
        this.mMapBorderGeoJson = mapBorderGeoJson;
        this.mRegionData = roomData;
        this.mCleanScoreColors = cleanScoreColors;
        this.mAnimationDescriptor = animationDescriptor;
        this.mMapAccessibilityText = mapAccessibilityText;
    }

    public String getConfiguration() {
        return mConfiguration;
    }

    public String getErrorMessage() {
        return mErrorMessage;
    }

    public String getCurrentMapId() {
        return mCurrentMapId;
    }

    public double getMapOrientation() {
        return mMapOrientation;
    }

    public String getMapBorderGeoJson() {
        return mMapBorderGeoJson;
    }

    public HashMap<String, SmartCleanRegionData> getRegionData() {
        return mRegionData;
    }

    public String[] getCleanScoreColors() {
        return mCleanScoreColors;
    }

    public ResourceDescriptor getAnimationDescriptor() {
        return mAnimationDescriptor;
    }

    public String getMapAccessibilityText() {
        return mMapAccessibilityText;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof SmartCleanMapViewState)) {
            return false;
        }
        SmartCleanMapViewState other = (SmartCleanMapViewState) o;
        // mMapOrientation is compared with the primitive == operator, while the reference fields
        // go through equals or Arrays.equals.
        return mConfiguration.equals(other.mConfiguration)
            && mErrorMessage.equals(other.mErrorMessage)
            && ((mCurrentMapId == null && other.mCurrentMapId == null) || (mCurrentMapId != null && mCurrentMapId.equals(other.mCurrentMapId)))
            && mMapOrientation == other.mMapOrientation
            && mMapBorderGeoJson.equals(other.mMapBorderGeoJson)
            && mRegionData.equals(other.mRegionData)
            && Arrays.equals(this.mCleanScoreColors, other.mCleanScoreColors)
            && ((mAnimationDescriptor == null && other.mAnimationDescriptor == null) || (mAnimationDescriptor != null && mAnimationDescriptor.equals(other.mAnimationDescriptor)))
            && mMapAccessibilityText.equals(other.mMapAccessibilityText);
    }

    @Override
    public int hashCode() {
        int __result = 17;
        __result = 31 * __result + mConfiguration.hashCode();
        __result = 31 * __result + mErrorMessage.hashCode();
        __result = 31 * __result + (mCurrentMapId == null ? 0 : mCurrentMapId.hashCode());
        // Folds the orientation's 64-bit pattern into an int by XORing its high and low halves,
        // which gives the same result as Double.hashCode.
        __result = 31 * __result + (int) (Double.doubleToLongBits(mMapOrientation) ^ (Double.doubleToLongBits(mMapOrientation) >>> 32));
        __result = 31 * __result + mMapBorderGeoJson.hashCode();
        __result = 31 * __result + mRegionData.hashCode();
        __result = 31 * __result + Arrays.hashCode(mCleanScoreColors);
        __result = 31 * __result + (mAnimationDescriptor == null ? 0 : mAnimationDescriptor.hashCode());
        __result = 31 * __result + mMapAccessibilityText.hashCode();
        return __result;
    }

    @Override
    public String toString() {
        // The colour array is concatenated directly, so it prints in Object.toString form (type
        // and identity hash), not as its strings.
        return "SmartCleanMapViewState{"
            + "mConfiguration=" + mConfiguration
            + ",mErrorMessage=" + mErrorMessage
            + ",mCurrentMapId=" + mCurrentMapId
            + ",mMapOrientation=" + mMapOrientation
            + ",mMapBorderGeoJson=" + mMapBorderGeoJson
            + ",mRegionData=" + mRegionData
            + ",mCleanScoreColors=" + mCleanScoreColors
            + ",mAnimationDescriptor=" + mAnimationDescriptor
            + ",mMapAccessibilityText=" + mMapAccessibilityText
            + "}";
    }
}
