package com.ixvetix.core;

public final class RegionTypeTableItem {
    /*package*/ final boolean mRegionType;
    /*package*/ final ImageId mImageId;

    public RegionTypeTableItem(
            boolean regionType,
            ImageId imageId) {
        this.mRegionType = regionType;
        this.mImageId = imageId;
    }

    public boolean getRegionType() {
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
