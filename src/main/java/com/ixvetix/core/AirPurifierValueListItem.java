/*
 * Describes one row of an air purifier value list: a color, an info icon id, a row id, an image
 * id, a title and the value text, all fixed at construction and read through getters.
 */
package com.ixvetix.core;

public final class AirPurifierValueListItem {
    /*package*/ final ColorDescriptor mColor;
    /*package*/ final String mInfoIconId;
    /*package*/ final String mId;
    /*package*/ final String mImageId;
    /*package*/ final String mTitle;
    /*package*/ final String mValueText;

    /**
     * Arguments are stored as passed, without validation. Nothing here stops two items from
     * sharing the same id.
     */
    public AirPurifierValueListItem(
            ColorDescriptor color,
            String infoIconId,
            String id,
            String imageId,
            String title,
            String valueText) {
        this.mColor = color;
        this.mInfoIconId = infoIconId;
        this.mId = id;
        this.mImageId = imageId;
        this.mTitle = title;
        this.mValueText = valueText;
    }

    public ColorDescriptor getColor() {
        return mColor;
    }

    public String getInfoIconId() {
        return mInfoIconId;
    }

    public String getId() {
        return mId;
    }

    public String getImageId() {
        return mImageId;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getValueText() {
        return mValueText;
    }

    @Override
    public String toString() {
        return "AirPurifierValueListItem{"
                + "mColor=" + mColor
                + ",mInfoIconId=" + mInfoIconId
                + ",mId=" + mId
                + ",mImageId=" + mImageId
                + ",mTitle=" + mTitle
                + ",mValueText=" + mValueText
                + "}";
    }
}
