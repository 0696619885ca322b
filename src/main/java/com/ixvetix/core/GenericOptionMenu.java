/*
 * A titled menu of single-selection values with a flag saying whether it can be cancelled; fields
 * are set once and only read afterwards. Without equals or hashCode, equality is object identity.
 */
package com.ixvetix.core;

import java.util.ArrayList;

public final class GenericOptionMenu {
    final LocalizedStringDescriptor mTitle;
    final ArrayList<SingleSelectionValue> mSelectionRowValues;
    final boolean mIsCancelable;

    public GenericOptionMenu (
        LocalizedStringDescriptor title,
        ArrayList<SingleSelectionValue> selectionRowValues,
        boolean isCancelable)
    {
        this.mTitle = title;
        // Stores the caller's list itself, and getSelectionRowValues hands back that same list.
        this.mSelectionRowValues = selectionRowValues;
        this.mIsCancelable = isCancelable;
    }
    public LocalizedStringDescriptor getTitle() {
        return mTitle;
    }

    public ArrayList<SingleSelectionValue> getSelectionRowValues() {
        return mSelectionRowValues;
    }

    public boolean getIsCancelable() {
        return mIsCancelable;
    }

    @Override
    public String toString() {
        return "GenericOptionMenu{" +
            "mTitle=" + mTitle + "," +
            "mSelectionRowValues=" + mSelectionRowValues + "," +
            "mIsCancelable=" + mIsCancelable +
        "}";
    }
}
