/*
 * Immutable value of three strings, read through getters, with package-visible fields and a
 * toString that lists all three.
 */
package com.ixvetix.core;

public final class AccessoryListItem {
    /*package*/ final String mTitle;
    /*package*/ final String mDescriptionText;
    /*package*/ final String mAdditionalInfo;

    public AccessoryListItem(
            String title,
            String descriptionText,
            String additionalInfo) {
        this.mTitle = title;
        this.mDescriptionText = descriptionText;
        this.mAdditionalInfo = additionalInfo;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getDescriptionText() {
        return mDescriptionText;
    }

    public String getAdditionalInfo() {
        return mAdditionalInfo;
    }

    /**
     * String concatenation prints a null field as the text null rather than throwing.
     */
    @Override
    public String toString() {
        return "AccessoryListItem{"
                + "mTitle=" + mTitle
                + ",mDescriptionText=" + mDescriptionText
                + ",mAdditionalInfo=" + mAdditionalInfo
                + "}";
    }
}
