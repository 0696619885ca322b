/*
 * Immutable pair of string identifiers, a title and a description, for one list item; both are set
 * once in the constructor and read back through getters or toString.
 */
package com.ixvetix.core;

public final class TitleDescriptionListItem {
    /*package*/ final String mDescriptionId;
    /*package*/ final String mTitleId;

    public TitleDescriptionListItem(
            String descriptionId,
            String titleId) {
        this.mDescriptionId = descriptionId;
        this.mTitleId = titleId;
    }

    public String getDescriptionId() {
        return mDescriptionId;
    }

    public String getTitleId() {
        return mTitleId;
    }

    @Override
    public String toString() {
        // Null ids print as "null" through string concatenation, so toString does not throw on
        // missing values.
        return "TitleDescriptionListItem{"
                + "mDescriptionId=" + mDescriptionId
                + ",mTitleId=" + mTitleId
                + "}";
    }
}
