/*
 * Has no fields; every instance is alike and prints as GenericDashboardFab{}.
 */
package com.ixvetix.core;

public final class GenericDashboardFab {
    public GenericDashboardFab() {
    }

    @Override
    public String toString() {
        return "GenericDashboardFab{"
                + "}";
    }
}
