package com.ixvetix.core;

public final class RegionsSection {
    public RegionsSection() {
    }

    @Override
    public String toString() {
        return "RegionsSection{"
                + "}";
    }
}
