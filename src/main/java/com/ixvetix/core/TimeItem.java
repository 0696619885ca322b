package com.ixvetix.core;

public final class TimeItem {
    public TimeItem() {
    }

    @Override
    public String toString() {
        return "TimeItem{"
                + "}";
    }
}
