package com.ixvetix.core;

public final class TextInputDescriptor {
    public TextInputDescriptor() {
    }

    @Override
    public String toString() {
        return "TextInputDescriptor{"
                + "}";
    }
}
