/*
 * Immutable key and value strings for one row of debug information; both are stored as given, and
 * toString prints null values as the text null.
 */
package com.ixvetix.core;

public final class DebugInfoEntry {
    /*package*/ final String mKey;
    /*package*/ final String mValue;

    public DebugInfoEntry(
            String key,
            String value) {
        this.mKey = key;
        this.mValue = value;
    }

    public String getKey() {
        return mKey;
    }

    public String getValue() {
        return mValue;
    }

    @Override
    public String toString() {
        return "DebugInfoEntry{"
                + "mKey=" + mKey
                + ",mValue=" + mValue
                + "}";
    }
}
