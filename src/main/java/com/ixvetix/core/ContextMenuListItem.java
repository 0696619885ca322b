package com.ixvetix.core;

public final class ContextMenuListItem {
    public ContextMenuListItem() {
    }

    @Override
    public String toString() {
        return "ContextMenuListItem{"
                + "}";
    }
}
