/*
 * Empty value class with no fields; every instance is alike and toString gives MultiPassSetting{}.
 */
package com.ixvetix.core;

public final class MultiPassSetting {
    public MultiPassSetting() {
    }

    @Override
    public String toString() {
        return "MultiPassSetting{"
                + "}";
    }
}
