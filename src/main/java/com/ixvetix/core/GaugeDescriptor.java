/*
 * Pairs an icon string with an accessibility description string. Both are fixed at construction,
 * read back through getters and printed by toString.
 */
package com.ixvetix.core;

public final class GaugeDescriptor {
    /*package*/ final String mIcon;
    /*package*/ final String mAccessibilityDescription;

    public GaugeDescriptor(
            String icon,
            String accessibilityDescription) {
        this.mIcon = icon;
        this.mAccessibilityDescription = accessibilityDescription;
    }

    public String getIcon() {
        return mIcon;
    }

    public String getAccessibilityDescription() {
        return mAccessibilityDescription;
    }

    @Override
    public String toString() {
        return "GaugeDescriptor{"
                + "mIcon=" + mIcon
                + ",mAccessibilityDescription=" + mAccessibilityDescription
                + "}";
    }
}
