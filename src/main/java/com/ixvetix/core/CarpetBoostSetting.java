/*
 * Empty value type with no fields; toString always yields CarpetBoostSetting{}.
 */
package com.ixvetix.core;

public final class CarpetBoostSetting {
    public CarpetBoostSetting() {
    }

    @Override
    public String toString() {
        return "CarpetBoostSetting{"
                + "}";
    }
}
