/*
 * Holds a title and subtitle for a header, stored unchecked and read back through getters;
 * toString prints both.
 */
package com.ixvetix.core;

public final class PPFMainSingleRobotHeaderDescriptor {
    /*package*/ final String mTitle;
    /*package*/ final String mSubtitle;

    /**
     * Null values are kept and print as "null".
     */
    public PPFMainSingleRobotHeaderDescriptor(
            String title,
            String subtitle) {
        this.mTitle = title;
        this.mSubtitle = subtitle;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getSubtitle() {
        return mSubtitle;
    }

    @Override
    public String toString() {
        return "PPFMainSingleRobotHeaderDescriptor{"
                + "mTitle=" + mTitle
                + ",mSubtitle=" + mSubtitle
                + "}";
    }
}
