package com.ixvetix.core;

public final class AppMainContentViewState {
    public AppMainContentViewState() {
    }

    @Override
    public String toString() {
        return "AppMainContentViewState{"
                + "}";
    }
}
