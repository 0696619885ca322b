/*
 * Holds two localized string descriptors, one for a title and one for a description, in final
 * fields; both are stored as given and returned by reference.
 */
package com.ixvetix.core;

public final class AutomationTypeItem {
    /*package*/ final LocalizedStringDescriptor mDescriptionDescriptor;
    /*package*/ final LocalizedStringDescriptor mTitleDescriptor;

    public AutomationTypeItem(
            LocalizedStringDescriptor descriptionDescriptor,
            LocalizedStringDescriptor titleDescriptor) {
        this.mDescriptionDescriptor = descriptionDescriptor;
        this.mTitleDescriptor = titleDescriptor;
    }

    public LocalizedStringDescriptor getDescriptionDescriptor() {
        return mDescriptionDescriptor;
    }

    public LocalizedStringDescriptor getTitleDescriptor() {
        return mTitleDescriptor;
    }

    /**
     * With both descriptors null, the result is
     * "AutomationTypeItem{mDescriptionDescriptor=null,mTitleDescriptor=null}"; the description
     * comes first, matching the constructor order.
     */
    @Override
    public String toString() {
        return "AutomationTypeItem{"
                + "mDescriptionDescriptor=" + mDescriptionDescriptor
                + ",mTitleDescriptor=" + mTitleDescriptor
                + "}";
    }
}
