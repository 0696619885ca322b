/*
 * Pairs a RegionType with an ImageId for one table item; both references are stored as passed and
 * exposed through getters and toString.
 */
package com.ixvetix.core;

public final class RegionTypeTableItem {
    /*package*/ final RegionType mRegionType;
    /*package*/ final ImageId mImageId;

    public RegionTypeTableItem(
            RegionType regionType,
            ImageId imageId) {
        // No null checks are made, so a null region type or image id is kept and later returned as
        // null.
        this.mRegionType = regionType;
        this.mImageId = imageId;
    }

    public RegionType getRegionType() {
        return mRegionType;
    }

    public ImageId getImageId() {
        return mImageId;
    }

    @Override
    public String toString() {
        return "RegionTypeTableItem{"
                + "mRegionType=" + mRegionType
                + ",mImageId=" + mImageId
                + "}";
    }
}
