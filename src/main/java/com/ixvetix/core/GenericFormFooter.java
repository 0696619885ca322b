/*
 * Wraps a list of ButtonDescriptor held by reference, not copied. toString prints the list in
 * ArrayList's bracketed format.
 */
package com.ixvetix.core;

import java.util.ArrayList;

public final class GenericFormFooter {
    /*package*/ final ArrayList<ButtonDescriptor> mButtons;

    public GenericFormFooter(
            ArrayList<ButtonDescriptor> buttons) {
        this.mButtons = buttons;
    }

    public ArrayList<ButtonDescriptor> getButtons() {
        return mButtons;
    }

    @Override
    public String toString() {
        return "GenericFormFooter{"
                + "mButtons=" + mButtons
                + "}";
    }
}
