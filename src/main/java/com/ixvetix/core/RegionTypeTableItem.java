package com.ixvetix.core;

public final class RegionTypeTableItem {
    /*package*/ final boolean mRegionType;
    /*package*/ final Object mImageId;

    public RegionTypeTableItem(
            boolean regionType,
            Object imageId) {
        this.mRegionType = regionType;
        this.mImageId = imageId;
    }

    public boolean getRegionType() {
        return mRegionType;
    }

    public Object getImageId() {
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
