/*
 * Pairs a configuration string with a GenericDashboard. The dashboard is held by reference, so
 * reads through a CppProxy dashboard reach its native object each time.
 */
package com.ixvetix.core;

public final class GenericDashboardViewState {
    /*package*/ final String mConfiguration;
    /*package*/ final GenericDashboard mDashboard;

    public GenericDashboardViewState(
            String configuration,
            GenericDashboard dashboard) {
        this.mConfiguration = configuration;
        this.mDashboard = dashboard;
    }

    public String getConfiguration() {
        return mConfiguration;
    }

    public GenericDashboard getDashboard() {
        return mDashboard;
    }

    @Override
    public String toString() {
        return "GenericDashboardViewState{"
                + "mConfiguration=" + mConfiguration
                + ",mDashboard=" + mDashboard
                + "}";
    }
}
