/*
 * Immutable label for a graph value, pairing a title with the ColorDescriptor used for its text.
 * Both are stored as passed and may be null.
 */
package com.ixvetix.core;

public final class GraphValueTag {
    /*package*/ final ColorDescriptor mTextColor;
    /*package*/ final String mTitle;

    public GraphValueTag(
            ColorDescriptor textColor,
            String title) {
        this.mTextColor = textColor;
        this.mTitle = title;
    }

    public ColorDescriptor getTextColor() {
        return mTextColor;
    }

    public String getTitle() {
        return mTitle;
    }

    @Override
    public String toString() {
        return "GraphValueTag{"
                + "mTextColor=" + mTextColor
                + ",mTitle=" + mTitle
                + "}";
    }
}
