package com.ixvetix.core;

public final class ActivityIndicatorDescriptor {
    public ActivityIndicatorDescriptor() {
    }

    @Override
    public String toString() {
        return "ActivityIndicatorDescriptor{"
                + "}";
    }
}
