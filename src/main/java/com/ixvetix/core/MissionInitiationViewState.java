package com.ixvetix.core;

public final class MissionInitiationViewState {
    public MissionInitiationViewState() {
    }

    @Override
    public String toString() {
        return "MissionInitiationViewState{"
                + "}";
    }
}
