/*
 * Wraps a single string in an immutable holder whose toString prints it as
 * StringSetting{mValue=...}, null included.
 */
package com.ixvetix.core;

public final class StringSetting {
    /*package*/ final String mValue;

    public StringSetting(
            String value) {
        this.mValue = value;
    }

    public String getValue() {
        return mValue;
    }

    @Override
    public String toString() {
        return "StringSetting{"
                + "mValue=" + mValue
                + "}";
    }
}
