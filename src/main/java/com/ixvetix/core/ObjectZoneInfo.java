/*
 * Fieldless value type whose toString always prints ObjectZoneInfo{}.
 */
package com.ixvetix.core;

public final class ObjectZoneInfo {
    public ObjectZoneInfo() {
    }

    @Override
    public String toString() {
        return "ObjectZoneInfo{"
                + "}";
    }
}
