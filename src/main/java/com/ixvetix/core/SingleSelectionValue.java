/*
 * Carries one option of a single-choice list: an id string, a title and a body as
 * LocalizedStringDescriptor values, and whether it is chosen, all fixed at construction.
 */
package com.ixvetix.core;

public final class SingleSelectionValue {
    /*package*/ final String mUid;
    /*package*/ final LocalizedStringDescriptor mTitle;
    /*package*/ final LocalizedStringDescriptor mBody;
    /*package*/ final boolean mIsSelected;

    public SingleSelectionValue(
            String uid,
            LocalizedStringDescriptor title,
            LocalizedStringDescriptor body,
            boolean isSelected) {
        this.mUid = uid;
        this.mTitle = title;
        this.mBody = body;
        this.mIsSelected = isSelected;
    }

    public String getUid() {
        return mUid;
    }

    public LocalizedStringDescriptor getTitle() {
        return mTitle;
    }

    public LocalizedStringDescriptor getBody() {
        return mBody;
    }

    /**
     * Each value carries its own flag, and nothing here keeps only one value in a set selected, so
     * that rule rests on whoever builds them.
     */
    public boolean isSelected() {
        return mIsSelected;
    }

    @Override
    public String toString() {
        return "SingleSelectionValue{"
                + "mUid=" + mUid
                + ",mTitle=" + mTitle
                + ",mBody=" + mBody
                + ",mIsSelected=" + mIsSelected
                + "}";
    }
}
