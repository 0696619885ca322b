/*
 * Holds a list of ColorDescriptor values and a LocalizedStringDescriptor in final fields, exposed
 * through getters and summarized by toString.
 */
package com.ixvetix.core;

import java.util.ArrayList;

public final class AttributedStringDescriptor {
    /*package*/ final ArrayList<ColorDescriptor> mColors;
    /*package*/ final LocalizedStringDescriptor mDescriptor;

    public AttributedStringDescriptor(
            ArrayList<ColorDescriptor> colors,
            LocalizedStringDescriptor descriptor) {
        // The list is stored by reference, not copied, so later changes to the caller's list show
        // through getColors.
        this.mColors = colors;
        this.mDescriptor = descriptor;
    }

    public ArrayList<ColorDescriptor> getColors() {
        return mColors;
    }

    public LocalizedStringDescriptor getDescriptor() {
        return mDescriptor;
    }

    @Override
    public String toString() {
        return "AttributedStringDescriptor{"
                + "mColors=" + mColors
                + ",mDescriptor=" + mDescriptor
                + "}";
    }
}
