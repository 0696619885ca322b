/*
 * Value holder for one overview list entry, made of three string ids for an image, a title and a
 * description. Equality and hashing use all three ids.
 */
package com.ixvetix.core;

public final class SmartCleanOverviewListItem {

    final String mImageId;

    final String mTitleId;

    final String mDescriptionId;

    /**
     * All three ids must be non-null, because equals and hashCode call methods on them without
     * null checks.
     */
    public SmartCleanOverviewListItem(String imageId, String titleId, String descriptionId) {
        this.mImageId = imageId;
        this.mTitleId = titleId;
        this.mDescriptionId = descriptionId;
    }

    public String getImageId() {
        return mImageId;
    }

    public String getTitleId() {
        return mTitleId;
    }

    public String getDescriptionId() {
        return mDescriptionId;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof SmartCleanOverviewListItem)) {
            return false;
        }
        SmartCleanOverviewListItem other = (SmartCleanOverviewListItem) o;
        return mImageId.equals(other.mImageId)
            && mTitleId.equals(other.mTitleId)
            && mDescriptionId.equals(other.mDescriptionId);
    }

    @Override
    public int hashCode() {
        // Worked example with ids "a", "b" and "c" (hashes 97, 98, 99): 17*31+97 = 624, then
        // 624*31+98 = 19442, then 19442*31+99 = 602801.
        int __result = 17;
        __result = 31 * __result + mImageId.hashCode();
        __result = 31 * __result + mTitleId.hashCode();
        __result = 31 * __result + mDescriptionId.hashCode();
        return __result;
    }

    @Override
    public String toString() {
        return "SmartCleanOverviewListItem{"
            + "mImageId=" + mImageId
            + ",mTitleId=" + mTitleId
            + ",mDescriptionId=" + mDescriptionId
            + "}";
    }
}
