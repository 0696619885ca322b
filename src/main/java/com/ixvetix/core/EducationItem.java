/*
 * Describes one education card: a String id, a title, a body, a category title and icon, and a
 * background color, all fixed at construction. The id is the only plain String field. Every
 * visible text is a LocalizedStringDescriptor, the color is a ColorDescriptor and the icon is a
 * ResourceDescriptor. EducationShelfViewState holds a list of these cards.
 */
package com.ixvetix.core;

public final class EducationItem {
    /*package*/ final ColorDescriptor mBackgroundColor;
    /*package*/ final LocalizedStringDescriptor mBody;
    /*package*/ final ResourceDescriptor mCategoryIcon;
    /*package*/ final LocalizedStringDescriptor mCategoryTitle;
    /*package*/ final String mId;
    /*package*/ final LocalizedStringDescriptor mTitle;

    /**
     * Parameters are in alphabetical order of name, not display order. Swapping the three
     * LocalizedStringDescriptor arguments (body, categoryTitle, title) still compiles, so check
     * positions at each call site.
     */
    public EducationItem(
            ColorDescriptor backgroundColor,
            LocalizedStringDescriptor body,
            ResourceDescriptor categoryIcon,
            LocalizedStringDescriptor categoryTitle,
            String id,
            LocalizedStringDescriptor title) {
        this.mBackgroundColor = backgroundColor;
        this.mBody = body;
        this.mCategoryIcon = categoryIcon;
        this.mCategoryTitle = categoryTitle;
        this.mId = id;
        this.mTitle = title;
    }

    public ColorDescriptor getBackgroundColor() {
        return mBackgroundColor;
    }

    public LocalizedStringDescriptor getBody() {
        return mBody;
    }

    public ResourceDescriptor getCategoryIcon() {
        return mCategoryIcon;
    }

    public LocalizedStringDescriptor getCategoryTitle() {
        return mCategoryTitle;
    }

    public String getId() {
        return mId;
    }

    public LocalizedStringDescriptor getTitle() {
        return mTitle;
    }

    @Override
    public String toString() {
        return "EducationItem{"
                + "mBackgroundColor=" + mBackgroundColor
                + ",mBody=" + mBody
                + ",mCategoryIcon=" + mCategoryIcon
                + ",mCategoryTitle=" + mCategoryTitle
                + ",mId=" + mId
                + ",mTitle=" + mTitle
                + "}";
    }
}
