package com.ixvetix.core;

public final class ObservedZoneInfo {
    public ObservedZoneInfo() {
    }

    @Override
    public String toString() {
        return "ObservedZoneInfo{"
                + "}";
    }
}
