/*
 * One graph sample: a float plus an isEmpty flag, because a float alone cannot mark a missing
 * point. Check isEmpty before trusting getValue.
 */
package com.ixvetix.core;

public final class GraphValue {
    /*package*/ final boolean mIsEmpty;
    /*package*/ final float mValue;

    public GraphValue(
            boolean isEmpty,
            float value) {
        this.mIsEmpty = isEmpty;
        this.mValue = value;
    }

    public boolean isEmpty() {
        return mIsEmpty;
    }

    public float getValue() {
        return mValue;
    }

    @Override
    public String toString() {
        return "GraphValue{"
                + "mIsEmpty=" + mIsEmpty
                + ",mValue=" + mValue
                + "}";
    }
}
