/*
 * Empty value type with no fields; toString always yields CommandReadinessDescriptor{}.
 */
package com.ixvetix.core;

public final class CommandReadinessDescriptor {
    public CommandReadinessDescriptor() {
    }

    @Override
    public String toString() {
        return "CommandReadinessDescriptor{"
                + "}";
    }
}
