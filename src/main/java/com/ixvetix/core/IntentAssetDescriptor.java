/*
 * Carries no data. Every instance is alike, and toString always yields the same empty braces.
 */
package com.ixvetix.core;

public final class IntentAssetDescriptor {
    public IntentAssetDescriptor() {
    }

    @Override
    public String toString() {
        return "IntentAssetDescriptor{"
                + "}";
    }
}
