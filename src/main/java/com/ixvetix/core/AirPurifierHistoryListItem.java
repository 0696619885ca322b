package com.ixvetix.core;

/**
 * Immutable structure containing data for graph list item
 */
public final class AirPurifierHistoryListItem {
    /**
     * The single line or multi-line string representing a title for the graphical data
     */
    final String mTitle;
    /**
     * The minimum value for the graph's y axis
     */
    final float mMinGraphValue;
    /**
     * The maximum value for the graph's y axis
     */
    final float mMaxGraphValue;
    /**
     * Graph information for the Indoor AQI
     */
    final TaggedLineGraphInfo mIndoorAQIGraphInfo;
    /**
     * The value to place the zone line on the y axis
     */
    final Float mDangerZoneMultiplier;
    /**
     * The string representing the danger zone
     */
    final String mDangerZoneText;
    /**
     * The index in graph data where the Indoor AQI average data point is captured
     */
    final int mGraphSelectionIndex;
    /**
     * Attributed string descriptor to be used on the selection indicator, e.g. {Indoor AQI}\n{Value} μg/m3
     */
    final AttributedStringDescriptor mGraphSelectionAttributedStringDescriptor;

    /**
     * Constructor
     * @param title The single line or multi-line string representing a title for the graphical data
     * @param minGraphValue The minimum value for the graph's y axis
     * @param maxGraphValue The maximum value for the graph's y axis
     * @param indoorAQIGraphInfo Graph information for the Indoor AQI
     * @param dangerZoneMultiplier The value to place the zone line on the y axis
     * @param dangerZoneText The string representing the danger zone
     * @param graphSelectionIndex The index in graph data where the Indoor AQI average data point is captured
     * @param graphSelectionAttributedStringDescriptor Attributed string descriptor to be used on the selection indicator, e.g. {Indoor AQI}\n{Value} μg/m3
     */
    public AirPurifierHistoryListItem(
            String title,
            float minGraphValue,
            float maxGraphValue,
            TaggedLineGraphInfo indoorAQIGraphInfo,
            Float dangerZoneMultiplier,
            String dangerZoneText,
            int graphSelectionIndex,
            AttributedStringDescriptor graphSelectionAttributedStringDescriptor) {
        // Only dangerZoneMultiplier may be null. equals and hashCode call methods on every other
        // reference field directly, so a null title, graph info, danger zone text or descriptor
        // throws NullPointerException there.
        this.mTitle = title;
        this.mMinGraphValue = minGraphValue;
        this.mMaxGraphValue = maxGraphValue;
        this.mIndoorAQIGraphInfo = indoorAQIGraphInfo;
        this.mDangerZoneMultiplier = dangerZoneMultiplier;
        this.mDangerZoneText = dangerZoneText;
        // The index is stored unchecked, and nothing here ties it to the size of the graph data.
        this.mGraphSelectionIndex = graphSelectionIndex;
        this.mGraphSelectionAttributedStringDescriptor = graphSelectionAttributedStringDescriptor;
    }

    /**
     * @return The single line or multi-line string representing a title for the graphical data
     */
    public String getTitle() {
        return mTitle;
    }

    /**
     * @return The minimum value for the graph's y axis
     */
    public float getMinGraphValue() {
        return mMinGraphValue;
    }

    /**
     * @return The maximum value for the graph's y axis
     */
    public float getMaxGraphValue() {
        return mMaxGraphValue;
    }

    /**
     * @return Graph information for the Indoor AQI
     */
    public TaggedLineGraphInfo getIndoorAQIGraphInfo() {
        return mIndoorAQIGraphInfo;
    }

    /**
     * @return The value to place the zone line on the y axis
     */
    public Float getDangerZoneMultiplier() {
        return mDangerZoneMultiplier;
    }

    /**
     * @return The string representing the danger zone
     */
    public String getDangerZoneText() {
        return mDangerZoneText;
    }

    /**
     * @return The index in graph data where the Indoor AQI average data point is captured
     */
    public int getGraphSelectionIndex() {
        return mGraphSelectionIndex;
    }

    /**
     * @return Attributed string descriptor to be used on the selection indicator, e.g. {Indoor AQI}\n{Value} μg/m3
     */
    public AttributedStringDescriptor getGraphSelectionAttributedStringDescriptor() {
        return mGraphSelectionAttributedStringDescriptor;
    }

    @Override
    public boolean equals(Object target) {
        // instanceof is false for null, so equals(null) returns false. The class is final, so no
        // subclass can make the comparison asymmetric.
        if (!(target instanceof AirPurifierHistoryListItem)) {
            return false;
        }
        AirPurifierHistoryListItem rhs = (AirPurifierHistoryListItem)target;
        // The boxed multiplier is the one field compared null-safely: both null counts as equal,
        // and one null counts as different.
        return
            ((mTitle.equals(rhs.mTitle))) &&
            ((mMinGraphValue == rhs.mMinGraphValue)) &&
            ((mMaxGraphValue == rhs.mMaxGraphValue)) &&
            ((mIndoorAQIGraphInfo.equals(rhs.mIndoorAQIGraphInfo))) &&
            ((mDangerZoneMultiplier == null && rhs.mDangerZoneMultiplier == null) || (mDangerZoneMultiplier != null && mDangerZoneMultiplier.equals(rhs.mDangerZoneMultiplier))) &&
            ((mDangerZoneText.equals(rhs.mDangerZoneText))) &&
            ((mGraphSelectionIndex == rhs.mGraphSelectionIndex)) &&
            ((mGraphSelectionAttributedStringDescriptor.equals(rhs.mGraphSelectionAttributedStringDescriptor)));
    }

    @Override
    public int hashCode() {
        // Any field added to equals must also be folded in here, or equal items could hash
        // differently. Each step is 31 * previous + field hash, with int overflow wrapping; e.g.
        // starting at 17, a field hash of 5 gives 31 * 17 + 5 = 532.
        int _hash = 17;
        _hash = 31 * _hash + mTitle.hashCode();
        _hash = 31 * _hash + Float.floatToIntBits(mMinGraphValue);
        _hash = 31 * _hash + Float.floatToIntBits(mMaxGraphValue);
        _hash = 31 * _hash + mIndoorAQIGraphInfo.hashCode();
        // A null multiplier contributes 0, which matches equals treating two nulls as equal.
        _hash = 31 * _hash + (mDangerZoneMultiplier == null ? 0 : mDangerZoneMultiplier.hashCode());
        _hash = 31 * _hash + mDangerZoneText.hashCode();
        _hash = 31 * _hash + mGraphSelectionIndex;
        _hash = 31 * _hash + mGraphSelectionAttributedStringDescriptor.hashCode();
        return _hash;
    }

    @Override
    public String toString() {
        // Floats print through string concatenation, e.g. 12.5 as 12.5 and 3 as 3.0, and a null
        // multiplier prints as null.
        return "AirPurifierHistoryListItem{" +
            "mTitle=" + mTitle + "," +
            "mMinGraphValue=" + mMinGraphValue + "," +
            "mMaxGraphValue=" + mMaxGraphValue + "," +
            "mIndoorAQIGraphInfo=" + mIndoorAQIGraphInfo + "," +
            "mDangerZoneMultiplier=" + mDangerZoneMultiplier + "," +
            "mDangerZoneText=" + mDangerZoneText + "," +
            "mGraphSelectionIndex=" + mGraphSelectionIndex + "," +
            "mGraphSelectionAttributedStringDescriptor=" + mGraphSelectionAttributedStringDescriptor +
        "}";
    }
}
