/*
 * Value type with no fields; toString prints only the class name and empty braces.
 */
package com.ixvetix.core;

public final class DockStatusDescriptor {
    public DockStatusDescriptor() {
    }

    @Override
    public String toString() {
        return "DockStatusDescriptor{"
                + "}";
    }
}
