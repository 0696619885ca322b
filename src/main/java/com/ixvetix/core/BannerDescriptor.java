package com.ixvetix.core;

public final class BannerDescriptor {
    public BannerDescriptor() {
    }

    @Override
    public String toString() {
        return "BannerDescriptor{"
                + "}";
    }
}
