/*
 * Empty value class with no fields; every instance is alike and toString gives
 * NavStrategySetting{}.
 */
package com.ixvetix.core;

public final class NavStrategySetting {
    public NavStrategySetting() {
    }

    @Override
    public String toString() {
        return "NavStrategySetting{"
                + "}";
    }
}
