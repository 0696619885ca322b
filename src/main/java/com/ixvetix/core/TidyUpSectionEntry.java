package com.ixvetix.core;

public final class TidyUpSectionEntry {
    /*package*/ final String mImageId;

    public TidyUpSectionEntry(
            String imageId) {
        this.mImageId = imageId;
    }

    public String getImageId() {
        return mImageId;
    }

    @Override
    public String toString() {
        return "TidyUpSectionEntry{"
                + "mImageId=" + mImageId
                + "}";
    }
}
