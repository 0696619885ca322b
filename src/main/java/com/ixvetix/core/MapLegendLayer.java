/*
 * Pairs a title id with an image id for one legend entry. Both are plain strings, set once and
 * never checked. MapLegendViewState keeps a list of these as its layers.
 */
package com.ixvetix.core;

public final class MapLegendLayer {
    /*package*/ final String mTitleId;
    /*package*/ final String mImageId;

    public MapLegendLayer(
            String titleId,
            String imageId) {
        this.mTitleId = titleId;
        this.mImageId = imageId;
    }

    public String getTitleId() {
        return mTitleId;
    }

    public String getImageId() {
        return mImageId;
    }

    @Override
    public String toString() {
        return "MapLegendLayer{"
                + "mTitleId=" + mTitleId
                + ",mImageId=" + mImageId
                + "}";
    }
}
