package com.ixvetix.core;

public final class AttributedStringDescriptor {
    public AttributedStringDescriptor() {
    }

    @Override
    public String toString() {
        return "AttributedStringDescriptor{"
                + "}";
    }
}
