package com.ixvetix.core;

/**
 * This class does not override equals or hashCode. Two instances with the same image and tint ids
 * are therefore unequal, and they hash as different keys.
 */
public final class ImageViewInfo {
    /** Id to refer to the image. */
    final String mImageId;
    /** Id to refer to the tint of the image. */
    final String mTintColorId;

    /**
     * @param imageId Id to refer to the image.
     * @param tintColorId Id to refer to the tint of the image.
     */
    public ImageViewInfo(String imageId, String tintColorId) {
        mImageId = imageId;
        mTintColorId = tintColorId;
    }

    /** Id to refer to the image. */
    public String getImageId() {
        return mImageId;
    }

    /** Id to refer to the tint of the image. */
    public String getTintColorId() {
        return mTintColorId;
    }

    @Override
    public String toString() {
        return "ImageViewInfo{"
            + "mImageId=" + mImageId + ","
            + "mTintColorId=" + mTintColorId
            + "}";
    }
}
