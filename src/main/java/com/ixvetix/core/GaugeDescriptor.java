package com.ixvetix.core;

public final class GaugeDescriptor {
    public GaugeDescriptor() {
    }

    @Override
    public String toString() {
        return "GaugeDescriptor{"
                + "}";
    }
}
