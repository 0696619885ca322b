/*
 * Holds a configuration string and a string-to-string map of automatic room names, both fixed at
 * construction and exposed as stored.
 */
package com.ixvetix.core;

import java.util.HashMap;

public final class MapRendererHelperViewState {
    /*package*/ final String mConfiguration;
    /*package*/ final HashMap<String, String> mAutoRoomNames;

    public MapRendererHelperViewState(
            String configuration,
            HashMap<String, String> autoRoomNames) {
        this.mConfiguration = configuration;
        this.mAutoRoomNames = autoRoomNames;
    }

    public String getConfiguration() {
        return mConfiguration;
    }

    /**
     * Returns the stored map itself rather than a copy, so entries a caller adds or removes also
     * show in toString.
     */
    public HashMap<String, String> getAutoRoomNames() {
        return mAutoRoomNames;
    }

    @Override
    public String toString() {
        return "MapRendererHelperViewState{"
                + "mConfiguration=" + mConfiguration
                + ",mAutoRoomNames=" + mAutoRoomNames
                + "}";
    }
}
