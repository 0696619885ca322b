/*
 * Abstract callback that receives an image id and its raw bytes.
 */
package com.ixvetix.core;

public abstract class BinaryCallback {
    public abstract void onBinaryData(String imageId, byte[] data);
}
