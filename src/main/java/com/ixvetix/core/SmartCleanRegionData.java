/*
 * Value holder for one map region: a string id and label, an interior-centre Coordinate, a numeric
 * clean score, a colour key string and a GeoJSON geometry string. SmartCleanMapViewState keeps
 * these as the values of its region map, so their equals and hashCode decide whether two map
 * states match.
 */
package com.ixvetix.core;

public final class SmartCleanRegionData {

    final String mId;

    final String mLabel;

    final Coordinate mInteriorCenter;

    final double mCleanScore;

    final String mCleanScoreColorKey;

    final String mGeoJsonGeometry;

    /**
     * No reference argument may be null, since equals and hashCode dereference every field.
     * mInteriorCenter relies on Coordinate's own equals and hashCode.
     */
    public SmartCleanRegionData(String id, String label, Coordinate interiorCenter, double cleanScore, String cleanScoreColorKey, String geoJsonGeometry) {
        this.mId = id;
        this.mLabel = label;
        this.mInteriorCenter = interiorCenter;
        this.mCleanScore = cleanScore;
        this.mCleanScoreColorKey = cleanScoreColorKey;
        this.mGeoJsonGeometry = geoJsonGeometry;
    }

    public String getId() {
        return mId;
    }

    public String getLabel() {
        return mLabel;
    }

    public Coordinate getInteriorCenter() {
        return mInteriorCenter;
    }

    public double getCleanScore() {
        return mCleanScore;
    }

    public String getCleanScoreColorKey() {
        return mCleanScoreColorKey;
    }

    public String getGeoJsonGeometry() {
        return mGeoJsonGeometry;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof SmartCleanRegionData)) {
            return false;
        }
        SmartCleanRegionData other = (SmartCleanRegionData) o;
        // mCleanScore is compared with ==, while every other field goes through equals.
        return mId.equals(other.mId)
            && mLabel.equals(other.mLabel)
            && mInteriorCenter.equals(other.mInteriorCenter)
            && mCleanScore == other.mCleanScore
            && mCleanScoreColorKey.equals(other.mCleanScoreColorKey)
            && mGeoJsonGeometry.equals(other.mGeoJsonGeometry);
    }

    @Override
    public int hashCode() {
        int __result = 17;
        __result = 31 * __result + mId.hashCode();
        __result = 31 * __result + mLabel.hashCode();
        __result = 31 * __result + mInteriorCenter.hashCode();
        // Splits the score's 64-bit pattern into halves and XORs them into an int, matching
        // Double.hashCode.
        __result = 31 * __result + (int) (Double.doubleToLongBits(mCleanScore) ^ (Double.doubleToLongBits(mCleanScore) >>> 32));
        __result = 31 * __result + mCleanScoreColorKey.hashCode();
        __result = 31 * __result + mGeoJsonGeometry.hashCode();
        return __result;
    }

    @Override
    public String toString() {
        return "SmartCleanRegionData{"
            + "mId=" + mId
            + ",mLabel=" + mLabel
            + ",mInteriorCenter=" + mInteriorCenter
            + ",mCleanScore=" + mCleanScore
            + ",mCleanScoreColorKey=" + mCleanScoreColorKey
            + ",mGeoJsonGeometry=" + mGeoJsonGeometry
            + "}";
    }
}
