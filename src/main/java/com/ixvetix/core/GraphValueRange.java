/*
 * Immutable minimum and maximum pair for a graph axis. Nothing compares the two values.
 */
package com.ixvetix.core;

public final class GraphValueRange {
    /*package*/ final float mMaxValue;
    /*package*/ final float mMinValue;

    /**
     * The order is max first, then min. Swapped arguments go undetected, for example passing (0,
     * 100) yields max 0 and min 100.
     */
    public GraphValueRange(
            float maxValue,
            float minValue) {
        this.mMaxValue = maxValue;
        this.mMinValue = minValue;
    }

    public float getMaxValue() {
        return mMaxValue;
    }

    public float getMinValue() {
        return mMinValue;
    }

    @Override
    public String toString() {
        return "GraphValueRange{"
                + "mMaxValue=" + mMaxValue
                + ",mMinValue=" + mMinValue
                + "}";
    }
}
