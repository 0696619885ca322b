package com.ixvetix.core;

public final class DebugInfoEntry {
    /*package*/ final String mKey;

    public DebugInfoEntry(
            String key) {
        this.mKey = key;
    }

    public String getKey() {
        return mKey;
    }

    @Override
    public String toString() {
        return "DebugInfoEntry{"
                + "mKey=" + mKey
                + "}";
    }
}
