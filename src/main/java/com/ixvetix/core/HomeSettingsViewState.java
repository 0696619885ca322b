package com.ixvetix.core;

public final class HomeSettingsViewState {
    public HomeSettingsViewState() {
    }

    @Override
    public String toString() {
        return "HomeSettingsViewState{"
                + "}";
    }
}
