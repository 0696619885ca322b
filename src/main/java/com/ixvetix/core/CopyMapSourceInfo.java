package com.ixvetix.core;

public final class CopyMapSourceInfo {
    public CopyMapSourceInfo() {
    }

    @Override
    public String toString() {
        return "CopyMapSourceInfo{"
                + "}";
    }
}
