/*
 * Pairs an icon string with a name in an immutable value; both are stored as given, and toString
 * prints them as SuggestedSsidItem{mIcon=...,mName=...}.
 */
package com.ixvetix.core;

public final class SuggestedSsidItem {
    /*package*/ final String mIcon;
    /*package*/ final String mName;

    public SuggestedSsidItem(
            String icon,
            String name) {
        this.mIcon = icon;
        this.mName = name;
    }

    public String getIcon() {
        return mIcon;
    }

    public String getName() {
        return mName;
    }

    @Override
    public String toString() {
        return "SuggestedSsidItem{"
                + "mIcon=" + mIcon
                + ",mName=" + mName
                + "}";
    }
}
