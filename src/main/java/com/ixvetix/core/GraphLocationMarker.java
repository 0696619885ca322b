/*
 * Immutable pair of a float position and a title for a graph marker. The percent is stored as
 * given, with no check that it lies in any range.
 */
package com.ixvetix.core;

public final class GraphLocationMarker {
    /*package*/ final float mPercent;
    /*package*/ final String mTitle;

    public GraphLocationMarker(
            float percent,
            String title) {
        this.mPercent = percent;
        this.mTitle = title;
    }

    public float getPercent() {
        return mPercent;
    }

    public String getTitle() {
        return mTitle;
    }

    @Override
    public String toString() {
        return "GraphLocationMarker{"
                + "mPercent=" + mPercent
                + ",mTitle=" + mTitle
                + "}";
    }
}
