/*
 * Defines an empty value class whose toString always yields RegionListItem{}.
 */
package com.ixvetix.core;

public final class RegionListItem {
    public RegionListItem() {
    }

    @Override
    public String toString() {
        return "RegionListItem{"
                + "}";
    }
}
