/*
 * Carries no data; toString always yields SelectedRegionInfo{} for any instance.
 */
package com.ixvetix.core;

public final class SelectedRegionInfo {
    public SelectedRegionInfo() {
    }

    @Override
    public String toString() {
        return "SelectedRegionInfo{"
                + "}";
    }
}
