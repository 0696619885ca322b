package com.ixvetix.core;

public final class ImageLabelDescriptor {
    public ImageLabelDescriptor() {
    }

    @Override
    public String toString() {
        return "ImageLabelDescriptor{"
                + "}";
    }
}
