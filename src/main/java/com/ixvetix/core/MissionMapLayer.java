/*
 * Immutable value for one map layer: float width and height, a layer type string and image data
 * held as a string. equals, hashCode and toString all cover these four fields.
 */
package com.ixvetix.core;

public final class MissionMapLayer {
    
    /** The width of the image */
    final float mWidth;
    
    /** The height of the image */
    final float mHeight;
    
    /** The type of the layer */
    final String mLayerType;
    
    /** The image data */
    final String mImageData;
    
    public MissionMapLayer(
            float widthIn,
            float heightIn,
            String layerTypeIn,
            String imageDataIn) {
        mWidth = widthIn;
        mHeight = heightIn;
        mLayerType = layerTypeIn;
        mImageData = imageDataIn;
    }
    
    @Override
    public boolean equals(final Object obj) {
        // Both string fields are dereferenced here and in hashCode, so a layer built with a null
        // type or null image data throws NullPointerException when it is compared or hashed.
        if (obj instanceof MissionMapLayer) {
            final MissionMapLayer other = (MissionMapLayer) obj;
            return mWidth   == other.mWidth
                && mHeight  == other.mHeight
                && mLayerType.equals(other.mLayerType)
                && mImageData.equals(other.mImageData);
        }
        return false;
    }
    
    public float getHeight() {
        return mHeight;
    }
    
    public String getImageData() {
        return mImageData;
    }
    
    public String getLayerType() {
        return mLayerType;
    }
    
    public float getWidth() {
        return mWidth;
    }
    
    @Override
    public int hashCode() {
        int _hash = 17;
        // Standard 17/31 fold: after the width step the hash is 31*17 + bits(width) = 527 +
        // bits(width), and each later field multiplies the running value by 31 before adding its
        // own hash.
        _hash = 31 * _hash + Float.floatToIntBits(mWidth);
        _hash = 31 * _hash + Float.floatToIntBits(mHeight);
        _hash = 31 * _hash + mLayerType.hashCode();
        _hash = 31 * _hash + mImageData.hashCode();
        return _hash;
    }
    
    @Override
    public String toString() {
        // Includes the whole image data string, so the output grows with the image.
        return "MissionMapLayer{"
            + "mWidth=" + mWidth + ","
            + "mHeight=" + mHeight + ","
            + "mLayerType=" + mLayerType + ","
            + "mImageData=" + mImageData
        + "}";
    }
}
