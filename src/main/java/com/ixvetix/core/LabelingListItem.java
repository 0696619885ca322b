/*
 * One row of a labeling list: title, subtitle and start-image strings, plus five flags for
 * enabled, selected, arrow display, and whether the title and subtitle should be translated.
 * Values are fixed at construction and returned unchanged.
 */
package com.ixvetix.core;

public final class LabelingListItem {
    /*package*/ final String mSubTitle;
    /*package*/ final boolean mIsEnabled;
    /*package*/ final boolean mTranslateTitle;
    /*package*/ final boolean mTranslateSubtitle;
    /*package*/ final boolean mIsSelected;
    /*package*/ final boolean mShowArrow;
    /*package*/ final String mStartImage;
    /*package*/ final String mTitle;

    /**
     * Subtitle comes first and title last. The five booleans are adjacent and the two trailing
     * strings share a type, so swapping any of them still compiles.
     */
    public LabelingListItem(
            String subTitle,
            boolean isEnabled,
            boolean translateTitle,
            boolean translateSubtitle,
            boolean isSelected,
            boolean showArrow,
            String startImage,
            String title) {
        this.mSubTitle = subTitle;
        this.mIsEnabled = isEnabled;
        this.mTranslateTitle = translateTitle;
        this.mTranslateSubtitle = translateSubtitle;
        this.mIsSelected = isSelected;
        this.mShowArrow = showArrow;
        this.mStartImage = startImage;
        this.mTitle = title;
    }

    public String getSubTitle() {
        return mSubTitle;
    }

    /**
     * The enabled and selected getters use the is prefix, while the other getters use get.
     */
    public boolean isEnabled() {
        return mIsEnabled;
    }

    /**
     * This is only a flag. The class does no translation itself, and the title text is stored as
     * given.
     */
    public boolean getTranslateTitle() {
        return mTranslateTitle;
    }

    public boolean getTranslateSubtitle() {
        return mTranslateSubtitle;
    }

    public boolean isSelected() {
        return mIsSelected;
    }

    public boolean getShowArrow() {
        return mShowArrow;
    }

    public String getStartImage() {
        return mStartImage;
    }

    public String getTitle() {
        return mTitle;
    }

    @Override
    public String toString() {
        return "LabelingListItem{"
                + "mSubTitle=" + mSubTitle
                + ",mIsEnabled=" + mIsEnabled
                + ",mTranslateTitle=" + mTranslateTitle
                + ",mTranslateSubtitle=" + mTranslateSubtitle
                + ",mIsSelected=" + mIsSelected
                + ",mShowArrow=" + mShowArrow
                + ",mStartImage=" + mStartImage
                + ",mTitle=" + mTitle
                + "}";
    }
}
