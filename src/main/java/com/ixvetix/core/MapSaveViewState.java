/*
 * Holds only a configuration string, set once in the constructor and read back through the getter
 * and toString.
 */
package com.ixvetix.core;

public final class MapSaveViewState {
    /*package*/ final String mConfiguration;

    public MapSaveViewState(
            String configuration) {
        this.mConfiguration = configuration;
    }

    public String getConfiguration() {
        return mConfiguration;
    }

    @Override
    public String toString() {
        return "MapSaveViewState{"
                + "mConfiguration=" + mConfiguration
                + "}";
    }
}
