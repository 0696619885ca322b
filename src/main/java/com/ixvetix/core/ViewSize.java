/*
 * Immutable width and height pair, both stored as int.
 */
package com.ixvetix.core;

public final class ViewSize {
    /*package*/ final int mWidth;
    /*package*/ final int mHeight;

    /**
     * Values are not checked, so zero or negative sizes are stored as given; no unit is fixed
     * here.
     */
    public ViewSize(
            int width,
            int height) {
        this.mWidth = width;
        this.mHeight = height;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    @Override
    public String toString() {
        return "ViewSize{"
                + "mWidth=" + mWidth
                + ",mHeight=" + mHeight
                + "}";
    }
}
