/*
 * Holds a configuration string and the list of legend layers; this is the type returned by the
 * legend view model's currentState.
 */
package com.ixvetix.core;

import java.util.ArrayList;

public final class MapLegendViewState {
    /*package*/ final String mConfiguration;
    /*package*/ final ArrayList<MapLegendLayer> mLayers;

    public MapLegendViewState(
            String configuration,
            ArrayList<MapLegendLayer> layers) {
        this.mConfiguration = configuration;
        this.mLayers = layers;
    }

    public String getConfiguration() {
        return mConfiguration;
    }

    /**
     * Returns the stored list itself, so changes a caller makes show in this state and in its
     * toString.
     */
    public ArrayList<MapLegendLayer> getLayers() {
        return mLayers;
    }

    @Override
    public String toString() {
        return "MapLegendViewState{"
                + "mConfiguration=" + mConfiguration
                + ",mLayers=" + mLayers
                + "}";
    }
}
