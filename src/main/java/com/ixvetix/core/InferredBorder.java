/*
 * Pairs an integer height with a MultiPolygon area and defines equality, hashing and a text form
 * over both fields.
 */
package com.ixvetix.core;

public final class InferredBorder {
    /** The height of the border. */
    final int mHeight;
    /** The area of the border. */
    final MultiPolygon mGeometry;

    public InferredBorder(int height, MultiPolygon geometry) {
        mHeight = height;
        mGeometry = geometry;
    }

    /** The height of the border. */
    public int getHeight() {
        return mHeight;
    }

    /** The area of the border. */
    public MultiPolygon getGeometry() {
        return mGeometry;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof InferredBorder)) {
            return false;
        }
        InferredBorder o = (InferredBorder) other;
        // Both fields must match; mGeometry is dereferenced directly, so a null geometry throws
        // NullPointerException.
        return mHeight == o.mHeight
                && mGeometry.equals(o.mGeometry);
    }

    @Override
    public int hashCode() {
        int ret = 17;
        // Seed 17 and multiplier 31: for height 2, the value after this step is 31 * 17 + 2 = 529.
        ret = 31 * ret + mHeight;
        ret = 31 * ret + mGeometry.hashCode();

        return ret;
    }

    @Override
    public String toString() {
        return "InferredBorder{"
            + "mHeight=" + mHeight + ","
            + "mGeometry=" + mGeometry
            + "}";
    }
}
