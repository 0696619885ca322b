package com.ixvetix.core;

public final class CustomLabelEntryItem {
    public CustomLabelEntryItem() {
    }

    @Override
    public String toString() {
        return "CustomLabelEntryItem{"
                + "}";
    }
}
