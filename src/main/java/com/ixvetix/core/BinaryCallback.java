package com.ixvetix.core;

public abstract class BinaryCallback {
    public abstract void onBinaryData(String s, byte[] data);
}
