package com.ixvetix.core;

public final class EnvironmentalAirListViewState {
    public EnvironmentalAirListViewState() {
    }

    @Override
    public String toString() {
        return "EnvironmentalAirListViewState{"
                + "}";
    }
}
