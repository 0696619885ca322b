package com.ixvetix.core;

public final class TimeWindowViewState {
    public TimeWindowViewState() {
    }

    @Override
    public String toString() {
        return "TimeWindowViewState{"
                + "}";
    }
}
