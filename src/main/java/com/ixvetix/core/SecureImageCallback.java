package com.ixvetix.core;

public abstract class SecureImageCallback {
    public abstract void onBinaryData(String imageId, byte[] data, ImageBoundingBox boundingBox);
}
