/*
 * Holds a single configuration string, set once in the constructor and read back through the
 * getter and toString.
 */
package com.ixvetix.core;

public final class MapButtonViewState {
    /*package*/ final String mConfiguration;

    public MapButtonViewState(
            String configuration) {
        this.mConfiguration = configuration;
    }

    public String getConfiguration() {
        return mConfiguration;
    }

    @Override
    public String toString() {
        return "MapButtonViewState{"
                + "mConfiguration=" + mConfiguration
                + "}";
    }
}
