package com.ixvetix.core;

public final class TitleDescriptionListItem {
    public TitleDescriptionListItem() {
    }

    @Override
    public String toString() {
        return "TitleDescriptionListItem{"
                + "}";
    }
}
