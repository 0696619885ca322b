/*
 * Has no fields; every instance prints as FloorPlanListItem{}.
 */
package com.ixvetix.core;

public final class FloorPlanListItem {
    public FloorPlanListItem() {
    }

    @Override
    public String toString() {
        return "FloorPlanListItem{"
                + "}";
    }
}
