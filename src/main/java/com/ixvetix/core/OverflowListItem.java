/*
 * One overflow list entry: a title plus enabled and destructive flags, all fixed at construction
 * and read back through getters. toString prints every field.
 */
package com.ixvetix.core;

public final class OverflowListItem {
    /*package*/ final boolean mIsEnabled;
    /*package*/ final boolean mIsDestructive;
    /*package*/ final String mTitle;

    /**
     * No argument is checked, so a null title is stored and toString prints it as "null".
     */
    public OverflowListItem(
            boolean isEnabled,
            boolean isDestructive,
            String title) {
        this.mIsEnabled = isEnabled;
        this.mIsDestructive = isDestructive;
        this.mTitle = title;
    }

    public boolean isEnabled() {
        return mIsEnabled;
    }

    public boolean isDestructive() {
        return mIsDestructive;
    }

    public String getTitle() {
        return mTitle;
    }

    @Override
    public String toString() {
        return "OverflowListItem{"
                + "mIsEnabled=" + mIsEnabled
                + ",mIsDestructive=" + mIsDestructive
                + ",mTitle=" + mTitle
                + "}";
    }
}
