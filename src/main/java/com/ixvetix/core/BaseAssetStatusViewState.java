package com.ixvetix.core;

public final class BaseAssetStatusViewState {
    public BaseAssetStatusViewState() {
    }

    @Override
    public String toString() {
        return "BaseAssetStatusViewState{"
                + "}";
    }
}
