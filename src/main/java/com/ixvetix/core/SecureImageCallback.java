/*
 * Callback that receives an image's id, its raw bytes and an ImageBoundingBox.
 */
package com.ixvetix.core;

public interface SecureImageCallback {
    void onBinaryData(String imageId, byte[] data, ImageBoundingBox boundingBox);
}
