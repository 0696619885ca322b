/*
 * One row of the checklist held by GuidedMapViewState: title text plus an image given as a String.
 * Both are stored as passed, without validation or lookup.
 */
package com.ixvetix.core;

public final class GuidedMapCheckListItem {
    /*package*/ final String mTitleText;
    /*package*/ final String mImage;

    public GuidedMapCheckListItem(
            String titleText,
            String image) {
        this.mTitleText = titleText;
        this.mImage = image;
    }

    public String getTitleText() {
        return mTitleText;
    }

    public String getImage() {
        return mImage;
    }

    @Override
    public String toString() {
        return "GuidedMapCheckListItem{"
                + "mTitleText=" + mTitleText
                + ",mImage=" + mImage
                + "}";
    }
}
