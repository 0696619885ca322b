/*
 * Empty value type with no fields; toString always yields CleaningPowerSetting{}.
 */
package com.ixvetix.core;

public final class CleaningPowerSetting {
    public CleaningPowerSetting() {
    }

    @Override
    public String toString() {
        return "CleaningPowerSetting{"
                + "}";
    }
}
