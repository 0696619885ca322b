/*
 * One row of the air list: a title, a value already formatted as text, a quality label and the
 * color for that label, all fixed at construction.
 */
package com.ixvetix.core;

public final class EnvironmentalAirListItem {
    /*package*/ final String mValueText;
    /*package*/ final ColorDescriptor mQualityColor;
    /*package*/ final String mQualityText;
    /*package*/ final String mTitle;

    /**
     * The value arrives as a String, so number formatting and units are settled before
     * construction. This class does no parsing or arithmetic on it.
     */
    public EnvironmentalAirListItem(
            String valueText,
            ColorDescriptor qualityColor,
            String qualityText,
            String title) {
        this.mValueText = valueText;
        this.mQualityColor = qualityColor;
        this.mQualityText = qualityText;
        this.mTitle = title;
    }

    public String getValueText() {
        return mValueText;
    }

    public ColorDescriptor getQualityColor() {
        return mQualityColor;
    }

    public String getQualityText() {
        return mQualityText;
    }

    public String getTitle() {
        return mTitle;
    }

    @Override
    public String toString() {
        return "EnvironmentalAirListItem{"
                + "mValueText=" + mValueText
                + ",mQualityColor=" + mQualityColor
                + ",mQualityText=" + mQualityText
                + ",mTitle=" + mTitle
                + "}";
    }
}
