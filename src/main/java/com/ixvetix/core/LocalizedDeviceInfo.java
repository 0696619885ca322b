/*
 * Fieldless value type; toString always prints the same empty braces.
 */
package com.ixvetix.core;

public final class LocalizedDeviceInfo {
    public LocalizedDeviceInfo() {
    }

    @Override
    public String toString() {
        return "LocalizedDeviceInfo{"
                + "}";
    }
}
