package com.ixvetix.core;

public final class ContextualMessageViewState {
    public ContextualMessageViewState() {
    }

    @Override
    public String toString() {
        return "ContextualMessageViewState{"
                + "}";
    }
}
