/*
 * Carries no data, so toString always yields the class name followed by empty braces.
 */
package com.ixvetix.core;

public final class MapCustomizationViewState {
    public MapCustomizationViewState() {
    }

    @Override
    public String toString() {
        return "MapCustomizationViewState{"
                + "}";
    }
}
