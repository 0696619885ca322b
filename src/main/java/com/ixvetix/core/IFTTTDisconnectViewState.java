package com.ixvetix.core;

public final class IFTTTDisconnectViewState {
    public IFTTTDisconnectViewState() {
    }

    @Override
    public String toString() {
        return "IFTTTDisconnectViewState{"
                + "}";
    }
}
