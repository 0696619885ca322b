/*
 * Carries one detected obstacle image's metadata as final fields: ids, a timestamp, optional
 * region and zone ids, image size, an integer bounding box, a class label and a float confidence.
 * The constructor stores values unchecked and the getters return them. equals and hashCode compare
 * and hash the same thirteen fields, so instances can serve as keys in hash-based collections.
 * Region and zone ids are the only strings treated as nullable; the other strings are dereferenced
 * directly.
 */
package com.ixvetix.core;

/**
 * An object to represent the metadata associated with the obstacle image
 */
public final class ObstacleMetadata {
    /*package*/ final String mEventId;

    /*package*/ final String mImageId;

    /*package*/ final String mTimestamp;

    /*package*/ final String mRegionId;

    /*package*/ final String mZoneId;

    /*package*/ final int mImageWidth;

    /*package*/ final int mImageHeight;

    /*package*/ final int mImageBoundingLowerLeftX;

    /*package*/ final int mImageBoundingLowerLeftY;

    /*package*/ final int mImageBoundingWidth;

    /*package*/ final int mImageBoundingHeight;

    /*package*/ final String mClassLabel;

    /*package*/ final float mConfidence;

    /**
     * No validation happens here. eventId, imageId, timestamp and classLabel must be non-null, or
     * equals and hashCode throw NullPointerException when they reach them; regionId and zoneId may
     * be null.
     */
    public ObstacleMetadata(String eventId, String imageId, String timestamp, String regionId, String zoneId, int imageWidth, int imageHeight, int imageBoundingLowerLeftX, int imageBoundingLowerLeftY, int imageBoundingWidth, int imageBoundingHeight, String classLabel, float confidence) {
        this.mEventId = eventId;
        this.mImageId = imageId;
        this.mTimestamp = timestamp;
        this.mRegionId = regionId;
        this.mZoneId = zoneId;
        this.mImageWidth = imageWidth;
        this.mImageHeight = imageHeight;
        this.mImageBoundingLowerLeftX = imageBoundingLowerLeftX;
        this.mImageBoundingLowerLeftY = imageBoundingLowerLeftY;
        this.mImageBoundingWidth = imageBoundingWidth;
        this.mImageBoundingHeight = imageBoundingHeight;
        this.mClassLabel = classLabel;
        this.mConfidence = confidence;
    }

    public String getEventId() {
        return mEventId;
    }

    public String getImageId() {
        return mImageId;
    }

    public String getTimestamp() {
        return mTimestamp;
    }

    public String getRegionId() {
        return mRegionId;
    }

    public String getZoneId() {
        return mZoneId;
    }

    public int getImageWidth() {
        return mImageWidth;
    }

    public int getImageHeight() {
        return mImageHeight;
    }

    public int getImageBoundingLowerLeftX() {
        return mImageBoundingLowerLeftX;
    }

    public int getImageBoundingLowerLeftY() {
        return mImageBoundingLowerLeftY;
    }

    public int getImageBoundingWidth() {
        return mImageBoundingWidth;
    }

    public int getImageBoundingHeight() {
        return mImageBoundingHeight;
    }

    public String getClassLabel() {
        return mClassLabel;
    }

    public float getConfidence() {
        return mConfidence;
    }

    @Override
    public boolean equals(Object o) {
        // instanceof is false for null, so equals(null) returns false rather than throwing.
        if (!(o instanceof ObstacleMetadata)) {
            return false;
        }
        ObstacleMetadata other = (ObstacleMetadata) o;
        // The non-nullable strings call equals on this object's value, so a null on the other side
        // just yields false. The region and zone checks count two nulls as equal, and a null
        // against a non-null as unequal.
        return this.mEventId.equals(other.mEventId)
                && this.mImageId.equals(other.mImageId)
                && this.mTimestamp.equals(other.mTimestamp)
                && ((this.mRegionId == null && other.mRegionId == null) || (this.mRegionId != null && this.mRegionId.equals(other.mRegionId)))
                && ((this.mZoneId == null && other.mZoneId == null) || (this.mZoneId != null && this.mZoneId.equals(other.mZoneId)))
                && this.mImageWidth == other.mImageWidth
                && this.mImageHeight == other.mImageHeight
                && this.mImageBoundingLowerLeftX == other.mImageBoundingLowerLeftX
                && this.mImageBoundingLowerLeftY == other.mImageBoundingLowerLeftY
                && this.mImageBoundingWidth == other.mImageBoundingWidth
                && this.mImageBoundingHeight == other.mImageBoundingHeight
                && this.mClassLabel.equals(other.mClassLabel)
                && this.mConfidence == other.mConfidence;
    }

    @Override
    public int hashCode() {
        // Each step multiplies the running value by 31 and adds the next field's hash, in the same
        // field order as equals; int overflow wraps silently. For example, after the first field
        // the result is 31 * 17 + eventId.hashCode(), that is 527 plus the string hash.
        int result = 17;
        result = 31 * result + mEventId.hashCode();
        result = 31 * result + mImageId.hashCode();
        result = 31 * result + mTimestamp.hashCode();
        // A null region or zone adds 0, so two objects with null ids, which equals treats as
        // equal, also get the same hash.
        result = 31 * result + (mRegionId == null ? 0 : mRegionId.hashCode());
        result = 31 * result + (mZoneId == null ? 0 : mZoneId.hashCode());
        result = 31 * result + mImageWidth;
        result = 31 * result + mImageHeight;
        result = 31 * result + mImageBoundingLowerLeftX;
        result = 31 * result + mImageBoundingLowerLeftY;
        result = 31 * result + mImageBoundingWidth;
        result = 31 * result + mImageBoundingHeight;
        result = 31 * result + mClassLabel.hashCode();
        // The float is folded in through its raw IEEE 754 bit pattern from Float.floatToIntBits,
        // so a confidence of 0.5f adds 0x3F000000.
        result = 31 * result + Float.floatToIntBits(mConfidence);
        return result;
    }

    @Override
    public String toString() {
        return "ObstacleMetadata{"
                + "mEventId=" + mEventId + ","
                + "mImageId=" + mImageId + ","
                + "mTimestamp=" + mTimestamp + ","
                + "mRegionId=" + mRegionId + ","
                + "mZoneId=" + mZoneId + ","
                + "mImageWidth=" + mImageWidth + ","
                + "mImageHeight=" + mImageHeight + ","
                + "mImageBoundingLowerLeftX=" + mImageBoundingLowerLeftX + ","
                + "mImageBoundingLowerLeftY=" + mImageBoundingLowerLeftY + ","
                + "mImageBoundingWidth=" + mImageBoundingWidth + ","
                + "mImageBoundingHeight=" + mImageBoundingHeight + ","
                + "mClassLabel=" + mClassLabel + ","
                + "mConfidence=" + mConfidence
                + "}";
    }
}
