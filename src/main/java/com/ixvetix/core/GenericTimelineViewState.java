package com.ixvetix.core;

public final class GenericTimelineViewState {
    public GenericTimelineViewState() {
    }

    @Override
    public String toString() {
        return "GenericTimelineViewState{"
                + "}";
    }
}
