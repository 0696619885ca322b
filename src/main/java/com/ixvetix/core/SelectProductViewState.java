package com.ixvetix.core;

public final class SelectProductViewState {
    public SelectProductViewState() {
    }

    @Override
    public String toString() {
        return "SelectProductViewState{"
                + "}";
    }
}
